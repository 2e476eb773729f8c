package systems.solririx.shared.config;

import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.servlet.FlashMap;
import org.springframework.web.servlet.support.RequestContextUtils;

/**
 * The beans, settings and messages of the running service.
 */
@Component
public class WebContext {
    private final ApplicationContext context;
    private final Environment environment;
    private final LocalWebContext local = new LocalWebContext();

    public WebContext(ApplicationContext context, Environment environment) {
        this.context = context;
        this.environment = environment;
    }

    @Bean
    public static RestTemplate restTemplate() {
        return new RestTemplate();
    }

    public LocalWebContext getLocal() {
        return local;
    }

    public <T> T getBean(Class<T> type) {
        return context.getBean(type);
    }

    public Object getEnv(String key) {
        return environment.getProperty(key);
    }

    /**
     * The setting converted to the default's type, or the default when it is not set.
     */
    @SuppressWarnings("unchecked")
    public <T> T getEnv(String key, T def) {
        return environment.getProperty(key, (Class<T>) def.getClass(), def);
    }

    /**
     * The context of the current request: messages and request attributes.
     */
    public class LocalWebContext {

        /**
         * The message of the key, or the key itself when there is none.
         */
        public String getMessageTranslation(String key) {
            return context.getMessage(key, null, key, LocaleContextHolder.getLocale());
        }

        /**
         * The message of the key within this service's scope, else the key's own message.
         */
        public String getScoped(String key) {
            String scoped = getEnv("dennis.systems.security.scope.id") + "." + key;
            String message = getMessageTranslation(scoped);
            return message.equals(scoped) ? getMessageTranslation(key) : message;
        }

        /**
         * Kept for the page this request renders and, through a redirect, for the next one.
         */
        public void setAttribute(String name, Object value) {
            RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
            if (attributes instanceof ServletRequestAttributes servlet) {
                servlet.getRequest().setAttribute(name, value);
                FlashMap flash = RequestContextUtils.getOutputFlashMap(servlet.getRequest());
                if (flash != null) flash.put(name, value);
            }
        }

        public <T> T getBean(Class<T> type) {
            return WebContext.this.getBean(type);
        }

        public Object getEnv(String key) {
            return WebContext.this.getEnv(key);
        }

        public <T> T getEnv(String key, T def) {
            return WebContext.this.getEnv(key, def);
        }
    }
}
