package systems.solririx.shared.utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Description of a list table: title, search and one column per form field.
 */
@Data
public class GeneratedPojoList implements Serializable {
    private String tableTitle;
    private boolean showTitle;
    private boolean searchEnabled = true;
    private List<PojoListField> fields = new ArrayList<>();
}
