/*
 * Spring repository bean for ScopeModel records; it declares no methods, so every operation is
 * inherited from PaginationRepository.
 */
package systems.solririx.shared.scopes.repository;

import org.springframework.stereotype.Repository;

import systems.solririx.shared.postgres.repository.PaginationRepository;
import systems.solririx.shared.scopes.model.ScopeModel;

@Repository
public interface ScopeRepo extends PaginationRepository<ScopeModel> {
}
