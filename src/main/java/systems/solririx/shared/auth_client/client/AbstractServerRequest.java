/*
 * Declares a chainable request builder whose setup methods each return the request, so calls can
 * be chained before one execute method sends a POST, GET or DELETE. Error suppliers registered per
 * status or for any error status sit beside validateExceptions, which takes the response entity,
 * and getCurrentScope reports the scope held.
 */
package systems.solririx.shared.auth_client.client;

import org.springframework.http.ResponseEntity;

import systems.solririx.shared.annotations.NeverNullResponse;
import systems.solririx.shared.utils.Supplier;

public interface AbstractServerRequest<T> {


    @NeverNullResponse
    public AbstractServerRequest<T> virtualAuth();

    @NeverNullResponse
    public AbstractServerRequest<T> uri(String uri);

    @NeverNullResponse
    public AbstractServerRequest<T> server(Long type);

    @NeverNullResponse
    public AbstractServerRequest<T> token(String token);

    @NeverNullResponse
    public AbstractServerRequest<T> scope();

    @NeverNullResponse
    public AbstractServerRequest<T> onErrorStatusError(int status, Supplier<?> exception);

    @NeverNullResponse
    public AbstractServerRequest<T> onAnyErrorStatusError(Supplier<?> exception);

    @Deprecated
    @NeverNullResponse
    public AbstractServerRequest<T> defaultAuthType();

    /**
     * E is the body type sent; result is the class the response body is read as, which is also
     * what the method returns.
     */
    public <E> T executePost(E body, Class<T> result);

    public void validateExceptions(ResponseEntity<T> response);

    public <E> T executeGet(Class<T> result);

    public void executeDelete(Class<T> result);

    public String getCurrentScope();

}
