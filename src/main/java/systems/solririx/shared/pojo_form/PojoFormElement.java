/*
 * Runtime annotation on a form's fields describing how each is rendered and behaves. Every setting
 * has a default, so a bare @PojoFormElement gives a visible, optional, available text input with a
 * label and no choices.
 */
package systems.solririx.shared.pojo_form;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import systems.solririx.shared.pojo_view.list.Remote;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PojoFormElement {
    int order() default 0;

    String type() default "text";

    boolean required() default false;

    boolean visible() default true;

    boolean available() default true;

    String placeHolder() default "";

    boolean showPlaceHolder() default false;

    boolean showLabel() default true;

    Checkable checked() default @Checkable;

    String fieldNote() default "";

    String objectChooserStringField() default "";

    String objectChooserType() default "";

    /**
     * The nested defaults give an unchecked box and an empty remote search type.
     */
    Remote remote() default @Remote;

    /**
     * DataProvider itself means the field has no choices.
     */
    Class<? extends DataProvider> dataProvider() default DataProvider.class;
}
