/*
 * Persisted record of a deleted object, stored in the "history" entity. It keeps the object's id,
 * its type name and its text content. Together, the id and type name identify which deleted object
 * the row belongs to.
 */
package systems.solririx.shared.model;

import java.util.Date;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import systems.solririx.shared.entity.BaseEntity;

@Entity(name = "history")
@Data
@EqualsAndHashCode(callSuper = false)
@AllArgsConstructor
@NoArgsConstructor
public class HistoryModel extends BaseEntity {
    @Column(name = "deleted_id")
    private Long idDeletedObject;
    /**
     * Set to the creation time of the record instance unless overwritten.
     */
    private Date deletedDate = new Date();
    @Column(name = "object_type")
    private String classDeletedObject;
    @Column(columnDefinition = "text")
    private String content;
}
