/*
 * Runtime class annotation for a list view. The title and searching are enabled unless switched
 * off, the title is empty and no named actions are set by default.
 */
package systems.solririx.shared.pojo_view.list;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PojoListView {
    String title() default "";

    boolean enableTitle() default true;

    boolean enableSearching() default true;

    String[] actions() default {};
}
