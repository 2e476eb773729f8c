/*
 * Describes one filter condition: a field name, the value to compare it with, and a comparison
 * type given by one of the string codes below.
 */
package systems.solririx.shared.utils;

public class Search {

    /**
     * Each constant is a short code string that can be stored in the type field.
     */
    public static final String SEARCH_TYPE_EQ = "eq";
    public static final String SEARCH_TYPE_NOT_EQ = "not_eq";
    public static final String SEARCH_TYPE_GREATER_THEN = "gt";
    public static final String SEARCH_TYPE_GREATER_EQ = "gte";
    public static final String SEARCH_TYPE_LESS_THEN = "lt";
    public static final String SEARCH_TYPE_LESS_THEN_EQ = "lte";
    public static final String SEARCH_TYPE_CONTAINS = "contains";
    public static final String SEARCH_TYPE_STARTS_WITH = "starts";
    public static final String SEARCH_TYPE_ENDS_WITH = "ends";

    private String field;
    private Object value;
    private String type;
}
