package systems.solririx.shared.exceptions;

import java.io.Serializable;

import org.springframework.http.HttpStatus;

/**
 * Answered with 410: the object existed and was deleted.
 */
public class ItemWasDeletedException extends StatusException {
    public ItemWasDeletedException(Serializable id, Class<?> model) {
        super("item_was_deleted " + model.getSimpleName() + " " + id, HttpStatus.GONE);
    }
}
