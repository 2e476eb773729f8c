/*
 * Adds filter-based queries to a JPA repository with Long ids. Each AbstractDataFilter is turned
 * into a Specification by PostgresSpecification.of and handed to JpaSpecificationExecutor, which
 * supplies findOne, findAll and count.
 */
package systems.solririx.shared.postgres.repository;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.NoRepositoryBean;

import systems.solririx.shared.repository.AbstractDataFilter;

/**
 * JPA repository of Long-id rows that also answers AbstractDataFilter queries.
 */
@NoRepositoryBean
public interface PaginationRepository<T> extends JpaRepository<T, Long>, JpaSpecificationExecutor<T> {

    /**
     * findOne throws IncorrectResultSizeDataAccessException when more than one row matches.
     */
    default Optional<T> filteredOne(AbstractDataFilter<?> spec) {
        return findOne(PostgresSpecification.of(spec));
    }

    default Optional<T> filteredFirst(AbstractDataFilter<?> spec) {
        // A first page of size one; no sort is given, so the database decides which matching row
        // comes first.
        return findAll(PostgresSpecification.of(spec), PageRequest.of(0, 1)).stream().findFirst();
    }

    default Page<T> filteredData(AbstractDataFilter<?> spec) {
        // Unpaged: every matching row is loaded into one page.
        return new PageImpl<>(findAll(PostgresSpecification.of(spec)));
    }

    default Page<T> filteredData(AbstractDataFilter<?> spec, Pageable pageable) {
        return findAll(PostgresSpecification.of(spec), pageable);
    }

    default long filteredCount(AbstractDataFilter<?> spec) {
        return count(PostgresSpecification.of(spec));
    }
}
