/*
 * Holds display preferences, a language and a time zone, as an entity named setting; asValue
 * returns the language.
 */
package systems.solririx.shared.ui_settings.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;

import java.util.TimeZone;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import systems.solririx.shared.mongo.model.StringAssignableEntity;

@Entity(name = "setting")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class UserSettingModel extends StringAssignableEntity {
    /**
     * Fields map to explicitly named columns, so renaming a field leaves the schema unchanged.
     */
    @Column(name = "language")
    private String language;
    @Column(name = "time_zone")
    private TimeZone timeZone;

    @Override
    public String asValue() {
        return language;
    }
}
