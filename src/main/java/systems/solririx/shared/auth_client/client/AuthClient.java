/*
 * Gets authentication tokens from the VIRTUAL_AUTH server over REST, either for this service
 * itself or for a user who supplies a login, a password and an optional two-factor code. The
 * public login methods call a private or public token fetcher, unwrap the token string, and turn a
 * null DTO into an exception. Both fetchers fill a LoginPassword form and post it through a
 * ServerRequest chain to api/v3/auth/login, with separate handlers for 403, 401 and other error
 * statuses. Service credentials and paths are looked up on each call through the
 * ServerConfigService bean from the WebContext, with properties as the fallback.
 */
package systems.solririx.shared.auth_client.client;

import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.stereotype.Service;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

import systems.solririx.shared.auth_client.controller.AuthorizeResponse;
import systems.solririx.shared.auth_client.exception.NeedAuthorizationException;
import systems.solririx.shared.auth_client.form.LoginPassword;
import systems.solririx.shared.auth_client.form.UserTokenDTO;
import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.exceptions.AccessDeniedException;
import systems.solririx.shared.exceptions.AuthorizationFailedException;
import systems.solririx.shared.exceptions.StandardException;
import systems.solririx.shared.servers.beans.ServerRequest;
import systems.solririx.shared.servers.model.ServerConfig;
import systems.solririx.shared.servers.providers.ServerTypeProvider;
import systems.solririx.shared.servers.service.ServerConfigService;

/**
 * The bean exists only when global.auth.client.enabled is true. The default is false, so it is
 * absent unless that property is set.
 */
@Service
@ConditionalOnExpression("${global.auth.client.enabled:false}")
public class AuthClient {

    /**
     * Passed to every new ServerRequest. Apart from this and the context, the class keeps no state
     * between calls.
     */
    private final RestTemplate restTemplate;

    /**
     * Supplies both property values through getEnv and beans through getBean, so configuration is
     * read when a method runs, not when the bean is built.
     */
    private final WebContext context;

    public AuthClient(RestTemplate restTemplate, WebContext context) {
        this.restTemplate = restTemplate;
        this.context = context;
    }


    /**
     * Logs in with this service's own credentials. A null token DTO becomes AccessDeniedException.
     */
    public String login(){
        try {
            // Exceptions raised by getVirtualToken pass through unchanged. Only a null DTO is
            // turned into an exception here.
            UserTokenDTO res = getVirtualToken();
            if(res == null) throw new AccessDeniedException("user_login_password_is_incorrect");
            return res.getToken();
        }catch (Throwable t){
            throw t;
        }
    }



    /**
     * Logs in a user with an optional two-factor code. A null token DTO becomes
     * NeedAuthorizationException, which maps to 401.
     */
    public String login(String userName, String userPassword, String authCode){
        try {
            // authCode goes into the form's two-factor field exactly as given.
            UserTokenDTO res = getToken(userName, userPassword, authCode);
            if(res == null) throw new NeedAuthorizationException("auth.client.authorization.failed");
            return res.getToken();
        }catch (Throwable t){
            throw t;
        }
    }

    /**
     * Credentials come from the stored VIRTUAL_AUTH server config, or from the servers.central.*
     * properties when no such config is found.
     */
    public UserTokenDTO getVirtualToken(){
        try {
            LoginPassword param = new LoginPassword();
            // Password and login each do their own config lookup, so one service login asks
            // ServerConfigService twice.
            param.setPassword(getServerPassword());
            param.setLogin(getServerLogin());
            // Only virtualAuth() differs from the chain in getToken, which uses defaultAuthType().
            // The URI and the error handlers of the two chains should be kept identical.
            AuthorizeResponse response = (AuthorizeResponse) new ServerRequest(restTemplate, context)
                    .virtualAuth()
                    .server(ServerTypeProvider.VIRTUAL_AUTH)
                    .scope()
                    .uri("api/v3/auth/login")
                    .onErrorStatusError(403, (obj) -> {
                        throw new AccessDeniedException("user_has_no_permission_for this");
                    })
                    .onErrorStatusError(401, (obj) -> {
                        throw new AuthorizationFailedException("user_login_password_is_incorrect");
                    })
                    .onAnyErrorStatusError((obj)-> {
                        // String.valueOf turns the error object into text for the exception, and a
                        // null object becomes "null".
                        throw new StandardException("not_able_to_get_result_status", String.valueOf(obj));
                    })
                    .executePost(param, AuthorizeResponse.class);
            return response.getDto();
        } catch (HttpClientErrorException.Forbidden e) {
            // A Forbidden that escapes the request chain gets the bad-credentials message, not the
            // no-permission message used by the 403 handler.
            throw new AccessDeniedException("user_login_password_is_incorrect");
        }
    }

    /**
     * Sends the same request as getVirtualToken, but with the caller's credentials and two-factor
     * code and the default auth type. The outer catch rethrows every throwable unchanged.
     */
    private UserTokenDTO getToken(String login, String password, String authCode){
        try {
            try {
                LoginPassword param = new LoginPassword();
                param.setPassword(password);
                param.setLogin(login);
                param.setTwoFactorCode(authCode);
                AuthorizeResponse response = (AuthorizeResponse) new ServerRequest(restTemplate, context)
                        .defaultAuthType()
                        .server(ServerTypeProvider.VIRTUAL_AUTH)
                        .scope()
                        .uri("api/v3/auth/login")
                        .onErrorStatusError(403, (obj) -> {
                            throw new AccessDeniedException("user_has_no_permission_for this");
                        })
                        .onErrorStatusError(401, (obj) -> {
                            throw new AuthorizationFailedException("user_login_password_is_incorrect");
                        })
                        .onAnyErrorStatusError((obj)-> {
                            throw new StandardException("not_able_to_get_result_status", String.valueOf(obj));
                        })
                        .executePost(param, AuthorizeResponse.class);
                return response.getDto();
            } catch (HttpClientErrorException.Forbidden e) {
                throw new AccessDeniedException("user_login_password_is_incorrect");
            }
        }catch (Throwable t){
            throw t;
        }
    }

    /**
     * The stored config wins. The property is read only when no VIRTUAL_AUTH server is found.
     */
    private String getServerLogin(){
        ServerConfig server = findServer(ServerTypeProvider.VIRTUAL_AUTH);
        if(server != null){
            return server.getUserName();
        }
        return (String)context.getEnv("servers.central.user");
    }

    private ServerConfig findServer(Long type){
        // The service bean is fetched from the context on every call instead of being injected.
        // The true flag is passed to findByType as it is.
        return context.getBean(ServerConfigService.class).findByType(type, true);
    }

    /**
     * Same lookup as findServer, written inline. Keep both in step with getServerLogin so login
     * and password come from the same source.
     */
    private String getServerPassword(){
        ServerConfig server = context.getBean(ServerConfigService.class).findByType(ServerTypeProvider.VIRTUAL_AUTH, true);
        if(server != null){
            return server.getPassword();
        }
        return (String)context.getEnv("servers.central.password");
    }

    private String getRegisterLink(){
        // Returns "/register/add" when the property is not set.
        return context.getEnv("pages.auth.register_link", "/register/add");
    }

    private String getRestoreLink(){
        // Returns "/auth/profile/restore" when the property is not set.
        return context.getEnv("pages.auth.restore_link", "/auth/profile/restore");
    }

    /**
     * With a stored config, host "auth:8080" and the default request path give
     * "auth:8080/api/v3/auth".
     */
    private String getAuthPath(){
        ServerConfig server = context.getBean(ServerConfigService.class).findByType(ServerTypeProvider.VIRTUAL_AUTH, true);
        if(server !=null){
            return server.getHost() + "/" + context.getEnv("servers.auth.request_path", "api/v3/auth");
        }
        // Without a stored config, the whole path comes from servers.auth.path, and the
        // "api/v3/auth" default request path is not added.
        return (String)context.getEnv("servers.auth.path");
    }

    private String getScopeId(){
        // If getEnv returns null here, toString throws NullPointerException.
        return context.getEnv("dennis.systems.security.scope.id").toString();
    }

}
