/*
 * Declares lookups of ServerConfig records filtered by type and active flag.
 */
package systems.solririx.shared.servers.repository;

import java.util.Optional;

import systems.solririx.shared.postgres.repository.PaginationRepository;
import systems.solririx.shared.servers.model.ServerConfig;

public interface ServerConfigRepo extends PaginationRepository<ServerConfig> {

    /**
     * Same check as the next method, except that the record with the given id is not counted.
     */
    boolean existsByTypeAndActiveIsTrueAndIdNot(Long type, Long id);
    boolean existsByTypeAndActiveIsTrue(Long type);

    Optional<ServerConfig> findFirstByActiveIsTrueAndType(Long type);
}
