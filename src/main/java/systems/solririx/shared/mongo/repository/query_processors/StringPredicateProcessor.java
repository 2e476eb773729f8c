package systems.solririx.shared.mongo.repository.query_processors;

import java.util.Collection;
import java.util.regex.Pattern;

import org.springframework.data.mongodb.core.query.Criteria;

import systems.solririx.shared.repository.AbstractDataFilter;
import systems.solririx.shared.utils.Search;

/**
 * equals and notEquals, which the base leaves to this processor, and the text searches contains,
 * starts and ends; the value is taken as plain text, a collection (for in) as it is.
 */
public class StringPredicateProcessor extends AbstractClassProcessor {
    public StringPredicateProcessor(AbstractDataFilter<?> dataFilter, Criteria root) {
        super(dataFilter, root);
    }

    @Override
    public void processDefault() {
        super.processDefault();
        String operator = getFilter().getOperator();
        Object value = getValue(getFilter().getValue());
        if ("equals".equalsIgnoreCase(operator))
            getRoot().is(value);
        if ("notEquals".equalsIgnoreCase(operator))
            getRoot().ne(value);
        if (Search.SEARCH_TYPE_CONTAINS.equalsIgnoreCase(operator))
            getRoot().regex(Pattern.quote(String.valueOf(value)));
        if (Search.SEARCH_TYPE_STARTS_WITH.equalsIgnoreCase(operator))
            getRoot().regex("^" + Pattern.quote(String.valueOf(value)));
        if (Search.SEARCH_TYPE_ENDS_WITH.equalsIgnoreCase(operator))
            getRoot().regex(Pattern.quote(String.valueOf(value)) + "$");
    }

    @Override
    public Object getValue(Object inputValue) {
        return inputValue == null || inputValue instanceof Collection ? inputValue : String.valueOf(inputValue);
    }
}
