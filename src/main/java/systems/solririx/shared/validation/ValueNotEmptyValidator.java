/*
 * Rejects a null value, or one whose text form is blank after trimming, with the translation of
 * "validation.empty." plus the field name, such as "validation.empty.name". Anything else passes
 * with no message.
 */
package systems.solririx.shared.validation;

import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.pojo_form.ValidationResult;

public class ValueNotEmptyValidator implements ValueValidator<Object, Object> {
    @Override
    public ValidationResult validate(Object form, String field, Object value, boolean edit, WebContext.LocalWebContext context) {
        // Every type is checked through String.valueOf, so a number such as 0 counts as filled.
        if (value == null || String.valueOf(value).trim().isEmpty()) {
            return new ValidationResult(false, context.getMessageTranslation("validation.empty." + field));
        }
        return new ValidationResult(true, null);
    }
}
