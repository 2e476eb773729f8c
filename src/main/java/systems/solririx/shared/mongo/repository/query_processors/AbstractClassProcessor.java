/*
 * Turns one filter condition into MongoDB criteria by adding operators to the filter's root
 * Criteria in place, so the caller sees the result through that same object. The static processor
 * factory picks a subclass from the filter's field class. Each subclass converts raw values in
 * getValue, and processDefault then applies the comparison that the operator names.
 */
package systems.solririx.shared.mongo.repository.query_processors;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Objects;

import lombok.Data;
import org.springframework.data.mongodb.core.query.Criteria;

import systems.solririx.shared.mongo.repository.MongoSpecification;
import systems.solririx.shared.repository.AbstractDataFilter;

@Data
public abstract class AbstractClassProcessor {

    private AbstractDataFilter filter;
    private Criteria root;
    /**
     * Stays String unless the filter names no field class and carries a non-null value; in that
     * case the constructor switches it to the value's runtime class.
     */
    private Class<?> type = String.class;
    private Object parameter = null;


    public AbstractClassProcessor(AbstractDataFilter dataFilter, Criteria root) {
        this.filter = dataFilter;
        this.root = root;
        if(dataFilter.getFieldClass() == null && dataFilter.getValue() != null)
        type = dataFilter.getValue().getClass();
    }

    /**
     * Matching ignores case, and a null operator also yields true, because equalsIgnoreCase(null)
     * is false.
     */
    public boolean isNotNullCase(){
        return  !"notNull".equalsIgnoreCase(filter.getOperator()) &&
                !"null".equalsIgnoreCase(filter.getOperator());

    }

    /**
     * Unlike isNotNullCase, this match is case-sensitive: only exactly "null" adds isNull, and any
     * other operator, such as "NULL", adds ne(null).
     */
    public void addToNullOrNotNullPredicate(){
        String operator = getFilter().getOperator();
        if(Objects.equals(operator, "null"))
            getRoot().isNull();
        else
            getRoot().ne(null);
    }

    /**
     * The converted value must be non-null even for null/notNull, or ArithmeticException is
     * thrown. Operators match case-insensitively. For equals/notEquals, String values add no
     * condition here. For "in", the value must be a Collection; each element is converted.
     */
    public void processDefault(){
        // A Collection value becomes a list with each element converted one by one; any other
        // value is converted once.
        Object value = filter.getValue() instanceof Collection<?> values ? values.stream().map(this::getValue).toList() : getValue(filter.getValue());
        if(value == null)
            throw new ArithmeticException("Item is wrong type");
        // The checks are independent, so only the branch matching the operator adds a condition,
        // and an unrecognised operator adds nothing.
        if("lt".equalsIgnoreCase(filter.getOperator()))
            getRoot().lt(value);
        if("gt".equalsIgnoreCase(filter.getOperator()))
            getRoot().gt(value);
        if("le".equalsIgnoreCase(filter.getOperator()))
            getRoot().lte(value);
        if("ge".equalsIgnoreCase(filter.getOperator()))
            getRoot().gte(value);
        if("notNull".equalsIgnoreCase(filter.getOperator()))
            getRoot().ne(null);
        if("null".equalsIgnoreCase(filter.getOperator()))
            getRoot().isNull();
        if("equals".equalsIgnoreCase(filter.getOperator()) && !String.class.isAssignableFrom(value.getClass()))
            getRoot().is(value);
        if("notEquals".equalsIgnoreCase(filter.getOperator()) && !String.class.isAssignableFrom(value.getClass()))
            getRoot().ne(value);
        if("in".equalsIgnoreCase(filter.getOperator())) {
            getRoot().in((Collection<?>) value);
        }
    }

    public abstract Object getValue(Object inputValue);

    /**
     * Checks run in order and the first match wins. BigDecimal is tested before the general Number
     * check, so it gets its own processor. Example: field class Integer with value "5" gets
     * NumberPredicateProcessor, while a Date field whose value is already a Date matches none of
     * the specific cases and gets SimplePredicateProcessor. The cast requires the filter to be a
     * MongoSpecification.
     */
    public static AbstractClassProcessor processor(AbstractDataFilter<?> dataFilter) {
        Criteria root = ((MongoSpecification<?>) dataFilter).getRoot();
        if(dataFilter.getFieldClass() != null && Collection.class.isAssignableFrom(dataFilter.getFieldClass()))
            return new CollectionPredicateProcessor(dataFilter, root);
        if(Date.class.equals(dataFilter.getFieldClass()) && !Date.class.isInstance(dataFilter.getValue()))
            return new DatePredicateProcessor(dataFilter, root);
        if(BigDecimal.class.equals(dataFilter.getFieldClass()))
            return new BigDecimalProcessor(dataFilter, root);
        if(dataFilter.getFieldClass() != null && (Number.class.isAssignableFrom(dataFilter.getFieldClass()) || isPrimitiveNumber(dataFilter.getFieldClass())))
            return new NumberPredicateProcessor(dataFilter, root);
        if(dataFilter.getFieldClass() != null && String.class.isAssignableFrom(dataFilter.getFieldClass()))
            return new StringPredicateProcessor(dataFilter, root);
        return new SimplePredicateProcessor(dataFilter, root);
    }

    /**
     * Only these five primitive types count as numeric here.
     */
    private static boolean isPrimitiveNumber( Class c){
        return int.class == c ||
                long.class == c ||
                short.class == c ||
                double.class == c ||
                float.class == c;
    }


}
