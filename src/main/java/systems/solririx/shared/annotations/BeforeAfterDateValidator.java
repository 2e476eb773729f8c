package systems.solririx.shared.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Field should be validate if startDate field is lte endDate field
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface BeforeAfterDateValidator {
    // Field names are plain strings, so renaming a date field leaves them stale.
    String startDateField();

    String endDateField();
}
