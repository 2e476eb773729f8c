/*
 * Status exception answered with 403 Forbidden; the message is its reason.
 */
package systems.solririx.shared.exceptions;

import org.springframework.http.HttpStatus;

public class AccessDeniedException extends StatusException {
    public AccessDeniedException(String message) {
        super(message, HttpStatus.FORBIDDEN);
    }
}
