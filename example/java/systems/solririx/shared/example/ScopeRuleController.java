/*
 * Controller under /scopes for scope rules. Its one handler of its own, GET /list, fills the list
 * page from the service's repository. The add, edit and view pages come through the form
 * interfaces it implements, which reach the data through getService and the request through
 * getContext. WebFormsSupport names ScopeRuleService as the service whose description gives the
 * form.
 */
package systems.solririx.shared.example;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import systems.solririx.shared.annotations.WebFormsSupport;
import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.controller.MagicList;
import systems.solririx.shared.controller.forms.DetailsFormSupport;
import systems.solririx.shared.controller.forms.EditFormController;
import systems.solririx.shared.scopes.form.ScopeRuleForm;
import systems.solririx.shared.scopes.model.ScopeRuleModel;
import systems.solririx.shared.scopes.service.ScopeRuleService;

/**
 * Scope rules: list and form descriptions, add, edit and view pages, and the list page that a
 * save redirects to.
 */
@Controller
@RequestMapping("/scopes")
@WebFormsSupport(ScopeRuleService.class)
public class ScopeRuleController implements MagicList<ScopeRuleForm>, EditFormController<ScopeRuleModel, ScopeRuleForm>, DetailsFormSupport {
    private final ScopeRuleService service;
    private final WebContext context;

    public ScopeRuleController(ScopeRuleService service, WebContext context) {
        this.service = service;
        this.context = context;
    }

    @GetMapping("/list")
    public String list(Model model) {
        // The service's additional specification is the filter, so the list shows only what that
        // specification lets through. The content of the result goes to the view as "items".
        model.addAttribute("items", service.getRepository().filteredData(service.getAdditionalSpecification()).getContent());
        return "scopes/list";
    }

    /**
     * Narrows the raw service to ScopeRuleService for the default form methods.
     */
    @Override
    public ScopeRuleService getService() {
        return service;
    }

    @Override
    public WebContext.LocalWebContext getContext() {
        return context.getLocal();
    }
}
