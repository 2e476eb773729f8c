package systems.solririx.shared.mongo.service;

import java.util.Optional;

import systems.solririx.shared.beans.AbstractEditDeleteHistoryBean;
import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.mongo.repository.MongoSpecification;
import systems.solririx.shared.mongo.repository.PaginationRepository;
import systems.solririx.shared.service.AbstractPaginationService;

/**
 * Service of MongoDB documents; their edits and deletes are recorded in the model history.
 */
public class PaginationService<DB_TYPE extends StringIdEntity>
        extends AbstractPaginationService<DB_TYPE, String> {

    public PaginationService(WebContext holder) {
        super(holder);
    }

    @Override
    public MongoSpecification<DB_TYPE> getFilterImpl() {
        // The cast holds only when the inherited filter is a MongoSpecification; any other filter
        // type throws ClassCastException here.
        return (MongoSpecification<DB_TYPE>) super.getFilterImpl();
    }

    @Override
    public PaginationRepository<DB_TYPE> getRepository() {
        return (PaginationRepository<DB_TYPE>) super.getRepository();
    }

    /**
     * An id that is not found but was deleted gives ItemWasDeletedException.
     */
    @Override
    public Optional<DB_TYPE> findById(String id) {
        Optional<DB_TYPE> found = super.findById(id);
        if (found.isEmpty()) getHistory().throwIfDeleted(id, getDescription().model());
        return found;
    }

    /**
     * A new document gets the current user as owner; a stored one keeps its owner.
     */
    @Override
    public DB_TYPE save(DB_TYPE object) {
        Optional<DB_TYPE> stored = object.getId() == null ? Optional.empty() : getRepository().findById(object.getId());
        DB_TYPE prepared = stored.map(original -> preEdit(object, original)).orElseGet(() -> preAdd(object));
        stored.ifPresent(original -> getHistory().edit(original, prepared));
        return super.save(prepared);
    }

    @Override
    public DB_TYPE delete(String id) {
        DB_TYPE deleted = super.delete(id);
        getHistory().delete(id, deleted);
        return deleted;
    }

    private AbstractEditDeleteHistoryBean<StringIdEntity, String> getHistory() {
        return getBean(AbstractEditDeleteHistoryBean.class);
    }
}
