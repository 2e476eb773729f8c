package systems.solririx.shared.validation;

import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.pojo_form.ValidationResult;

/**
 * Checks one field of a submitted form; needs a public no-argument constructor.
 */
public interface ValueValidator<FORM, VALUE> {
    ValidationResult validate(FORM form, String field, VALUE value, boolean edit, WebContext.LocalWebContext context);
}
