/*
 * Spring service for paginated access to scope rules; the inherited PaginationService holds the
 * logic, and the class annotation pairs ScopeRuleModel with ScopeRuleForm and ScopeRuleRepo.
 */
package systems.solririx.shared.scopes.service;

import org.springframework.stereotype.Service;

import systems.solririx.shared.annotations.DataRetrieverDescription;
import systems.solririx.shared.annotations.DeleteStrategy;
import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.scopes.form.ScopeRuleForm;
import systems.solririx.shared.scopes.model.ScopeRuleModel;
import systems.solririx.shared.scopes.repository.ScopeRuleRepo;
import systems.solririx.shared.service.PaginationService;

@Service
@DataRetrieverDescription(model = ScopeRuleModel.class, form = ScopeRuleForm.class, repo = ScopeRuleRepo.class)
@DeleteStrategy(2)
public class ScopeRuleService extends PaginationService<ScopeRuleModel> {

    /**
     * Spring injects the WebContext through this constructor and hands it unchanged to
     * PaginationService.
     */
    public ScopeRuleService(WebContext holder){
        super(holder);
    }

}
