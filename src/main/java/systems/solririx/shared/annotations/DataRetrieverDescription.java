/*
 * Runtime annotation on a service type naming the model and repository classes it serves. The form
 * class falls back to DefaultForm when unset.
 */
package systems.solririx.shared.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import systems.solririx.shared.entity.DefaultForm;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DataRetrieverDescription {
    Class<? extends DefaultForm> form() default DefaultForm.class;

    Class<?> model();

    Class<?> repo();
}
