package systems.solririx.shared.beans;

import java.io.Serializable;

import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.utils.ApplicationContext;

/**
 * Records the edits and deletes of stored objects.
 */
public abstract class AbstractEditDeleteHistoryBean<T, ID extends Serializable> extends ApplicationContext {

    public AbstractEditDeleteHistoryBean(WebContext context) {
        super(context);
    }

    public abstract void edit(T from, T to);

    public abstract void delete(ID id, T model);

    /**
     * Throws ItemWasDeletedException when the object of this id and type was deleted.
     */
    public abstract void throwIfDeleted(ID id, Class model);
}
