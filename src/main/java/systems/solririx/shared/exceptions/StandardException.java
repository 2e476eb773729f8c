/*
 * Answered with 500. It keeps a details text beside the message, readable through the Lombok
 * getter.
 */
package systems.solririx.shared.exceptions;

import lombok.Getter;
import org.springframework.http.HttpStatus;

@Getter
public class StandardException extends StatusException {
    private final String details;

    public StandardException(String message, String details) {
        super(message, HttpStatus.INTERNAL_SERVER_ERROR);
        this.details = details;
    }
}
