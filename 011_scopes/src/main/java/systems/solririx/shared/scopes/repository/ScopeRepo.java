/*
 * Repository for ScopeModel entities, adding nothing to the inherited PaginationRepository
 * contract.
 */
package systems.solririx.shared.scopes.repository;

import systems.solririx.shared.repository.PaginationRepository;
import systems.solririx.shared.scopes.model.ScopeModel;

public interface ScopeRepo extends PaginationRepository<ScopeModel> {
}
