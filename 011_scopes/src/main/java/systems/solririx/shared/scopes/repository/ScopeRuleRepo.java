/*
 * Repository for ScopeRuleModel entities; all its methods come from PaginationRepository.
 */
package systems.solririx.shared.scopes.repository;

import systems.solririx.shared.repository.PaginationRepository;
import systems.solririx.shared.scopes.model.ScopeRuleModel;

public interface ScopeRuleRepo extends PaginationRepository<ScopeRuleModel> {
}
