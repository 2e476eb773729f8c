package systems.solririx.shared.exceptions;

import org.springframework.http.HttpStatus;

/**
 * Answered with 404.
 */
public class ItemNotFoundException extends StatusException {
    /**
     * The reason is the key plus the id: 42 gives "item_not_found 42", and a null id gives
     * "item_not_found null".
     */
    public ItemNotFoundException(Long id) {
        super("item_not_found " + id, HttpStatus.NOT_FOUND);
    }

    public ItemNotFoundException(String message) {
        super(message, HttpStatus.NOT_FOUND);
    }
}
