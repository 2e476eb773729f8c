/*
 * Runtime field annotation that controls the field's list column. With its defaults the field is a
 * visible, sortable column that shows its content. It is not searchable, has no format and has no
 * row actions.
 */
package systems.solririx.shared.pojo_view.list;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import systems.solririx.shared.pojo_view.UIAction;

/**
 * Defaults are those MagicList gives a field without this annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PojoListViewField {
    int order() default 0;

    String searchType() default "text";

    boolean searchable() default false;

    boolean showContent() default true;

    boolean sortable() default true;

    boolean visible() default true;

    String format() default "";

    UIAction[] actions() default {};
}
