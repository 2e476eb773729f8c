/*
 * Exception carrying a caller-given i18n code, always with HTTP 400 Bad Request status.
 */
package systems.solririx.shared.exception;

import org.springframework.http.HttpStatus;

import systems.solririx.shared.exceptions.StatusException;

public class FavoriteException extends StatusException {

    public FavoriteException(String i18nCode) {
        // Callers choose only the code; the status cannot vary.
        super(i18nCode, HttpStatus.BAD_REQUEST);
    }
}
