package systems.solririx.shared.utils;

import systems.solririx.shared.config.WebContext;

/**
 * Base of the beans that reach settings and other beans through the WebContext.
 */
public abstract class ApplicationContext {
    private final WebContext context;

    public ApplicationContext(WebContext context) {
        this.context = context;
    }

    public WebContext getContext() {
        return context;
    }

    public <T> T getBean(Class<T> type) {
        return context.getBean(type);
    }
}
