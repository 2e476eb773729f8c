/*
 * Declares the Spring repository for personal settings records; it inherits every operation from
 * PaginationRepository and adds none.
 */
package systems.solririx.shared.ps.repository;

import org.springframework.stereotype.Repository;

import systems.solririx.shared.ps.model.PersonalSettingsModel;
import systems.solririx.shared.repository.PaginationRepository;

@Repository
public interface PersonalSettingsRepo extends PaginationRepository<PersonalSettingsModel> {
}
