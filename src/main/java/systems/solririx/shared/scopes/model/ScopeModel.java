package systems.solririx.shared.scopes.model;

import jakarta.persistence.Entity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import systems.solririx.shared.entity.BaseEntity;

/**
 * A scope: the id a token's "scope" claim carries.
 */
@Entity
@Data
@EqualsAndHashCode(callSuper = false)
public class ScopeModel extends BaseEntity {
    private String name;

    @Override
    public String asValue() {
        return name;
    }
}
