/*
 * JPA entity that stores a scope rule's settings, extending LongAssignableEntity, with Lombok
 * @Data generating accessors, equals and hashCode.
 */
package systems.solririx.shared.scopes.model;

import jakarta.persistence.Entity;

import lombok.Data;
import systems.solririx.shared.model.LongAssignableEntity;

@Entity
@Data
public class ScopeRuleModel extends LongAssignableEntity {
    private String name;
    private Boolean verificationRequired;
    private Boolean registrationAllowed;
    private Boolean invitationRequired;
    private Integer verificationType;
    private Boolean allowPhoneOperations;
    private Integer triesBeforeBlock;
    private Integer tokenDuration;
    private Integer verificationTokenDuration;
    /**
     * Field initializers apply only when the object is built with its constructor, and this
     * default differs from the form's.
     */
    private String passwordRules = "8:SYMBOL,NUMBER,UPPER";
    private String scopeTokenSymbols = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz!@#$%&+_&:-(*)'[{}]/\\\\}";

    /**
     * Returns the name as the record's display value.
     */
    public String asValue() {
        return name;
    }
}
