package systems.solririx.shared.exceptions;

import org.springframework.http.HttpStatus;
import org.springframework.web.server.ResponseStatusException;

/**
 * Unchecked; a request that ends with it is answered with its status.
 */
public class StatusException extends ResponseStatusException {
    public StatusException(String message, HttpStatus status) {
        super(status, message);
    }

    @Override
    public String getMessage() {
        return getReason();
    }
}
