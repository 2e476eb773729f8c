/*
 * Validation results by field; getValidationMessages collects the messages of the failed ones.
 */
package systems.solririx.shared.pojo_form;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * The results of every check, by field name.
 */
@Data
public class ValidationContext implements Serializable {
    private Map<String, List<ValidationResult>> data = new HashMap<>();

    public List<String> getValidationMessages() {
        List<String> messages = new ArrayList<>();
        // HashMap iteration sets the order, so messages from different fields come in no fixed
        // order; a failed result with a null message adds null.
        data.values().forEach(results -> results.stream().filter(x -> !x.isValid())
                .forEach(x -> messages.add(x.getMessage())));
        return messages;
    }
}
