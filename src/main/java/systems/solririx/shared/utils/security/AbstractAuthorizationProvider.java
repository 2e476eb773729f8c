/*
 * Describes an authenticated user. validate checks the user against the request's local context
 * and may throw TokenExpiredException. The other methods fill in roles or give the login, password
 * and user id.
 */
package systems.solririx.shared.utils.security;

import java.io.Serializable;
import java.util.List;

import systems.solririx.shared.auth_client.exception.TokenExpiredException;
import systems.solririx.shared.config.WebContext;

/**
 * What an authorization (a token's user) offers.
 */
public interface AbstractAuthorizationProvider {
    boolean validate(WebContext.LocalWebContext context) throws TokenExpiredException;

    void setRoles(List<String> roles);

    String getLogin();

    String getPassword();

    Serializable getUserId();
}
