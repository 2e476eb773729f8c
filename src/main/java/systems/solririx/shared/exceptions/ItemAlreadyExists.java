/*
 * Checked exception whose message reports which item already exists.
 */
package systems.solririx.shared.exceptions;

public class ItemAlreadyExists extends Exception {
    public ItemAlreadyExists(String object) {
        super("Item already exists " + object);
    }
}
