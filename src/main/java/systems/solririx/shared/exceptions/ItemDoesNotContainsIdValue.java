/*
 * Checked exception raised when an item has no id for editing.
 */
package systems.solririx.shared.exceptions;

public class ItemDoesNotContainsIdValue extends Exception {
    public ItemDoesNotContainsIdValue() {
        super("Id should be set before editing item");
    }
}
