/*
 * Outcome of one validation check, valid or not, with a message; Lombok supplies the accessors and
 * both constructors.
 */
package systems.solririx.shared.pojo_form;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ValidationResult implements Serializable {
    private boolean valid;
    /**
     * Translated text of a failed check.
     */
    private String message;
}
