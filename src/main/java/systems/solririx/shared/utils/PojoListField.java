/*
 * Describes one list column: the field it shows, its translation key, order, search type and
 * format, and its flags for search, content, sorting and visibility.
 */
package systems.solririx.shared.utils;

import java.io.Serializable;

import lombok.Data;

@Data
public class PojoListField implements Serializable {
    private String field;
    private String translation;
    private Integer order;
    private String searchType;
    private String format;
    private boolean searchable, showContent, sortable, visible;
}
