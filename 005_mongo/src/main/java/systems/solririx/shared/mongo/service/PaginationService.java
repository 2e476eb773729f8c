package systems.solririx.shared.mongo.service;

import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.mongo.repository.MongoSpecification;
import systems.solririx.shared.service.AbstractPaginationService;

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
}
