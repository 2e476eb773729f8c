/*
 * Spring service that reads the list of dictionary types from configuration through the inherited
 * web context.
 */
package systems.solririx.shared.scopes.service;

import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Service;

import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.utils.ApplicationContext;

@Service
public class DictionaryService extends ApplicationContext {
    public DictionaryService(WebContext context) {
        super(context);
    }

    /**
     * The dictionary types of the global.dictionary.types setting, a comma-separated list.
     */
    public List<String> getDictionaryTypes() {
        // Entries are trimmed and empty ones dropped, so " a, ,b " gives [a, b] and an empty
        // setting gives an empty list. toList makes the list unmodifiable.
        return Arrays.stream(getContext().getEnv("global.dictionary.types", "").split(","))
                .map(String::trim).filter(x -> !x.isEmpty()).toList();
    }
}
