/*
 * JPA entity holding one scope rule's settings; Lombok @Data generates its getters, setters,
 * equals, hashCode and toString.
 */
package systems.solririx.shared.scopes.model;

import jakarta.persistence.Entity;

import lombok.Data;
import systems.solririx.shared.model.UserAssignableEntity;

@Entity
@Data
public class ScopeRuleModel extends UserAssignableEntity {
    private String name;
    /**
     * Boxed types let each setting stay null when unset.
     */
    private Boolean verificationRequired;
    private Boolean registrationAllowed;
    private Boolean invitationRequired;
    private Integer verificationType;
    private Integer tokenDuration;
    private Integer verificationTokenDuration;
}
