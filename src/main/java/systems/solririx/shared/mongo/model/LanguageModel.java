/*
 * A MongoDB document with a String id holding a language's code and name; asValue shows the name.
 */
package systems.solririx.shared.mongo.model;

import jakarta.persistence.Entity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import systems.solririx.shared.mongo.service.StringIdEntity;

@Entity
@Data
@EqualsAndHashCode(callSuper = false)
public class LanguageModel extends StringIdEntity {
    private String code;
    private String name;

    @Override
    public String asValue() {
        return name;
    }
}
