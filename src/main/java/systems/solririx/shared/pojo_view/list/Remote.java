package systems.solririx.shared.pojo_view.list;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * How a field is searched remotely.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Remote {
    String searchType() default "";
}
