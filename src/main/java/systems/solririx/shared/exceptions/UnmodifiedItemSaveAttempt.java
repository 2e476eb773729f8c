/*
 * Checked exception for saving an item, with an optional custom message.
 */
package systems.solririx.shared.exceptions;

public class UnmodifiedItemSaveAttempt extends Exception {
    public UnmodifiedItemSaveAttempt() {
    }

    public UnmodifiedItemSaveAttempt(String message) {
        super(message);
    }
}
