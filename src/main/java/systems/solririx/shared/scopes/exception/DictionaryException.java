/*
 * Passes a message and an HTTP status straight to StatusException, adding no fields or behavior of
 * its own.
 */
package systems.solririx.shared.scopes.exception;

import org.springframework.http.HttpStatus;

import systems.solririx.shared.exceptions.StatusException;

public class DictionaryException extends StatusException {
    public DictionaryException(String s, HttpStatus code) {
        super(s, code);
    }
}
