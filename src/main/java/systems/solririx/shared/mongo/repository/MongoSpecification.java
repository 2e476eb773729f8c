/*
 * toCriteria walks every condition, sets the Java type of the matching entity field on it and lets
 * the processor chosen for that condition build its Criteria. It then joins the results with
 * andOperator. root holds the Criteria a condition is building.
 */
package systems.solririx.shared.mongo.repository;

import java.util.ArrayList;
import java.util.List;

import lombok.Setter;
import org.springframework.data.mongodb.core.query.Criteria;

import systems.solririx.shared.mongo.exception.IncorrectSpecification;
import systems.solririx.shared.mongo.repository.query_processors.AbstractClassProcessor;
import systems.solririx.shared.repository.AbstractDataFilter;
import systems.solririx.shared.utils.bean_copier.BeanCopier;

/**
 * The MongoDB filter: each condition becomes a Criteria through the query processors.
 */
public class MongoSpecification<T> extends AbstractDataFilter<T> {
    @Setter
    private Criteria root;

    public Criteria getRoot() {
        // Created on first use, so the field name set by of is already known; later calls return
        // the same Criteria the processors keep adding to.
        if (root == null) root = Criteria.where(getField());
        return root;
    }

    /**
     * All conditions joined with and; each field must be one of the entity's.
     */
    public Criteria toCriteria(Class<?> entity) {
        List<Criteria> criteria = new ArrayList<>();
        for (AbstractDataFilter<T> condition : conditions()) {
            try {
                condition.setFieldClass(BeanCopier.findField(condition.getField(), entity).getType());
            } catch (IllegalArgumentException e) {
                throw new IncorrectSpecification("field " + condition.getField() + " is not known for " + entity.getSimpleName());
            }
            ((MongoSpecification<T>) condition).setRoot(null);
            AbstractClassProcessor processor = AbstractClassProcessor.processor(condition);
            if (processor.isNotNullCase()) processor.processDefault();
            else processor.addToNullOrNotNullPredicate();
            criteria.add(processor.getRoot());
        }
        // With no conditions, an empty Criteria matches every document.
        return criteria.isEmpty() ? new Criteria() : new Criteria().andOperator(criteria);
    }
}
