/*
 * Adds a Long userDataId column to every entity extending BaseEntity, satisfying
 * AbstractUserAssignableElement<Long>. Lombok generates accessors, and equality ignores
 * BaseEntity's fields.
 */
package systems.solririx.shared.postgres.model;

import jakarta.persistence.MappedSuperclass;

import lombok.Data;
import lombok.EqualsAndHashCode;
import systems.solririx.shared.entity.BaseEntity;
import systems.solririx.shared.model.AbstractUserAssignableElement;
import systems.solririx.shared.pojo_view.list.PojoListViewField;

@MappedSuperclass
@EqualsAndHashCode(callSuper = false)
@Data
public abstract class PostgresUserAssignableEntity extends BaseEntity implements AbstractUserAssignableElement<Long> {
    /**
     * Must equal the field name below; renaming the field without this string breaks lookups by
     * property name.
     */
    public static final String USER_DATA_ID = "userDataId";
    @PojoListViewField(
            visible = false,
            searchable = false
    )
    private Long userDataId;
}
