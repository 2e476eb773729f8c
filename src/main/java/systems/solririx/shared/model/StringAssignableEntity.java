/*
 * String-keyed counterpart built on StringIdEntity: subclasses inherit a String userDataId with
 * Lombok accessors, matching AbstractUserAssignableElement<String>.
 */
package systems.solririx.shared.model;

import jakarta.persistence.MappedSuperclass;

import lombok.Data;
import systems.solririx.shared.mongo.service.StringIdEntity;
import systems.solririx.shared.pojo_view.list.PojoListViewField;

@Data
@MappedSuperclass
public abstract class StringAssignableEntity extends StringIdEntity implements AbstractUserAssignableElement<String> {
    /**
     * Kept invisible and unsearchable in list views, like the Long variant.
     */
    @PojoListViewField(visible = false, searchable = false)
    private String userDataId;
}
