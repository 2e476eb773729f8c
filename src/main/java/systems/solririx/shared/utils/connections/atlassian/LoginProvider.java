package systems.solririx.shared.utils.connections.atlassian;

/**
 * Gives a DataRequest its login.
 */
public interface LoginProvider {
}
