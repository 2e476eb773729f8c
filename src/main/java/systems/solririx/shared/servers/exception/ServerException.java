/*
 * Exception for server failures that passes its message to StandardException together with the
 * fixed label "Error".
 */
package systems.solririx.shared.servers.exception;

import systems.solririx.shared.exceptions.StandardException;

public class ServerException extends StandardException {
    public ServerException(String text) {
        super(text, "Error");
    }

}
