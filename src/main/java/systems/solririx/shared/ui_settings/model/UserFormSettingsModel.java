/*
 * Groups form field positions under an entity type string, which asValue returns as the model's
 * value.
 */
package systems.solririx.shared.ui_settings.model;

import jakarta.persistence.Entity;
import jakarta.persistence.OneToMany;

import java.util.List;

import lombok.Data;
import systems.solririx.shared.annotations.ObjectByIdPresentation;
import systems.solririx.shared.mongo.service.StringIdEntity;

@Entity
@Data
public class UserFormSettingsModel extends StringIdEntity {
    private String entityType;
    /**
     * Positions are a one-to-many relation, tagged with ObjectByIdPresentation.
     */
    @OneToMany
    @ObjectByIdPresentation
    private List<FieldFormPosition> positions;

    @Override
    public String asValue() {
        return entityType;
    }
}
