/*
 * JPA form of the shared filter, used only through the static of. Each condition becomes a
 * predicate on the entity attribute named by its field, chosen by its operator.
 */
package systems.solririx.shared.postgres.repository;

import jakarta.persistence.criteria.CriteriaBuilder;
import jakarta.persistence.criteria.Expression;
import jakarta.persistence.criteria.Predicate;

import java.util.Collection;

import org.springframework.data.jpa.domain.Specification;

import systems.solririx.shared.repository.AbstractDataFilter;

/**
 * The JPA filter: its conditions become the predicates of a Specification.
 */
public class PostgresSpecification<T> extends AbstractDataFilter<T> {

    public static <T> Specification<T> of(AbstractDataFilter<?> filter) {
        // The lambda holds the filter itself, so conditions added after of is called still apply
        // when the query runs. With no conditions, builder.and of an empty array is true and every
        // row matches.
        return (root, query, builder) -> builder.and(filter.conditions().stream()
                .map(x -> predicate(builder, root.get(x.getField()), x.getOperator(), x.getValue()))
                .toArray(Predicate[]::new));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Predicate predicate(CriteriaBuilder builder, Expression path, String operator, Object value) {
        // Operators are compared in lower case, so notEquals and NOTEQUALS both reach notequals; a
        // null operator throws NullPointerException here.
        return switch (operator.toLowerCase()) {
            case EQUALS -> builder.equal(path, value);
            case "notequals" -> builder.notEqual(path, value);
            // lt, gt, le and ge cast the value to Comparable, so a value that is not Comparable
            // throws ClassCastException.
            case "lt" -> builder.lessThan(path, (Comparable) value);
            case "gt" -> builder.greaterThan(path, (Comparable) value);
            case "le" -> builder.lessThanOrEqualTo(path, (Comparable) value);
            case "ge" -> builder.greaterThanOrEqualTo(path, (Comparable) value);
            // null and notnull ignore the value.
            case "null" -> builder.isNull(path);
            case "notnull" -> builder.isNotNull(path);
            // in and not_in need a Collection value, or the cast throws ClassCastException.
            case "in" -> path.in((Collection<?>) value);
            case "not_in" -> builder.not(path.in((Collection<?>) value));
            case "contains" -> builder.like(path, "%" + value + "%");
            case "starts" -> builder.like(path, value + "%");
            case "ends" -> builder.like(path, "%" + value);
            // Any other operator, including _nc_, _ne_ and _em_, throws IllegalArgumentException
            // when the query runs.
            default -> throw new IllegalArgumentException("unknown operator " + operator);
        };
    }
}
