/*
 * Mixin that adds a GET /view/{id} details page to a controller. It runs the pre-page check,
 * stores breadcrumbs and loads the entity through the service. It then renders the controller's
 * base path plus "/view" with the entity as "item".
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
import systems.solririx.shared.entity.BaseEntity;
import systems.solririx.shared.exceptions.ItemNotFoundException;

public interface DetailsFormSupport extends PageCheck, BreadCrumbs, Serviceable {
    @GetMapping("/view/{id}")
    @SelfOnlyRole
    @WithRole
    @SneakyThrows
    default String getData(Model model, @PathVariable("id") @Id Long id) {
        prePageCheck(id);
        assignBreadCrumbs(model, id, CRUMBS_TYPE_DETAILS);
        // A missing id raises ItemNotFoundException; the cast assumes the service returns
        // BaseEntity instances.
        BaseEntity item = (BaseEntity) getService().findById(id).orElseThrow(() -> new ItemNotFoundException(id));
        model.addAttribute("item", item);
        return WebConstants.asPage(getPath(), "/view");
    }
}
