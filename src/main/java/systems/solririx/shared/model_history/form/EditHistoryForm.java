/*
 * Data carrier with the same fields as EditHistoryModel, for which Lombok generates accessors,
 * equals, hashCode, toString and a no-argument constructor.
 */
package systems.solririx.shared.model_history.form;

import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;
import systems.solririx.shared.mongo.form.DefaultForm;

@NoArgsConstructor
@Data
public class EditHistoryForm implements DefaultForm {
    private String id;
    private String idEditedObject;
    private Date editedDate;
    private String classEditedObject;
    private String oldContent;
    private String newContent;
}
