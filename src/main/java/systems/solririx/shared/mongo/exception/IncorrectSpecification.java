/*
 * Reports an invalid query specification as a StatusException that carries HTTP 400 Bad Request
 * and the given message.
 */
package systems.solririx.shared.mongo.exception;

import org.springframework.http.HttpStatus;

import systems.solririx.shared.exceptions.StatusException;

public class IncorrectSpecification extends StatusException {
    public IncorrectSpecification(String s) {
        super(s, HttpStatus.BAD_REQUEST);
    }
}
