/*
 * Base class for String-id entities that record who created them. userDataId is tagged as the
 * creator field, kept out of forms, and hidden and unsearchable in list views. Lombok equality
 * ignores inherited fields.
 */
package systems.solririx.shared.mongo.model;

import jakarta.persistence.MappedSuperclass;

import lombok.Data;
import lombok.EqualsAndHashCode;
import systems.solririx.shared.annotations.FormTransient;
import systems.solririx.shared.annotations.entity.CreatedBy;
import systems.solririx.shared.mongo.service.StringIdEntity;
import systems.solririx.shared.pojo_view.list.PojoListViewField;

@MappedSuperclass
@Data
@EqualsAndHashCode(callSuper = false)
public abstract class StringAssignableEntity extends StringIdEntity {

    @PojoListViewField(visible = false, searchable = false)
    @CreatedBy
    @FormTransient
    private String userDataId;

}
