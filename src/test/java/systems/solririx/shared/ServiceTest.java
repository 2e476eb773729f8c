package systems.solririx.shared;

import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import de.bwaldvogel.mongo.MongoServer;
import systems.solririx.shared.stubs.MongoStub;

/**
 * Base of the tests that run in the whole service: PostgreSQL of this machine and the MongoDB
 * stand-in, started once on a free port.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ServiceTest {
    static final MongoServer MONGO = MongoStub.start(0);

    @DynamicPropertySource
    static void settings(DynamicPropertyRegistry registry) {
        registry.add("spring.data.mongodb.uri", () -> "mongodb://localhost:" + MONGO.getLocalAddress().getPort() + "/test");
    }
}
