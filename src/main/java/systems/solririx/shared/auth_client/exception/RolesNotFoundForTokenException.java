/*
 * Carries a message with HTTP 403 Forbidden to StatusException when a token's roles cannot be
 * found.
 */
package systems.solririx.shared.auth_client.exception;

import org.springframework.http.HttpStatus;

import systems.solririx.shared.exceptions.StatusException;

public class RolesNotFoundForTokenException extends StatusException {
    public RolesNotFoundForTokenException(String message) {
        super(message, HttpStatus.FORBIDDEN);
    }
}
