package systems.solririx.shared.ui_settings.model;

import jakarta.persistence.Entity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import systems.solririx.shared.mongo.service.StringIdEntity;

/**
 * Where a field stands on a user's form.
 */
@Entity
@Data
@EqualsAndHashCode(callSuper = false)
public class FieldFormPosition extends StringIdEntity {
    private String fieldName;
    private Integer position;
}
