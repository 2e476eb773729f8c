package systems.solririx.shared.config;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class WebConstants {

    /**
     * View name of a page under a controller's path: "/scopes" and "/view" give "scopes/view".
     */
    public static String asPage(String path, String page) {
        return (path + page).replaceFirst("^/+", "");
    }

    public static String asRedirect(String path, String page) {
        return "redirect:" + path + page;
    }

    /**
     * Adds the message to the path as its "message" parameter.
     */
    public static String withMessage(String message, String path) {
        return path + (path.contains("?") ? "&" : "?") + "message="
                + URLEncoder.encode(String.valueOf(message), StandardCharsets.UTF_8);
    }
}
