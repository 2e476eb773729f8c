/*
 * Persisted record of one edit: the edited entity's id, simple class name, time, and JSON
 * snapshots from before and after, stored under the entity name edit_history_object. The from
 * factory serializes both versions with a fresh ObjectMapper; asValue joins the type name and
 * record id.
 */
package systems.solririx.shared.model_history.model;

import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;

import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.SneakyThrows;
import lombok.ToString;
import org.springframework.data.mongodb.core.index.Indexed;

import systems.solririx.shared.mongo.service.StringIdEntity;

@NoArgsConstructor
@ToString
@Entity(name = "edit_history_object")
@Data
public class EditHistoryModel extends StringIdEntity {
    @Column(name = "edited_id")
    private String idEditedObject;
    private Date editedDate = new Date();
    /**
     * The type name carries a MongoDB index, which speeds queries filtered by the class that was
     * edited.
     */
    @Indexed
    @Column(name = "object_type")
    private String classEditedObject;
    @Column(columnDefinition = "text")
    private String oldContent;
    @Column(columnDefinition = "text")
    private String newContent;

    @SneakyThrows
    public static EditHistoryModel from(StringIdEntity original, StringIdEntity edited) {
        String oldContent;
        String newContent;
        ObjectMapper objectMapper = new ObjectMapper();
        oldContent = objectMapper.writeValueAsString(original);
        newContent = objectMapper.writeValueAsString(edited);
        EditHistoryModel model = new EditHistoryModel();
        // The id and type come only from the original, so the edited object adds nothing but its
        // snapshot.
        model.setIdEditedObject(original.getId());
        model.setClassEditedObject(original.getClass().getSimpleName());
        model.setOldContent(oldContent);
        model.setNewContent(newContent);
        return model;
    }

    /**
     * The record's own id, not the edited object's id, follows the type name with no separator:
     * "User" and "a1" give "Usera1".
     */
    public String asValue() {
        return classEditedObject + getId();
    }
}
