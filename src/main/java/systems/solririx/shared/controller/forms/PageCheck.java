/*
 * Supplies a no-op pre-page check hook and the base path, taken from the controller's first
 * @RequestMapping value.
 */
package systems.solririx.shared.controller.forms;

import org.springframework.web.bind.annotation.RequestMapping;

public interface PageCheck {
    default void prePageCheck(Long id) {

    }

    default String getPath() {
        return this.getClass().getAnnotation(RequestMapping.class).value()[0];
    }
}
