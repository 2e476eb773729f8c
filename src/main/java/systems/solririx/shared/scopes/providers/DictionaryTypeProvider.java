/*
 * Supplies form choices by fetching the list of type strings from the DictionaryService bean in
 * the given web context and wrapping each one as an item.
 */
package systems.solririx.shared.scopes.providers;

import java.util.ArrayList;
import java.util.List;

import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.pojo_form.DataProvider;
import systems.solririx.shared.pojo_form.ItemValue;
import systems.solririx.shared.scopes.service.DictionaryService;

public class DictionaryTypeProvider implements DataProvider<String> {
    @Override
    public ArrayList<ItemValue<String>> getItems(WebContext.LocalWebContext context){
        List<String> types = context.getBean(DictionaryService.class).getDictionaryTypes();
        ArrayList<ItemValue<String>> items = new ArrayList<>();
        for (String type : types){
            // Both ItemValue arguments are the same string, and the list keeps the service's order
            // and any duplicates.
            items.add(new ItemValue<>(type, type));
        }
        return items;
    }
}
