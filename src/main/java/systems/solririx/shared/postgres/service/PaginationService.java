/*
 * Base service of PostgreSQL entities with Long ids. It narrows the inherited repository to the
 * JPA PaginationRepository and supplies PostgresSpecification as the filter type, so filters built
 * through it become JPA Specifications.
 */
package systems.solririx.shared.postgres.service;

import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.entity.BaseEntity;
import systems.solririx.shared.postgres.repository.PaginationRepository;
import systems.solririx.shared.postgres.repository.PostgresSpecification;
import systems.solririx.shared.service.AbstractPaginationService;
import systems.solririx.shared.service.AddEditFormService;

/**
 * Service of PostgreSQL rows; its filters are JPA ones.
 */
public class PaginationService<DB_TYPE extends BaseEntity> extends AbstractPaginationService<DB_TYPE, Long>
        implements AddEditFormService<DB_TYPE> {

    public PaginationService(WebContext holder) {
        super(holder);
    }

    @Override
    public PaginationRepository<DB_TYPE> getRepository() {
        // The cast holds only when the repository behind this service is a PaginationRepository.
        return (PaginationRepository<DB_TYPE>) super.getRepository();
    }

    @Override
    public PostgresSpecification<DB_TYPE> getFilterImpl() {
        // A new, empty filter on every call, so callers never share conditions.
        return new PostgresSpecification<>();
    }
}
