package systems.solririx.shared.servers.providers;

/**
 * The types of ServerConfig.
 */
public class ServerTypeProvider {
    public static final Long VIRTUAL_AUTH = 1L;
}
