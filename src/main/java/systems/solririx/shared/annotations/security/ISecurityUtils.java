package systems.solririx.shared.annotations.security;

import java.io.Serializable;

import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.repository.AbstractDataFilter;

public interface ISecurityUtils {

    /**
     * Id of the user of the current request, or null outside a signed-in request.
     */
    Serializable getUserDataId();

    /**
     * Filter for the rows of the given type that belong to the current user.
     */
    <T> AbstractDataFilter<T> belongsToMeSpecification(Class<T> type, WebContext.LocalWebContext context);
}
