/*
 * Lets JPA entities inherit a persisted userDataId column, with Lombok @Data generating its
 * accessors, equals, hashCode and toString.
 */
package systems.solririx.shared.model;

import jakarta.persistence.MappedSuperclass;

import lombok.Data;
import systems.solririx.shared.entity.AbstractEntity;
import systems.solririx.shared.pojo_view.list.PojoListViewField;

@Data
@MappedSuperclass
public abstract class UserAssignableEntity implements AbstractEntity {
    /**
     * Holds the field's name as a string, so renaming the field below means updating this constant
     * too.
     */
    public static final String USER_DATA_ID = "userDataId";
    /**
     * Kept out of list views: the column is neither displayed nor searchable.
     */
    @PojoListViewField(visible = false, searchable = false)
    private Long userDataId;
}
