/*
 * Default handlers for adding objects. GET /add renders the add page with bread crumbs and the
 * form description. POST /add validates the bound form, copies it to the stored type and saves it.
 * The POST also serves edits: when IdValidator reports the form's id as set, editForm is used
 * instead of saveForm. An OnSaveListener picks the returned view for validation errors, success
 * and failure.
 */
package systems.solririx.shared.controller.forms;

import org.slf4j.LoggerFactory;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;

import systems.solririx.shared.annotations.security.SelfOnlyRole;
import systems.solririx.shared.annotations.security.WithRole;
import systems.solririx.shared.beans.IdValidator;
import systems.solririx.shared.config.WebConstants;
import systems.solririx.shared.controller.items.MagicForm;
import systems.solririx.shared.controller.items.Transformable;
import systems.solririx.shared.entity.BaseEntity;
import systems.solririx.shared.entity.DefaultForm;
import systems.solririx.shared.exceptions.ValidationFailedException;
import systems.solririx.shared.service.AddEditFormService;

/**
 * The add page and its POST, which also saves the edits of the edit page (a form with an id).
 */
public interface AddFormController<DB_TYPE extends BaseEntity, FORM extends DefaultForm>
        extends PageCheck, Serviceable, BreadCrumbs, MagicForm<FORM>, Transformable<DB_TYPE, FORM> {

    /**
     * Narrows the raw service to one that can save and edit forms, which the POST handler needs.
     */
    @Override
    AddEditFormService<DB_TYPE> getService();

    @GetMapping("/add")
    @WithRole
    default String add(Model model) {
        assignBreadCrumbs(model, null, CRUMBS_TYPE_ADD);
        loadDefaultFormData(model);
        // For example, path "/scopes" gives the view "scopes/add", since asPage strips the leading
        // slash.
        return WebConstants.asPage(getPath(), "/add");
    }

    @PostMapping("/add")
    @WithRole
    @SelfOnlyRole
    @SuppressWarnings("unchecked")
    default String add(@ModelAttribute("objectItem") FORM form) {
        OnSaveListener<DB_TYPE, FORM> listener = getOnSaveListener();
        // Edit or add is decided from the form id alone and before validation, so validate already
        // knows which case it checks.
        boolean edit = getContext().getBean(IdValidator.class).isIdSet(form.getId());
        try {
            validate(form, edit);
        } catch (ValidationFailedException e) {
            // On a validation failure the listener gets the ValidationContext and its path is
            // returned. Nothing is converted or saved.
            return listener.getValidationErrorPath(false, null, form, e.getContext());
        }
        // Declared outside the try, so a failure hands the listener the converted object, or null
        // when fromForm itself threw.
        DB_TYPE object = null;
        try {
            object = fromForm(form);
            object = edit ? getService().editForm(object) : getService().saveForm(object);
            return listener.onSave(true, object, form, null);
        } catch (Exception e) {
            // Any exception from conversion or saving becomes a failed save for the listener
            // instead of leaving the handler.
            return listener.onSave(false, object, form, e);
        }
    }

    /**
     * The description of the form, for the add and edit pages.
     */
    default void loadDefaultFormData(Model model) {
        // fetchForm(null) gives the description of an empty form, used by both the add and edit
        // pages.
        model.addAttribute("form", fetchForm(null));
    }

    default OnSaveListener<DB_TYPE, FORM> getOnSaveListener() {
        // A new listener on each call, logging under the implementing controller's class.
        return new OnSaveListenerImpl<>(getContext(), getPath(), LoggerFactory.getLogger(getClass()));
    }
}
