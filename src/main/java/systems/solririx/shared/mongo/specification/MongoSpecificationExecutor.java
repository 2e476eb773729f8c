package systems.solririx.shared.mongo.specification;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.lang.Nullable;
import org.springframework.stereotype.Repository;

import systems.solririx.shared.mongo.service.StringIdEntity;
import systems.solririx.shared.repository.AbstractDataFilter;

@SuppressWarnings("UnusedReturnValue")
@Repository
public interface MongoSpecificationExecutor<T extends StringIdEntity> {

    /**
     * Returns a single entity matching the given {@link AbstractDataFilter} or {@link Optional#empty()} if none was found.
     */
    Optional<T> filteredOne(@Nullable AbstractDataFilter<?> spec);


    /**
     * Returns the first entity matching the given {@link AbstractDataFilter} or {@link Optional#empty()} if none was found.
     *
     */
    Optional<T> filteredFirst(@Nullable AbstractDataFilter<?> spec);





    /**
     * Returns a {@link Page} of entities matching the given {@link AbstractDataFilter}.
     */
    Page<T> filteredData(@Nullable AbstractDataFilter<?> spec);

    /**
     * Returns a {@link Page} of entities matching the given {@link AbstractDataFilter} restricted by the given {@link Pageable}.
     */
    Page<T> filteredData(@Nullable AbstractDataFilter<?> spec, Pageable pageable);

    /**
     * Returns a {@link Page} of entities matching the given {@link AbstractDataFilter} sorted by {@link Sort}
     */
    Page<T> filteredData(@Nullable AbstractDataFilter<?> spec, Sort sort);


    /**
     * Returns the number of instances that the given {@link AbstractDataFilter} will return.
     *
     */
    long filteredCount(@Nullable AbstractDataFilter<?> spec);

}
