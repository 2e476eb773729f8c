package systems.solririx.shared.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Value 2 marks the object deleted instead of removing it; selfOnly lets a user delete only own
 * objects.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DeleteStrategy {
    int MARK_DELETED = 2;

    int value() default 1;

    boolean selfOnly() default false;
}
