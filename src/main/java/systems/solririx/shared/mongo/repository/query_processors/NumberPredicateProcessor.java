/*
 * Query processor for numeric fields that turns a filter value into the field's own Number type
 * before it reaches the Criteria.
 */
package systems.solririx.shared.mongo.repository.query_processors;

import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.util.ClassUtils;
import org.springframework.util.NumberUtils;

import systems.solririx.shared.repository.AbstractDataFilter;

/**
 * The value is converted to the field's number type; "5" on an int field becomes 5.
 */
public class NumberPredicateProcessor extends AbstractClassProcessor {
    public NumberPredicateProcessor(AbstractDataFilter<?> dataFilter, Criteria root) {
        super(dataFilter, root);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object getValue(Object inputValue) {
        if (inputValue == null) return null;
        // A primitive field type such as int becomes Integer, since NumberUtils needs a wrapper
        // class. fieldClass is set by MongoSpecification.toCriteria before this runs.
        Class<? extends Number> type = (Class<? extends Number>) ClassUtils.resolvePrimitiveIfNecessary(getFilter().getFieldClass());
        // A Number is converted, for example 5L to Integer 5, and a value outside the target's
        // range throws IllegalArgumentException. Any other value is parsed from its text.
        return inputValue instanceof Number number ? NumberUtils.convertNumberToTargetClass(number, type)
                : NumberUtils.parseNumber(String.valueOf(inputValue), type);
    }
}
