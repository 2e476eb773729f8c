/*
 * Runs the shared filters and the CrudRepository operations against MongoDB through MongoTemplate
 * for one document class. That class is resolved once in the constructor. Each filtered method
 * builds its Query by converting the filter with MongoSpecification.toCriteria against it, and a
 * null filter gives an unfiltered Query.
 */
package systems.solririx.shared.mongo.specification;

import java.util.List;
import java.util.Optional;
import java.util.stream.StreamSupport;

import org.springframework.core.GenericTypeResolver;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.repository.CrudRepository;

import systems.solririx.shared.mongo.repository.MongoSpecification;
import systems.solririx.shared.mongo.service.StringIdEntity;
import systems.solririx.shared.repository.AbstractDataFilter;

/**
 * Filtered queries and CRUD of one document type on the MongoTemplate. The type is the class
 * argument a subclass gives; the generic base itself has none.
 */
public class MongoSpecificationExecutorImpl<T extends StringIdEntity> implements MongoSpecificationExecutor<T>, CrudRepository<T, String> {

    private final MongoTemplate mongoTemplate;
    private final Class<T> type;

    @SuppressWarnings("unchecked")
    public MongoSpecificationExecutorImpl(MongoTemplate mongoTemplate) {
        this.mongoTemplate = mongoTemplate;
        // The argument is read from the runtime class, so a subclass declared as extending
        // MongoSpecificationExecutorImpl<LanguageModel> gives LanguageModel.
        this.type = (Class<T>) GenericTypeResolver.resolveTypeArgument(getClass(), MongoSpecificationExecutorImpl.class);
    }

    private Query query(AbstractDataFilter<?> spec) {
        // The cast needs a MongoSpecification; any other AbstractDataFilter throws
        // ClassCastException.
        return spec == null ? new Query() : new Query(((MongoSpecification<?>) spec).toCriteria(type));
    }

    @Override
    public Optional<T> filteredOne(AbstractDataFilter<?> spec) {
        // Fetching at most two documents is enough to tell one match from several without reading
        // every match. Two found throw IncorrectResultSizeDataAccessException with expected 1 and
        // actual 2.
        List<T> found = mongoTemplate.find(query(spec).limit(2), type);
        if (found.size() > 1) throw new IncorrectResultSizeDataAccessException(1, found.size());
        return found.stream().findFirst();
    }

    @Override
    public Optional<T> filteredFirst(AbstractDataFilter<?> spec) {
        // The Query has no sort, so the first match is whichever document MongoDB returns first.
        return Optional.ofNullable(mongoTemplate.findOne(query(spec), type));
    }

    @Override
    public Page<T> filteredData(AbstractDataFilter<?> spec) {
        // Unpaged: every match is loaded and wrapped as a single page.
        return new PageImpl<>(mongoTemplate.find(query(spec), type));
    }

    @Override
    public Page<T> filteredData(AbstractDataFilter<?> spec, Pageable pageable) {
        Query query = query(spec);
        // Counted before with(pageable) adds skip, limit and sort to this same Query object, so
        // the total covers all matches. For example, 45 matches with a page size of 20 give a
        // total of 45 and three pages.
        long total = mongoTemplate.count(query, type);
        return new PageImpl<>(mongoTemplate.find(query.with(pageable), type), pageable, total);
    }

    @Override
    public Page<T> filteredData(AbstractDataFilter<?> spec, Sort sort) {
        // Sorted but unpaged, so the page holds every match.
        return new PageImpl<>(mongoTemplate.find(query(spec).with(sort), type));
    }

    @Override
    public long filteredCount(AbstractDataFilter<?> spec) {
        return mongoTemplate.count(query(spec), type);
    }

    @Override
    public <S extends T> S save(S entity) {
        // MongoTemplate.save inserts a document without an id, sets the generated id on it, and
        // replaces the stored document when the id exists.
        return mongoTemplate.save(entity);
    }

    @Override
    public <S extends T> Iterable<S> saveAll(Iterable<S> entities) {
        entities.forEach(mongoTemplate::save);
        // Each element is saved in its own call rather than in a batch, and the same iterable is
        // returned.
        return entities;
    }

    @Override
    public Optional<T> findById(String id) {
        return Optional.ofNullable(mongoTemplate.findById(id, type));
    }

    @Override
    public boolean existsById(String id) {
        return findById(id).isPresent();
    }

    @Override
    public Iterable<T> findAll() {
        return mongoTemplate.findAll(type);
    }

    @Override
    public Iterable<T> findAllById(Iterable<String> ids) {
        // The id property maps to _id. The ids are gathered into a list for the in clause, and an
        // empty iterable matches nothing.
        return mongoTemplate.find(new Query(Criteria.where("id").in(StreamSupport.stream(ids.spliterator(), false).toList())), type);
    }

    @Override
    public long count() {
        return mongoTemplate.count(new Query(), type);
    }

    @Override
    public void deleteById(String id) {
        // An unknown id is ignored; a found document is removed through delete(T).
        findById(id).ifPresent(this::delete);
    }

    @Override
    public void delete(T entity) {
        mongoTemplate.remove(entity);
    }

    @Override
    public void deleteAllById(Iterable<? extends String> ids) {
        // Each id is looked up and then removed separately, so n ids cost up to 2n round trips.
        ids.forEach(this::deleteById);
    }

    @Override
    public void deleteAll(Iterable<? extends T> entities) {
        entities.forEach(this::delete);
    }

    @Override
    public void deleteAll() {
        // An empty Query matches every document, so this empties the collection of that class.
        mongoTemplate.remove(new Query(), type);
    }
}
