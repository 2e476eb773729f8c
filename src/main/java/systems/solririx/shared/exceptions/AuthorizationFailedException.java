/*
 * Status exception answered with 401 Unauthorized; the message is its reason.
 */
package systems.solririx.shared.exceptions;

import org.springframework.http.HttpStatus;

public class AuthorizationFailedException extends StatusException {
    public AuthorizationFailedException(String message) {
        super(message, HttpStatus.UNAUTHORIZED);
    }
}
