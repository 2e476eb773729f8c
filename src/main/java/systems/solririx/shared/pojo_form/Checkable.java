/*
 * Used as the checked attribute of PojoFormElement, whose default instance leaves checked false.
 */
package systems.solririx.shared.pojo_form;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Whether a checkbox starts checked.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Checkable {
    boolean checked() default false;
}
