/*
 * Finds the current user from the request's bearer token and builds filters for the current user's
 * rows. getUserDataId reads the Authorization header of the current servlet request. It sends the
 * token with this service's scope id to TokenProviderClient and takes the user id from the answer.
 * belongsToMeSpecification calls it on each use and picks a Mongo or Postgres filter by entity
 * type.
 */
package systems.solririx.shared.beans;

import java.io.Serializable;

import org.springframework.http.HttpHeaders;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import systems.solririx.shared.annotations.security.ISecurityUtils;
import systems.solririx.shared.auth_client.client.TokenProviderClient;
import systems.solririx.shared.auth_client.form.UserTokenDTO;
import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.entity.TokenData;
import systems.solririx.shared.model.AbstractUserAssignableElement;
import systems.solririx.shared.mongo.repository.MongoSpecification;
import systems.solririx.shared.mongo.service.StringIdEntity;
import systems.solririx.shared.postgres.repository.PostgresSpecification;
import systems.solririx.shared.repository.AbstractDataFilter;
import systems.solririx.shared.utils.ApplicationContext;

/**
 * The current user is the user of the request's bearer token, read with this service's scope.
 */
@Service
public class SecurityUtilsImpl extends ApplicationContext implements ISecurityUtils {

    public SecurityUtilsImpl(WebContext context) {
        super(context);
    }

    @Override
    public Serializable getUserDataId() {
        // With no servlet request bound to the thread, there are no request attributes and so no
        // user: null.
        if (!(RequestContextHolder.getRequestAttributes() instanceof ServletRequestAttributes attributes)) return null;
        String header = attributes.getRequest().getHeader(HttpHeaders.AUTHORIZATION);
        // The header must start with "Bearer " exactly. A missing header, another scheme or a
        // lower-case "bearer" gives null.
        if (header == null || !header.startsWith("Bearer ")) return null;
        // Strips the 7-character prefix: "Bearer abc" gives token "abc". The scope is the scope id
        // setting as text, and String.valueOf turns an unset setting into "null".
        TokenData token = new TokenData(header.substring("Bearer ".length()), String.valueOf(getContext().getEnv("dennis.systems.security.scope.id")));
        // Nothing is cached here, so every call, and so every filter built below, asks the token
        // client again.
        UserTokenDTO dto = getBean(TokenProviderClient.class).getAuthentication(token);
        return dto == null ? null : dto.getUserId();
    }

    @Override
    public <T> AbstractDataFilter<T> belongsToMeSpecification(Class<T> type, WebContext.LocalWebContext context) {
        // Types that extend StringIdEntity get the Mongo filter; every other type gets the
        // Postgres filter.
        AbstractDataFilter<T> filter = StringIdEntity.class.isAssignableFrom(type) ? new MongoSpecification<>() : new PostgresSpecification<>();
        Serializable user = getUserDataId();
        // With no user, the user id field gets the of(..., "null", null) condition instead of an
        // equality. With a user, rows whose user id equals it are selected.
        return user == null ? filter.of(AbstractUserAssignableElement.USER_DATA_ID, "null", null)
                : filter.eq(AbstractUserAssignableElement.USER_DATA_ID, user);
    }
}
