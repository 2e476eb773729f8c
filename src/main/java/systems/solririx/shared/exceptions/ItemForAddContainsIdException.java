/*
 * Answered with 400 when an item to add already has an id: id 7 gives "item_for_add_contains_id
 * 7".
 */
package systems.solririx.shared.exceptions;

import org.springframework.http.HttpStatus;

public class ItemForAddContainsIdException extends StatusException {
    public ItemForAddContainsIdException(Object id) {
        super("item_for_add_contains_id " + id, HttpStatus.BAD_REQUEST);
    }
}
