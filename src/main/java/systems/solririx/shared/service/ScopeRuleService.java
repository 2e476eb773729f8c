/*
 * Service for scope rule records whose behavior all comes from PaginationService; the annotations
 * name the repository, form and model types it works with and select delete strategy 2.
 */
package systems.solririx.shared.service;

import org.springframework.stereotype.Service;

import systems.solririx.shared.annotations.DataRetrieverDescription;
import systems.solririx.shared.annotations.DeleteStrategy;
import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.form.ScopeRuleForm;
import systems.solririx.shared.model.ScopeRuleModel;
import systems.solririx.shared.repository.ScopeRuleRepo;

@Service
@DataRetrieverDescription(repo = ScopeRuleRepo.class, form = ScopeRuleForm.class, model = ScopeRuleModel.class)
@DeleteStrategy(2)
public class ScopeRuleService extends PaginationService<ScopeRuleModel> {
    /**
     * The WebContext is passed unchanged to the PaginationService constructor, and this class
     * keeps no state of its own.
     */
    public ScopeRuleService(WebContext holder) {
        super(holder);
    }
}
