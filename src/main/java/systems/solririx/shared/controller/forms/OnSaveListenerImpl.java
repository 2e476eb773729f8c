/*
 * Default save callback that turns a save outcome into a redirect path under rootPath. On success
 * it runs the extraAfterAdd hook and redirects to /list with the translated "form.saved" message.
 * If the hook throws, or the save failed, it logs and redirects back to /add with the exception
 * message. After a failed save or a validation error, the form or the ValidationContext is stored
 * on the context.
 */
package systems.solririx.shared.controller.forms;

import org.slf4j.Logger;

import systems.solririx.shared.config.WebConstants;
import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.entity.BaseEntity;
import systems.solririx.shared.entity.DefaultForm;
import systems.solririx.shared.pojo_form.ValidationContext;

public class OnSaveListenerImpl<DB_TYPE extends BaseEntity, FORM extends DefaultForm> implements OnSaveListener<DB_TYPE, FORM> {
    private final WebContext.LocalWebContext context;
    private final String rootPath;
    private final Logger log;

    public OnSaveListenerImpl(WebContext.LocalWebContext context, String rootPath, Logger log) {
        this.context = context;
        this.rootPath = rootPath;
        this.log = log;
    }

    @Override
    public String onSave(boolean ok, DB_TYPE object, FORM form, Exception e) {
        if (ok) {
            try {
                // A hook failure is handled like a failed save, but objectItem is not set on this
                // path.
                extraAfterAdd(object, form);
            } catch (Exception exception) {
                onFail(object, exception);
                return getFailPath(exception, object, form);
            }
            return WebConstants.withMessage(context.getScoped("form.saved"), getOkPath(object, form));
        }
        log.error("Could not add element", e);
        context.setAttribute("objectItem", form);
        // e may be null here; getFailPath then redirects without a message.
        onFail(object, e);
        return getFailPath(e, object, form);
    }

    public void onFail(DB_TYPE object, Exception e) {
        log.error("Error occurred: ", e);
    }


    public String getFailPath(Exception e, DB_TYPE object, FORM form) {
        if (e != null) {
            return WebConstants.withMessage(e.getMessage(), WebConstants.asRedirect(rootPath, "/add"));
        }
        return WebConstants.asRedirect(rootPath, "/add");
    }

    public String getOkPath(DB_TYPE object, FORM form) {
        return WebConstants.asRedirect(rootPath, "/list");
    }

    public void extraAfterAdd(DB_TYPE object, FORM form) {

    }

    @Override
    public String getValidationErrorPath(boolean ok, DB_TYPE object, FORM form, ValidationContext context) {
        this.context.setAttribute("validationContext", context);
        // A form with an id goes back to its edit page, e.g. id 7 gives rootPath + "/edit/7";
        // otherwise it goes to /add with no message.
        if (form.getId() != null) {
            return WebConstants.asRedirect(rootPath, "/edit/" + form.getId());
        }
        return getFailPath(null, object, form);
    }
}
