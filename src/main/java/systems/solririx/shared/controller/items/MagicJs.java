/*
 * Default controller methods that describe a form to the browser and check submitted forms. Both
 * fetchForm and validate find the form class the same way: the WebFormsSupport annotation on the
 * implementing controller names a class, and that class's DataRetrieverDescription gives the form
 * type. fetchForm fills a GeneratedPojoForm with a title, a submit target and one PojoField per
 * non-transient field, and can add the values of a stored record. validate runs each Validation
 * validator over the submitted object and throws when any message results. Translations come from
 * getContext, which the implementing controller supplies.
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
import systems.solririx.shared.config.WebContext;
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
import systems.solririx.shared.utils.bean_copier.BeanCopier;
import systems.solririx.shared.validation.ValueValidator;

/**
 * Builds form descriptions for web controllers and validates submitted forms
 *
 */
public interface MagicJs<FORM extends DefaultForm> {

    /**
     * Returns the JSON form description; with no id the form is blank, and with an id it is
     * prefilled from that record.
     */
    @GetMapping(value = "/root/fetch/form", produces = "application/json")
    @ResponseBody
    @WithRole
    @SelfOnlyRole
    default GeneratedPojoForm fetchForm(@RequestParam(required = false) Long id) {

        // Throws NullPointerException if the controller lacks WebFormsSupport or the named class
        // lacks DataRetrieverDescription.
        Class<? extends DefaultForm> form = this.getClass().getAnnotation(WebFormsSupport.class).value().getAnnotation(DataRetrieverDescription.class).form();

        GeneratedPojoForm generatedPojoForm = new GeneratedPojoForm();
        // A PojoForm annotation on the form class supplies the title and button text; otherwise
        // they come from translations keyed by the controller's full class name and a global
        // submit key.
        if (form.getAnnotation(PojoForm.class) != null)
            copyTo(form.getAnnotation(PojoForm.class), generatedPojoForm);
        else {
            generatedPojoForm.setTitle(getContext().getMessageTranslation(this.getClass().getName() + " _edit"));
            generatedPojoForm.setCommitText(getContext().getMessageTranslation("global.submit"));
            generatedPojoForm.setShowTitle(true);
        }
        // Posts to the controller's first mapped path plus /add, so a controller mapped to /users
        // posts to /users/add.
        generatedPojoForm.setAction(this.getClass().getAnnotation(RequestMapping.class).value()[0] + "/add");
        generatedPojoForm.setMethod(HttpMethod.POST.name());
        BeanCopier.withEach(form, x -> getDescription(x, generatedPojoForm));

        if (id != null) {
            // Prefilling needs the controller to also implement Serviceable and Transformable, or
            // these casts throw ClassCastException.
            AbstractService<BaseEntity> service = ((Serviceable) this).getService();
            BaseEntity object = service.findByIdOrThrow(id);
            Serializable entity = ((Transformable) this).toForm(object);
            generatedPojoForm.setValue(BeanCopier.values((DefaultForm) entity));
        }

        return generatedPojoForm;
    }


    default void copyTo(PojoForm annotation, GeneratedPojoForm generatedPojoForm) {
        generatedPojoForm.setTitle(annotation.title().title());
        generatedPojoForm.setShowTitle(annotation.title().show());
        generatedPojoForm.setCommitText(annotation.commitButtonText());
    }


    default void getDescription(Field x, GeneratedPojoForm generatedForm) {
        if (x.getAnnotation(FormTransient.class) == null) {
            generatedForm.getFieldList().add(PojoField.from(x, getContext()));
        }
    }


    @SneakyThrows
    default void validate(FORM object, boolean edit) {
        Class<? extends DefaultForm> dataRetrieverForm = this.getClass().getAnnotation(WebFormsSupport.class).value().getAnnotation(DataRetrieverDescription.class).form();
        List<Field> fields = BeanCopier.findAnnotatedFields(dataRetrieverForm, Validation.class);
        ValidationContext context = new ValidationContext();
        Map<String, List<ValidationResult>> validation = new HashMap<>();
        for (Field field : fields) {
            Validation ann = field.getAnnotation(Validation.class);
            if (ann != null) {
                List<ValidationResult> validationResults = new ArrayList<>();
                for (Class<? extends ValueValidator> c : ann.value()) {
                    // Each validator class needs a public no-argument constructor, and a fresh
                    // instance is made for every field it checks.
                    ValueValidator validationClass = c.getConstructor().newInstance();
                    // Opens private fields for reading; field.get needs the object to be an
                    // instance of the form class that declares the field.
                    field.setAccessible(true);
                    validationResults.add(validationClass.validate(object, field.getName(), field.get(object), edit, getContext()));
                    field.setAccessible(false);
                }
                validation.put(field.getName(), validationResults);
            }
        }
        context.setData(validation);
        // Results are grouped by field name, and the exception carries the whole context with
        // results for every validated field.
        if (!context.getValidationMessages().isEmpty())
            throw new ValidationFailedException(context);
    }

    WebContext.LocalWebContext getContext();
}
