/*
 * Form for one personal setting. The id travels as a hidden field, the name is required and
 * checked by ValueNotEmptyValidator, and the value is plain text.
 */
package systems.solririx.shared.ps.form;

import lombok.Data;
import systems.solririx.shared.annotations.Validation;
import systems.solririx.shared.entity.DefaultForm;
import systems.solririx.shared.pojo_form.PojoFormElement;
import systems.solririx.shared.validation.ValueNotEmptyValidator;

@Data
public class PersonalSettingsForm implements DefaultForm {
    @PojoFormElement(type = "hidden")
    private Long id;

    @PojoFormElement(required = true)
    @Validation(ValueNotEmptyValidator.class)
    private String name;

    @PojoFormElement
    private String value;
}
