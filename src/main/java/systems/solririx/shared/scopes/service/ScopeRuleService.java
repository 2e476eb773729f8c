/*
 * Spring service for scope rules that adds no methods to PaginationService; the
 * DataRetrieverDescription annotation links it to ScopeRuleModel, ScopeRuleForm and ScopeRuleRepo,
 * and DeleteStrategy declares MARK_DELETED.
 */
package systems.solririx.shared.scopes.service;

import org.springframework.stereotype.Service;

import systems.solririx.shared.annotations.DataRetrieverDescription;
import systems.solririx.shared.annotations.DeleteStrategy;
import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.postgres.service.PaginationService;
import systems.solririx.shared.scopes.form.ScopeRuleForm;
import systems.solririx.shared.scopes.model.ScopeRuleModel;
import systems.solririx.shared.scopes.repository.ScopeRuleRepo;

@Service
@DataRetrieverDescription(
        model = ScopeRuleModel.class,
        form = ScopeRuleForm.class,
        repo = ScopeRuleRepo.class
)
@DeleteStrategy(value = DeleteStrategy.MARK_DELETED)
public class ScopeRuleService extends PaginationService<ScopeRuleModel> {
    /**
     * The WebContext is passed unchanged to the PaginationService constructor.
     */
    public ScopeRuleService(WebContext holder) {
        super(holder);
    }
}
