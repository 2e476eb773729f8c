package systems.solririx.shared.stubs;

import java.util.List;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.MongoVersion;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * Stand-in for MongoDB: mongo-java-server on its memory backend (nothing is kept on disk). It
 * reports MongoDB 4.2, wire version 8, the least that the driver of Spring Boot 3.5 accepts.
 * Run: mvn -q test-compile exec:java -Dexec.mainClass=systems.solririx.shared.stubs.MongoStub -Dexec.args=PORT
 */
public class MongoStub {
    private static final MongoVersion MONGO_4_2 = new MongoVersion() {
        @Override
        public List<Integer> getVersionArray() {
            return List.of(4, 2, 0);
        }

        @Override
        public int getWireVersion() {
            return 8;
        }
    };

    public static MongoServer start(int port) {
        MongoServer server = new MongoServer(new MemoryBackend().version(MONGO_4_2));
        server.bind("localhost", port);
        return server;
    }

    public static void main(String[] args) throws InterruptedException {
        MongoServer server = start(Integer.parseInt(args[0]));
        System.out.println("MongoDB stand-in on " + server.getConnectionString());
        Thread.currentThread().join();
    }
}
