/*
 * Mapped superclass that gives entities a Long userDataId, with accessors from Lombok @Data, for
 * AbstractUserAssignableElement<Long>.
 */
package systems.solririx.shared.model;

import jakarta.persistence.MappedSuperclass;

import lombok.Data;
import systems.solririx.shared.entity.BaseEntity;
import systems.solririx.shared.pojo_view.list.PojoListViewField;

@Data
@MappedSuperclass
public abstract class LongAssignableEntity extends BaseEntity implements AbstractUserAssignableElement<Long> {
    /**
     * Hidden from list views and excluded from their search.
     */
    @PojoListViewField(visible = false, searchable = false)
    private Long userDataId;
}
