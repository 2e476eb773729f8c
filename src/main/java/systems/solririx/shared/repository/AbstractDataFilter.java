package systems.solririx.shared.repository;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.SneakyThrows;

/**
 * One condition (field, operator, value) and the filters joined to it with and. Each store turns
 * it into its own query; the field class is filled from the entity when the query is built.
 * Operators: equals, notEquals, lt, gt, le, ge, null, notNull, in, not_in, contains, starts, ends,
 * and for collections _nc_, _ne_, _em_.
 */
@Data
public abstract class AbstractDataFilter<T> {
    public static final String EQUALS = "equals";

    private String field;
    private Class<?> fieldClass;
    private String operator;
    private Object value;
    private List<AbstractDataFilter<T>> and = new ArrayList<>();

    public AbstractDataFilter<T> eq(String field, Object value) {
        return of(field, EQUALS, value);
    }

    /**
     * Sets the condition of an empty filter, or joins a new one to a filter that has one.
     */
    @SneakyThrows
    @SuppressWarnings("unchecked")
    public AbstractDataFilter<T> of(String field, String operator, Object value) {
        if (this.field != null) {
            return and(getClass().getConstructor().newInstance().of(field, operator, value));
        }
        this.field = field;
        this.operator = operator;
        this.value = value;
        return this;
    }

    public AbstractDataFilter<T> and(AbstractDataFilter<T> filter) {
        and.add(filter);
        return this;
    }

    /**
     * This condition and every joined one, nested joins included.
     */
    public List<AbstractDataFilter<T>> conditions() {
        List<AbstractDataFilter<T>> all = new ArrayList<>();
        if (field != null) all.add(this);
        and.forEach(x -> all.addAll(x.conditions()));
        return all;
    }
}
