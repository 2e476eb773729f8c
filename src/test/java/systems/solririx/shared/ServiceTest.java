/*
 * Starts the MongoDB server and the auth server in static fields. It feeds their ports and the
 * shared secret into the Spring properties before the context starts, and lets subclasses set the
 * Authorization header of the current request. Subclasses share one Spring Boot context on a
 * random port, with MockMvc configured.
 */
package systems.solririx.shared;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import de.bwaldvogel.mongo.MongoServer;
import systems.solririx.shared.stubs.AuthStub;
import systems.solririx.shared.stubs.MongoStub;

/**
 * Base of the tests that run in the whole service: PostgreSQL of this machine, the MongoDB
 * stand-in and the auth stand-in, each started once on a free port, and the auth client on.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
public abstract class ServiceTest {
    /**
     * The same text goes to the auth server as secret.web and to the service as its web secret, so
     * tokens that the auth server signs pass validation here.
     */
    public static final String SECRET = "test-secret-of-the-web-scope-at-least-32-bytes";
    /**
     * Port 0 lets the system pick a free port; the real port is read back from the running server.
     */
    static final MongoServer MONGO = MongoStub.start(0);
    static final HttpServer AUTH = startAuth();

    static HttpServer startAuth() {
        try {
            // Each user entry is an id, a password and an email. Alice's fourth value is the code
            // that AuthClientTest sends as her second factor.
            return AuthStub.start(0, Map.of("secret.web", SECRET,
                    "user.service", "1,service-password,service@localhost",
                    "user.alice", "2,alice-pass,alice@localhost,123456",
                    "user.bob", "3,bob-pass,bob@localhost"));
        } catch (IOException e) {
            // A static initializer cannot throw the checked IOException, so it is wrapped in an
            // unchecked one.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Gives the "name:port" form that a ServerConfig host takes, for example "localhost:54321"
     * when the server listens on 54321.
     */
    public static String authHost() {
        return "localhost:" + AUTH.getAddress().getPort();
    }

    @DynamicPropertySource
    static void settings(DynamicPropertyRegistry registry) {
        // The suppliers read the ports of the servers that the static fields have already started.
        registry.add("spring.data.mongodb.uri", () -> "mongodb://localhost:" + MONGO.getLocalAddress().getPort() + "/test");
        registry.add("global.auth.client.enabled", () -> "true");
        registry.add("servers.central.host", ServiceTest::authHost);
        registry.add("dennis.systems.security.secret_web", () -> SECRET);
    }

    /**
     * Makes the token's user the user of the current request; null leaves no user.
     */
    public static void signIn(String token) {
        // The request stays bound to the current thread until it is reset, which AuthClientTest
        // does after each test.
        MockHttpServletRequest request = new MockHttpServletRequest();
        if (token != null) request.addHeader("Authorization", "Bearer " + token);
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
    }
}
