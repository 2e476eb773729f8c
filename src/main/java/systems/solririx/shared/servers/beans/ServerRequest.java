/*
 * Builds and sends one HTTP call with RestTemplate through a fluent API. server picks the host,
 * the other setters fill the headers, path, scope parameter and error handlers, and an execute
 * method sends the request. Nothing is sent before a host is set. HTTP error statuses raised by
 * RestTemplate are turned back into a response, so validateExceptions treats every status the same
 * way.
 */
package systems.solririx.shared.servers.beans;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.HttpStatusCodeException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

import systems.solririx.shared.auth_client.client.AbstractServerRequest;
import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.exceptions.StandardException;
import systems.solririx.shared.servers.exception.ServerException;
import systems.solririx.shared.servers.model.ServerConfig;
import systems.solririx.shared.servers.service.ServerConfigService;
import systems.solririx.shared.utils.Supplier;

/**
 * One request to a server of a ServerConfig type. The server is the stored active config of that
 * type or, when none is stored, the servers.central.host setting. An error status goes to the
 * handler of that status, else to the any-status handler, else becomes StandardException.
 */
public class ServerRequest<T> implements AbstractServerRequest<T> {
    /**
     * Carries the chosen auth mode, virtual or default; headers.set replaces the value, so the
     * last call wins.
     */
    public static final String AUTH_TYPE_HEADER = "X-Auth-Type";

    private final RestTemplate restTemplate;
    private final WebContext context;
    /**
     * Kept across calls on this instance, so token and auth headers set once go out on every later
     * execute.
     */
    private final HttpHeaders headers = new HttpHeaders();
    /**
     * Keyed by status code; a second handler for the same status replaces the first.
     */
    private final Map<Integer, Supplier<?>> errorHandlers = new HashMap<>();
    private Supplier<?> anyErrorHandler;
    private String host;
    /**
     * Empty by default, so without uri the request goes to the host root.
     */
    private String uri = "";
    private String scope;

    public ServerRequest(RestTemplate restTemplate, WebContext context) {
        this.restTemplate = restTemplate;
        this.context = context;
    }

    /**
     * A login with this service's own credentials.
     */
    @Override
    public AbstractServerRequest<T> virtualAuth() {
        headers.set(AUTH_TYPE_HEADER, "virtual");
        return this;
    }

    @Override
    public AbstractServerRequest<T> defaultAuthType() {
        headers.set(AUTH_TYPE_HEADER, "default");
        return this;
    }

    @Override
    public AbstractServerRequest<T> uri(String uri) {
        this.uri = uri;
        return this;
    }

    @Override
    public AbstractServerRequest<T> server(Long type) {
        ServerConfig config = context.getBean(ServerConfigService.class).findByType(type, true);
        // A stored config wins, and servers.central.host is read only when none is found; the cast
        // expects that setting to be a String.
        host = config != null ? config.getHost() : (String) context.getEnv("servers.central.host");
        // Neither source gave a host, so the failure happens here rather than at execute.
        if (host == null) throw new ServerException("server_not_configured " + type);
        return this;
    }

    @Override
    public AbstractServerRequest<T> token(String token) {
        // Sets the Authorization header to Bearer plus the token; a later call replaces it.
        headers.setBearerAuth(token);
        return this;
    }

    /**
     * Sends this service's scope as the "scope" parameter.
     */
    @Override
    public AbstractServerRequest<T> scope() {
        // The setting is read when scope() is called, not when the request is sent.
        scope = String.valueOf(context.getEnv("dennis.systems.security.scope.id"));
        return this;
    }

    @Override
    public AbstractServerRequest<T> onErrorStatusError(int status, Supplier<?> exception) {
        errorHandlers.put(status, exception);
        return this;
    }

    @Override
    public AbstractServerRequest<T> onAnyErrorStatusError(Supplier<?> exception) {
        anyErrorHandler = exception;
        return this;
    }

    @Override
    public <E> T executePost(E body, Class<T> result) {
        return execute(HttpMethod.POST, body, result);
    }

    @Override
    public <E> T executeGet(Class<T> result) {
        return execute(HttpMethod.GET, null, result);
    }

    @Override
    public void executeDelete(Class<T> result) {
        execute(HttpMethod.DELETE, null, result);
    }

    @Override
    public void validateExceptions(ResponseEntity<T> response) {
        // Only 4xx and 5xx count as errors; other statuses return with no check.
        if (!response.getStatusCode().isError()) return;
        // A handler for the exact status beats the any-status one. With handlers for 404 and for
        // any status, a 404 uses the first and a 500 the second.
        Supplier<?> handler = errorHandlers.getOrDefault(response.getStatusCode().value(), anyErrorHandler);
        // If the handler returns instead of throwing, StandardException is still thrown below.
        if (handler != null) handler.get(response.getStatusCode());
        throw new StandardException("not_able_to_get_result_status", String.valueOf(response.getStatusCode()));
    }

    @Override
    public String getCurrentScope() {
        return scope;
    }

    private T execute(HttpMethod method, Object body, Class<T> result) {
        // Checked again because server may never have been called.
        if (host == null) throw new ServerException("server_not_set");
        String base = host.contains("://") ? host : "http://" + host;
        // Trailing slashes of the base and leading slashes of the uri are cut and one slash joins
        // them. For example, a base ending in "/" and a uri "/users" give base plus "/users".
        UriComponentsBuilder url = UriComponentsBuilder.fromUriString(base.replaceAll("/+$", "") + "/" + uri.replaceAll("^/+", ""));
        // Added only after scope() was called.
        if (scope != null) url.queryParam("scope", scope);
        ResponseEntity<T> response;
        try {
            response = restTemplate.exchange(url.build().toUri(), method, new HttpEntity<>(body, headers), result);
        } catch (HttpStatusCodeException e) {
            // Only the status is kept and the error body is dropped; validateExceptions then
            // decides what to throw. Other exceptions, such as I/O failures, propagate unchanged.
            response = ResponseEntity.status(e.getStatusCode()).build();
        }
        validateExceptions(response);
        // Reached only for non-error statuses; the body can be null, for example on 204.
        return response.getBody();
    }
}
