/*
 * Looks up stored server configs by their ServerTypeProvider type, on top of the paging service
 * that DataRetrieverDescription binds to ServerConfig and ServerConfigRepo. findByType chooses the
 * query by its active flag.
 */
package systems.solririx.shared.servers.service;

import org.springframework.stereotype.Service;

import systems.solririx.shared.annotations.DataRetrieverDescription;
import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.postgres.service.PaginationService;
import systems.solririx.shared.servers.model.ServerConfig;
import systems.solririx.shared.servers.repository.ServerConfigRepo;

@Service
@DataRetrieverDescription(model = ServerConfig.class, repo = ServerConfigRepo.class)
public class ServerConfigService extends PaginationService<ServerConfig> {
    public ServerConfigService(WebContext holder) {
        super(holder);
    }

    /**
     * The active config of the type, or with active false the first of that type; null when none.
     */
    public ServerConfig findByType(Long type, boolean active) {
        // The cast reaches the derived query of ServerConfigRepo, which returns the first row
        // whose active is true and whose type matches.
        if (active) return ((ServerConfigRepo) getRepository()).findFirstByActiveIsTrueAndType(type).orElse(null);
        // With active false, only the type is filtered, so the first match may be active or not.
        return getRepository().filteredFirst(getFilterImpl().eq("type", type)).orElse(null);
    }
}
