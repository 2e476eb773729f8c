package systems.solririx.shared.utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * Description of a form: its texts, where it posts, its fields and, for a stored item, its values.
 */
@Data
public class GeneratedPojoForm implements Serializable {
    private String title;
    private boolean showTitle;
    private String commitText;
    private String action;
    private String method;
    private List<PojoField> fieldList = new ArrayList<>();
    private Map<String, Object> value;
}
