/*
 * Mixin that adds a GET /edit/{id} page which reuses the add form's template. It checks access,
 * loads the entity or fails with ItemNotFoundException, and converts it with toForm. The model
 * gets the id, breadcrumbs, default form data and an isEdit flag, and the page is the base path
 * plus "/add".
 */
package systems.solririx.shared.controller.forms;

import lombok.SneakyThrows;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

import systems.solririx.shared.annotations.security.Id;
import systems.solririx.shared.annotations.security.SelfOnlyRole;
import systems.solririx.shared.annotations.security.WithRole;
import systems.solririx.shared.config.WebConstants;
import systems.solririx.shared.controller.items.MagicForm;
import systems.solririx.shared.controller.items.Transformable;
import systems.solririx.shared.entity.BaseEntity;
import systems.solririx.shared.entity.DefaultForm;
import systems.solririx.shared.exceptions.ItemNotFoundException;

public interface EditFormController<DB_TYPE extends BaseEntity, FORM extends DefaultForm> extends AddFormController<DB_TYPE, FORM>, Transformable<DB_TYPE, FORM>, MagicForm<FORM>, BreadCrumbs {
    @GetMapping("/edit/{id}")
    @SelfOnlyRole
    @WithRole
    @SneakyThrows
    default String addEdit(@PathVariable(name = "id") @Id Long id, Model model) {
        prePageCheck(id);
        model.addAttribute("id", id);
        DB_TYPE object = (DB_TYPE) getService().findById(id).orElseThrow(() -> new ItemNotFoundException(id));
        assignBreadCrumbs(model, id, CRUMBS_TYPE_EDIT);
        // The form goes on the context, not the model, under the same "objectItem" key that
        // OnSaveListenerImpl sets after a failed save.
        getContext().setAttribute("objectItem", toForm(object));
        loadDefaultFormData(model);
        model.addAttribute("isEdit", true);
        return WebConstants.asPage(getPath(), "/add");
    }
}
