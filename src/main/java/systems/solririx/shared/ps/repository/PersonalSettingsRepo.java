/*
 * Spring repository for personal settings models; it declares no methods and inherits its query
 * and pagination operations from PaginationRepository.
 */
package systems.solririx.shared.ps.repository;

import java.io.Serializable;

import org.springframework.stereotype.Repository;

import systems.solririx.shared.postgres.repository.PaginationRepository;
import systems.solririx.shared.ps.model.PersonalSettingsModel;

@Repository
public interface PersonalSettingsRepo <ID_TYPE extends Serializable> extends PaginationRepository<PersonalSettingsModel>{

}
