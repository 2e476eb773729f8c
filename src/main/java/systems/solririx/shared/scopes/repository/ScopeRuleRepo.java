/*
 * Repository interface for ScopeRuleModel records that adds nothing to PaginationRepository.
 */
package systems.solririx.shared.scopes.repository;

import systems.solririx.shared.postgres.repository.PaginationRepository;
import systems.solririx.shared.scopes.model.ScopeRuleModel;

public interface ScopeRuleRepo extends PaginationRepository<ScopeRuleModel> {
}
