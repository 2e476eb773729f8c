/*
 * Runtime class annotation describing a form: a title that can be hidden, and the commit button
 * text, which is global.submit unless set.
 */
package systems.solririx.shared.pojo_form;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PojoForm {
    Title title();

    String commitButtonText() default "global.submit";

    @Retention(RetentionPolicy.RUNTIME)
    @interface Title {
        String title();

        boolean show() default true;
    }
}
