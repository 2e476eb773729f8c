/*
 * Carries a message with HTTP 401 Unauthorized to StatusException; the token validator passes the
 * expired token as message.
 */
package systems.solririx.shared.auth_client.exception;

import org.springframework.http.HttpStatus;

import systems.solririx.shared.exceptions.StatusException;

public class TokenExpiredException extends StatusException {
    public TokenExpiredException(String message) {
        super(message, HttpStatus.UNAUTHORIZED);
    }
}
