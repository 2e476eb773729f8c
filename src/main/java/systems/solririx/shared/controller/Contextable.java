/*
 * Lets default methods in extending interfaces, such as MagicList's, reach a LocalWebContext.
 */
package systems.solririx.shared.controller;

import systems.solririx.shared.config.WebContext;

public interface Contextable {
    WebContext.LocalWebContext getContext();
}
