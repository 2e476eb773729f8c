/*
 * Carries a message with HTTP 400 Bad Request, used when no secret exists for a scope.
 */
package systems.solririx.shared.auth_client.exception;

import org.springframework.http.HttpStatus;

import systems.solririx.shared.exceptions.StatusException;

public class ScopeException extends StatusException {
    public ScopeException(String message) {
        super(message, HttpStatus.BAD_REQUEST);
    }
}
