/*
 * Exercises the auth client against the auth server started by ServiceTest. It covers service
 * login from properties or from a stored ServerConfig, user login with and without a second
 * factor, token validation per scope, and the current user taken from a bearer token. Tokens from
 * login are turned back into user data through TokenProviderClient under the web scope.
 */
package systems.solririx.shared.auth_client;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.context.request.RequestContextHolder;

import systems.solririx.shared.ServiceTest;
import systems.solririx.shared.annotations.security.ISecurityUtils;
import systems.solririx.shared.auth_client.client.AuthClient;
import systems.solririx.shared.auth_client.client.TokenProviderClient;
import systems.solririx.shared.auth_client.exception.NeedAuthorizationException;
import systems.solririx.shared.auth_client.exception.ScopeException;
import systems.solririx.shared.auth_client.exception.TokenExpiredException;
import systems.solririx.shared.auth_client.form.UserTokenDTO;
import systems.solririx.shared.entity.TokenData;
import systems.solririx.shared.exceptions.AccessDeniedException;
import systems.solririx.shared.exceptions.AuthorizationFailedException;
import systems.solririx.shared.exceptions.StandardException;
import systems.solririx.shared.servers.model.ServerConfig;
import systems.solririx.shared.servers.providers.ServerTypeProvider;
import systems.solririx.shared.servers.service.ServerConfigService;

class AuthClientTest extends ServiceTest {
    @Autowired
    AuthClient client;
    @Autowired
    TokenProviderClient tokens;
    @Autowired
    ServerConfigService servers;
    @Autowired
    ISecurityUtils security;

    /**
     * A stored config would change later service logins, and a signed-in request would stay bound
     * to the thread, so both are cleared after each test.
     */
    @AfterEach
    void cleanUp() {
        servers.getRepository().deleteAll();
        RequestContextHolder.resetRequestAttributes();
    }

    /**
     * Resolves a token under the web scope; a null token gives null, as the last check of
     * authenticationGivesTheUserAndExpires shows.
     */
    private UserTokenDTO user(String token) {
        return tokens.getAuthentication(new TokenData(token, "web"));
    }

    private void storeAuthServer(String host, String user, String password, boolean active) {
        ServerConfig config = new ServerConfig();
        // The active config of this type is the one that the service login switches to.
        config.setType(ServerTypeProvider.VIRTUAL_AUTH);
        config.setActive(active);
        config.setHost(host);
        config.setUserName(user);
        config.setPassword(password);
        servers.save(config);
    }

    @Test
    void serviceLoginTakesTheStoredConfigOverTheProperties() {
        // With no stored config, the login uses the configured service user. An inactive config is
        // ignored, and only the active one switches the login to bob.
        assertThat(user(client.login()).getLogin()).isEqualTo("service");
        storeAuthServer(authHost(), "bob", "bob-pass", false);
        assertThat(user(client.login()).getLogin()).isEqualTo("service");
        storeAuthServer(authHost(), "bob", "bob-pass", true);
        assertThat(user(client.login()).getLogin()).isEqualTo("bob");
    }

    @Test
    void serviceLoginErrorStatuses() {
        storeAuthServer(authHost(), "bob", "wrong", true);
        assertThatThrownBy(client::login).isInstanceOf(AuthorizationFailedException.class);
        // The first config is removed so that the only active config left is the one with the bad
        // path.
        servers.getRepository().deleteAll();
        // The added path sends the login to an address the auth server does not serve, which
        // surfaces as a StandardException rather than as an authorization failure.
        storeAuthServer(authHost() + "/missing", "bob", "bob-pass", true);
        assertThatThrownBy(client::login).isInstanceOf(StandardException.class);
    }

    @Test
    void userLoginWithTwoFactorCode() {
        UserTokenDTO alice = user(client.login("alice", "alice-pass", "123456"));
        assertThat(alice.getUserData().getId()).isEqualTo(2L);
        assertThat(alice.getUserData().getEmail()).isEqualTo("alice@localhost");
        assertThat(alice.getScope()).isEqualTo("web");
        // Each failure has its own exception: no code asks for further authorization, a wrong code
        // is denied, and a wrong password fails authorization.
        assertThatThrownBy(() -> client.login("alice", "alice-pass", null)).isInstanceOf(NeedAuthorizationException.class);
        assertThatThrownBy(() -> client.login("alice", "alice-pass", "000000")).isInstanceOf(AccessDeniedException.class);
        assertThatThrownBy(() -> client.login("alice", "nope", "123456")).isInstanceOf(AuthorizationFailedException.class);
    }

    @Test
    void validateTokenChecksTheScopeSecret() {
        String token = client.login("bob", "bob-pass", null);
        // The "Bearer " prefix is accepted, and due is an epoch time in milliseconds that lies in
        // the future.
        UserTokenDTO dto = tokens.validateToken(new TokenData("Bearer " + token, "web"));
        assertThat(dto.getScope()).isEqualTo("web");
        assertThat(dto.getDue()).isGreaterThan(System.currentTimeMillis());

        // This token is signed with a different key, so validateToken returns null for it, as it
        // does for text that is not a token at all.
        String forged = Jwts.builder().subject("bob").claim("scope", "web").expiration(new Date(System.currentTimeMillis() + 60_000))
                .signWith(Keys.hmacShaKeyFor("another-secret-of-at-least-thirty-two-bytes".getBytes(StandardCharsets.UTF_8))).compact();
        assertThat(tokens.validateToken(new TokenData(forged, "web"))).isNull();
        assertThat(tokens.validateToken(new TokenData("not.a.token", "web"))).isNull();
        // An unknown scope throws instead of returning null.
        assertThatThrownBy(() -> tokens.validateToken(new TokenData(token, "unknown"))).isInstanceOf(ScopeException.class);
    }

    @Test
    void authenticationGivesTheUserAndExpires() {
        UserTokenDTO bob = user(client.login("bob", "bob-pass", null));
        assertThat(bob.getUserId()).isEqualTo(3L);
        assertThat(bob.getLogin()).isEqualTo("bob");
        // The auth server holds no roles and no purchases for bob.
        assertThat(bob.getRoleList()).isEmpty();
        assertThat(bob.getUserData().getPurchases()).isEmpty();
        assertThat(bob.validate(null)).isTrue();
        // Moving due one second into the past makes the next validate throw.
        bob.setDue(new Date(System.currentTimeMillis() - 1000));
        assertThatThrownBy(() -> bob.validate(null)).isInstanceOf(TokenExpiredException.class);
        assertThat(user(null)).isNull();
    }

    @Test
    void currentUserIsTheUserOfTheBearerToken() {
        // signIn binds a request that carries this token, and getUserDataId reads bob's id 3 from
        // it; without a header it gives null.
        signIn(client.login("bob", "bob-pass", null));
        assertThat(security.getUserDataId()).isEqualTo(3L);
        signIn(null);
        assertThat(security.getUserDataId()).isNull();
    }
}
