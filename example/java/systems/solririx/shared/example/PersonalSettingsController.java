/*
 * Controller under /settings for the personal settings form of a script-driven page. It declares
 * no handler methods itself; what it serves comes through the interfaces it implements, and it
 * supplies only what they ask for: the service and the request context. WebFormsSupport names
 * PersonalSettingsService as the service whose description gives the form.
 */
package systems.solririx.shared.example;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

import systems.solririx.shared.annotations.WebFormsSupport;
import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.controller.forms.Serviceable;
import systems.solririx.shared.controller.items.MagicJs;
import systems.solririx.shared.controller.items.Transformable;
import systems.solririx.shared.ps.form.PersonalSettingsForm;
import systems.solririx.shared.ps.model.PersonalSettingsModel;
import systems.solririx.shared.ps.service.PersonalSettingsService;

/**
 * The personal settings form description for a script-driven page.
 */
@Controller
@RequestMapping("/settings")
@WebFormsSupport(PersonalSettingsService.class)
public class PersonalSettingsController implements MagicJs<PersonalSettingsForm>, Serviceable, Transformable<PersonalSettingsModel, PersonalSettingsForm> {
    private final PersonalSettingsService service;
    private final WebContext context;

    public PersonalSettingsController(PersonalSettingsService service, WebContext context) {
        this.service = service;
        this.context = context;
    }

    /**
     * Narrows the raw service of Serviceable to the concrete PersonalSettingsService.
     */
    @Override
    public PersonalSettingsService getService() {
        return service;
    }

    /**
     * getLocal hands back the same LocalWebContext object on every call, since WebContext keeps it
     * in a final field.
     */
    @Override
    public WebContext.LocalWebContext getContext() {
        return context.getLocal();
    }
}
