/*
 * Builds criteria for fields that hold collections. It replaces the base comparison operators with
 * membership and emptiness tests, and values pass through getValue unchanged.
 */
package systems.solririx.shared.mongo.repository.query_processors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.springframework.data.mongodb.core.query.Criteria;

import systems.solririx.shared.mongo.repository.MongoSpecification;
import systems.solririx.shared.repository.AbstractDataFilter;

public class CollectionPredicateProcessor extends AbstractClassProcessor {
    public CollectionPredicateProcessor(AbstractDataFilter<?> queryCase, Criteria root) {
        super(queryCase, root);
    }

    @Override
    public void processDefault() {
        AbstractDataFilter<?> queryCase = getFilter();
        // When built by processor, this is the same Criteria the constructor stored as getRoot().
        // With contains, MongoDB's $in on an array field matches documents whose array holds the
        // value.
        Criteria root = ((MongoSpecification<?>) queryCase).getRoot();
        if("contains".equalsIgnoreCase(queryCase.getOperator())){
            root.in(Collections.singleton(queryCase.getValue()));
        }
        // _nc_ is the inverse of contains: nin excludes documents whose array holds the value.
        if("_nc_".equalsIgnoreCase(queryCase.getOperator())){
            getRoot().nin(Collections.singleton(queryCase.getValue()));
        }
        // _ne_ selects non-empty arrays by excluding an exact empty list, and _em_ selects exactly
        // the empty list.
        if("_ne_".equalsIgnoreCase(queryCase.getOperator())){
            getRoot().ne(new ArrayList<>());
        }
        if("_em_".equalsIgnoreCase(queryCase.getOperator())){
            getRoot().is(new ArrayList<>());
        }

        // in and not_in need a Collection value, otherwise the cast throws ClassCastException;
        // unlike the base method, a null value raises no ArithmeticException here.
        if("in".equalsIgnoreCase(queryCase.getOperator())) {
            getRoot().in((Collection<?>) queryCase.getValue());
        }

        if("not_in".equalsIgnoreCase(queryCase.getOperator())) {
            getRoot().nin((Collection<?>) queryCase.getValue());
        }

        if("notEquals".equalsIgnoreCase(queryCase.getOperator())) {
            getRoot().ne(queryCase.getValue());
        }
    }

    @Override
    public Object getValue(Object inputValue) {
        return inputValue;
    }
}
