/*
 * Mixin that puts a breadcrumb map into the Spring model under "crumbs". Both entry points go
 * through createBreadCrumbsFromIds, which returns an empty map unless an implementor overrides it.
 * The type constants tell which kind of page the crumbs are for.
 */
package systems.solririx.shared.controller.forms;

import java.util.Collections;
import java.util.Map;

import org.springframework.ui.Model;

public interface BreadCrumbs {
    int CRUMBS_TYPE_LIST = 1;
    int CRUMBS_TYPE_ADD = 2;
    int CRUMBS_TYPE_EDIT = 3;
    int CRUMBS_TYPE_DETAILS = 4;
    int CRUMBS_TYPE_OTHER = 5;

    String CRUMBS_ATTR = "crumbs";

    default Map<String, String> createBreadCrumbs(int type, Long id) {
        return createBreadCrumbsFromIds(type, id);
    }

    default Map<String, String> createBreadCrumbsFromIds(int type, Object... ids) {
        return Collections.emptyMap();
    }

    default void assignBreadCrumbs(Model model, Long id, int type) {
        model.addAttribute(CRUMBS_ATTR, createBreadCrumbs(type, id));
    }

    default void assignBreadCrumbsIds(Model model, int type, Object... id) {
        model.addAttribute(CRUMBS_ATTR, createBreadCrumbsFromIds(type, id));
    }
}
