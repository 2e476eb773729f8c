/*
 * Default controller endpoints that describe and validate a web form. fetchForm finds the form
 * class through the controller's WebFormsSupport annotation, whose class carries a
 * DataRetrieverDescription. It fills a GeneratedPojoForm with the title and submit text, the
 * target action and one entry per non-transient field. It also fills current values when an id is
 * given. validate reads the same annotation chain and runs each field's declared validators. With
 * an id, the implementing controller must also be Serviceable and Transformable, or the casts
 * fail.
 */
package systems.solririx.shared.controller.items;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

import systems.solririx.shared.annotations.DataRetrieverDescription;
import systems.solririx.shared.annotations.FormTransient;
import systems.solririx.shared.annotations.Validation;
import systems.solririx.shared.annotations.WebFormsSupport;
import systems.solririx.shared.annotations.security.SelfOnlyRole;
import systems.solririx.shared.annotations.security.WithRole;
import systems.solririx.shared.controller.Contextable;
import systems.solririx.shared.controller.forms.Serviceable;
import systems.solririx.shared.entity.BaseEntity;
import systems.solririx.shared.entity.DefaultForm;
import systems.solririx.shared.exceptions.ValidationFailedException;
import systems.solririx.shared.pojo_form.PojoForm;
import systems.solririx.shared.pojo_form.ValidationContext;
import systems.solririx.shared.pojo_form.ValidationResult;
import systems.solririx.shared.service.AbstractService;
import systems.solririx.shared.utils.GeneratedPojoForm;
import systems.solririx.shared.utils.PojoField;
import systems.solririx.shared.validation.ValueValidator;

import static systems.solririx.shared.utils.bean_copier.BeanCopier.findAnnotatedFields;
import static systems.solririx.shared.utils.bean_copier.BeanCopier.values;
import static systems.solririx.shared.utils.bean_copier.BeanCopier.withEach;

public interface MagicForm<FORM extends DefaultForm> extends Contextable {
    @GetMapping(value = "/root/fetch/form", produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseBody
    @WithRole
    @SelfOnlyRole
    default GeneratedPojoForm fetchForm(@RequestParam(required = false) Long id) {
        // If either annotation in this chain is absent, getAnnotation returns null and the call
        // throws NullPointerException.
        Class<? extends DefaultForm> form = getClass().getAnnotation(WebFormsSupport.class)
                .value().getAnnotation(DataRetrieverDescription.class).form();
        GeneratedPojoForm generatedPojoForm = new GeneratedPojoForm();

        // A PojoForm annotation on the form class supplies the title texts; otherwise the title,
        // submit text and title visibility come from the controller's translation context.
        if (form.getAnnotation(PojoForm.class) != null)
            copyTo(form.getAnnotation(PojoForm.class), generatedPojoForm);
        else {
            // The translation key is the controller's class name followed by " _edit".
            generatedPojoForm.setTitle(this.getContext()
                    .getMessageTranslation(getClass().getName() + " _edit"));
            generatedPojoForm.setCommitText(this.getContext().getMessageTranslation("global.submit"));
            generatedPojoForm.setShowTitle(true);
        }

        // For a controller mapped to "/users", the action becomes "/users/add"; only the first
        // mapped path is used.
        generatedPojoForm.setAction(getClass().getAnnotation(RequestMapping.class).value()[0] + "/add");
        generatedPojoForm.setMethod(HttpMethod.POST.name());

        // Each field handed over by withEach goes through getDescription, so the field list keeps
        // that order.
        withEach(form, x -> getDescription(x,  generatedPojoForm));

        // With an id, the stored entity is loaded, converted to its form and flattened into
        // values, so the client receives a prefilled form.
        if (id != null) {
            AbstractService<BaseEntity> service = ((Serviceable) this).getService();
            BaseEntity object = service.findByIdOrThrow(id);
            Serializable value = ((Transformable) this).toForm(object);
            generatedPojoForm.setValue(values((DefaultForm) value));
        }
        return generatedPojoForm;
    }

    default void copyTo(PojoForm annotation, GeneratedPojoForm generatedPojoForm) {
        generatedPojoForm.setTitle(annotation.title().title());
        generatedPojoForm.setShowTitle(annotation.title().show());
        generatedPojoForm.setCommitText(annotation.commitButtonText());
    }

    @SneakyThrows
    default void getDescription(Field x, GeneratedPojoForm generatedForm) {
        // Fields marked FormTransient are left out of the generated description.
        if (x.getAnnotation(FormTransient.class) == null)
            generatedForm.getFieldList().add(PojoField.from(x, getContext()));
    }

    @SneakyThrows
    default void validate(FORM object, boolean edit) {
        Class<? extends DefaultForm> dataRetrieverForm = getClass().getAnnotation(WebFormsSupport.class)
                .value().getAnnotation(DataRetrieverDescription.class).form();
        List<Field> fields = findAnnotatedFields(dataRetrieverForm, Validation.class);
        ValidationContext context = new ValidationContext();
        Map<String, List<ValidationResult>> validation = new HashMap<>();
        for (Field field : fields) {
            Validation ann = field.getAnnotation(Validation.class);
            if (ann != null) {
                List<ValidationResult> validationResults = new ArrayList<>();

                for (Class<? extends ValueValidator> validatorClass : ann.value()) {
                    @SuppressWarnings("unchecked")
                    ValueValidator validationClass = validatorClass.getConstructor().newInstance();
                    // Opening access lets private form fields be read; it is closed again right
                    // after the read.
                    field.setAccessible(true);
                    validationResults.add(validationClass.validate(object, field.getName(), field.get(object), edit, getContext()));
                    field.setAccessible(false);
                }
                validation.put(field.getName(), validationResults);
            }

        }
        context.setData(validation);
        // Whether validation fails depends on the messages the context derives from the collected
        // results.
        if (!context.getValidationMessages().isEmpty())
            throw new ValidationFailedException(context);
    }
}
