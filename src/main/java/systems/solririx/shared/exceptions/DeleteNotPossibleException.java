/*
 * Answered with 400 for a refused delete.
 */
package systems.solririx.shared.exceptions;

import java.io.Serializable;

import org.springframework.http.HttpStatus;

public class DeleteNotPossibleException extends StatusException {
    public DeleteNotPossibleException(String message, Serializable id) {
        // A space joins message and id: "in_use" and 5 give "in_use 5".
        super(message + " " + id, HttpStatus.BAD_REQUEST);
    }
}
