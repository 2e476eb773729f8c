/*
 * JPA entity storing a named value for a user; the user assignment comes from the base class, and
 * asValue shows the name.
 */
package systems.solririx.shared.ps.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import systems.solririx.shared.postgres.model.PostgresUserAssignableEntity;

/**
 * A user's setting, one per name and user.
 */
@Entity
@Data
@EqualsAndHashCode(callSuper = false)
public class PersonalSettingsModel extends PostgresUserAssignableEntity {
    private String name;
    /**
     * Mapped to a text column, so the value is not held to a varchar length.
     */
    @Column(columnDefinition = "text")
    private String value;

    @Override
    public String asValue() {
        return name;
    }
}
