package systems.solririx.shared.controller.items;

import org.springframework.core.GenericTypeResolver;

import systems.solririx.shared.form.AbstractForm;
import systems.solririx.shared.utils.bean_copier.BeanCopier;

/**
 * Copies a stored object to its form and back, field by field; the classes are the type
 * arguments the implementing controller gives.
 */
public interface Transformable<DB_TYPE, FORM extends AbstractForm<?>> {

    @SuppressWarnings("unchecked")
    default FORM toForm(DB_TYPE object) {
        return (FORM) BeanCopier.copy(object, GenericTypeResolver.resolveTypeArguments(getClass(), Transformable.class)[1]);
    }

    @SuppressWarnings("unchecked")
    default DB_TYPE fromForm(FORM form) {
        return (DB_TYPE) BeanCopier.copy(form, GenericTypeResolver.resolveTypeArguments(getClass(), Transformable.class)[0]);
    }
}
