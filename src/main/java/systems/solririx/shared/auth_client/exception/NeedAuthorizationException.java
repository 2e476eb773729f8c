/*
 * Carries a message with HTTP 401 Unauthorized to StatusException, marking a request that needs
 * authorization.
 */
package systems.solririx.shared.auth_client.exception;

import org.springframework.http.HttpStatus;

import systems.solririx.shared.exceptions.StatusException;

public class NeedAuthorizationException extends StatusException {
    public NeedAuthorizationException(String message) {
        super(message, HttpStatus.UNAUTHORIZED);
    }
}
