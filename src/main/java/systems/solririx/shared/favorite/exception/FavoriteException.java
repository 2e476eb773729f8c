/*
 * Exception for favorite-item errors, built from a message alone.
 */
package systems.solririx.shared.favorite.exception;

import org.springframework.http.HttpStatus;

import systems.solririx.shared.exceptions.StatusException;

public class FavoriteException extends StatusException {

    public FavoriteException(String message) {
        // Status is fixed at 400 Bad Request; callers cannot choose another.
        super(message, HttpStatus.BAD_REQUEST);
    }
}
