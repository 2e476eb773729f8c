/*
 * Signals an error with a caller-supplied message that is always reported as HTTP 400 Bad Request.
 */
package systems.solririx.shared.service;

import org.springframework.http.HttpStatus;

import systems.solririx.shared.exceptions.StatusException;

public class FavoriteException extends StatusException {

    public FavoriteException(String message) {
        super(message, HttpStatus.BAD_REQUEST);
    }
}
