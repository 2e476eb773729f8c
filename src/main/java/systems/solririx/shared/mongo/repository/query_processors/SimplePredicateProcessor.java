/*
 * Fallback processor that uses filter values as given, so processDefault compares against the raw
 * value, or against a list of the same elements when the value is a Collection.
 */
package systems.solririx.shared.mongo.repository.query_processors;

import org.springframework.data.mongodb.core.query.Criteria;

import systems.solririx.shared.repository.AbstractDataFilter;

public class SimplePredicateProcessor extends AbstractClassProcessor {
    public SimplePredicateProcessor(AbstractDataFilter queryCase, Criteria root) {
        super(queryCase, root);
    }

    @Override
    public Object getValue(Object inputValue) {
        return inputValue;
    }
}
