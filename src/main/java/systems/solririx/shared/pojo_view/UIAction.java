package systems.solririx.shared.pojo_view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A row action of a list column.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface UIAction {
    String component();

    boolean allowOnMultipleRows() default false;
}
