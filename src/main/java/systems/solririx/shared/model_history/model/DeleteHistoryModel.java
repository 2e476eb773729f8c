/*
 * Persisted record of one deleted entity: its id, simple class name, deletion time and JSON
 * snapshot, stored under the entity name delete_history_object. The from factory builds a record
 * from a live entity, and asValue joins the type name and record id.
 */
package systems.solririx.shared.model_history.model;

import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.SneakyThrows;
import lombok.ToString;
import systems.solririx.shared.mongo.service.StringIdEntity;

@AllArgsConstructor
@NoArgsConstructor
@ToString
@Entity(name = "delete_history_object")
@Data
public class DeleteHistoryModel extends StringIdEntity {
    @Column(name = "deleted_id")
    private String idDeletedObject;
    /**
     * Set when the object is constructed, so a record has a date even if the setter is never
     * called.
     */
    private Date deletedDate = new Date();
    @Column(name = "object_type")
    private String classDeletedObject;

    /**
     * Declared as a text column, so long JSON snapshots are not held to a bounded string length.
     */
    @Column(columnDefinition = "text")
    private String content;

    /**
     * SneakyThrows lets Jackson's checked serialization exception escape unchecked, without a
     * throws clause.
     */
    @SneakyThrows
    public static DeleteHistoryModel from(StringIdEntity deleted) {
        String content;
        ObjectMapper objectMapper = new ObjectMapper();
        content = objectMapper.writeValueAsString(deleted);
        DeleteHistoryModel model = new DeleteHistoryModel();
        model.setIdDeletedObject(deleted.getId());
        model.setClassDeletedObject(deleted.getClass().getSimpleName());
        model.setContent(content);
        return model;
    }

    /**
     * The type name is joined directly to this record's own id with no separator, so type "Order"
     * and id "7f" give "Order7f".
     */
    public String asValue() {
        return classDeletedObject + getId();
    }
}
