package systems.solririx.shared.entity;

import systems.solririx.shared.form.AbstractForm;

/**
 * Form of an object with a Long id.
 */
public interface DefaultForm extends AbstractForm<Long> {
    @Override
    Long getId();
}
