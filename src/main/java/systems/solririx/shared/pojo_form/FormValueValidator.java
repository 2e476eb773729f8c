/*
 * Contract for checking one form value against its field, a group and the local web context.
 */
package systems.solririx.shared.pojo_form;

import systems.solririx.shared.config.WebContext;

public interface FormValueValidator<FIELD_CLASS, VALUE_CLASS>{

    ValidationResult validate(FIELD_CLASS data, String group, VALUE_CLASS value, WebContext.LocalWebContext context);
}
