/*
 * Runtime field annotation listing the ValueValidator classes for the field. value has no default,
 * so each use must give the array.
 */
package systems.solririx.shared.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import systems.solririx.shared.validation.ValueValidator;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Validation {
    Class<? extends ValueValidator>[] value();
}
