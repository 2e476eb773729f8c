package systems.solririx.shared.pojo_form;

import java.util.ArrayList;

import systems.solririx.shared.config.WebContext;

/**
 * Gives the choices of a form field; needs a public no-argument constructor.
 */
public interface DataProvider<T> {
    ArrayList<ItemValue<T>> getItems(WebContext.LocalWebContext context);
}
