/*
 * Callbacks after a form save attempt; each returns the view or redirect path to send the user to
 * next.
 */
package systems.solririx.shared.controller.forms;

import systems.solririx.shared.entity.BaseEntity;
import systems.solririx.shared.entity.DefaultForm;
import systems.solririx.shared.pojo_form.ValidationContext;

public interface OnSaveListener<DB_TYPE extends BaseEntity, FORM extends DefaultForm> {
    String onSave(boolean ok, DB_TYPE object, FORM form, Exception e);

    String getValidationErrorPath(boolean ok, DB_TYPE object, FORM form, ValidationContext context);
}
