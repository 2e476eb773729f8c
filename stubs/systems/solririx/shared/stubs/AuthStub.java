package systems.solririx.shared.stubs;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * Stand-in for the auth server (a sign-in service). It answers the login POST of AuthClient at
 * /api/v3/auth/login?scope=SCOPE with {"dto": {token, scope, due}}, the token signed (HS256) with
 * the scope's secret and holding the claims TokenProviderClient reads. Settings, as key=value:
 * secret.SCOPE=SECRET (32+ bytes), user.LOGIN=ID,PASSWORD,EMAIL[,CODE], token.minutes=60.
 * Wrong login or password: 401; a user with a code who sends none: 200 without a dto; a wrong
 * code: 403; a scope without a secret: 400.
 * Run: mvn -q test-compile exec:java -Dexec.mainClass=systems.solririx.shared.stubs.AuthStub -Dexec.args="PORT key=value ..."
 */
public class AuthStub {
    private static final ObjectMapper JSON = new ObjectMapper();

    public static HttpServer start(int port, Map<String, String> settings) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/v3/auth/login", exchange -> {
            try (exchange) {
                login(exchange, settings);
            }
        });
        server.start();
        return server;
    }

    @SuppressWarnings("unchecked")
    private static void login(HttpExchange exchange, Map<String, String> settings) throws IOException {
        Map<String, String> body = JSON.readValue(exchange.getRequestBody(), Map.class);
        String scope = UriComponentsBuilder.fromUri(exchange.getRequestURI()).build().getQueryParams().getFirst("scope");
        String secret = settings.get("secret." + scope);
        String user = settings.get("user." + body.get("login"));
        if (!"POST".equals(exchange.getRequestMethod()) || secret == null) {
            answer(exchange, 400, null);
            return;
        }
        String[] record = user == null ? new String[0] : user.split(",");
        if (record.length < 3 || !record[1].equals(body.get("password"))) {
            answer(exchange, 401, null);
            return;
        }
        if (record.length > 3 && body.get("twoFactorCode") == null) {
            answer(exchange, 200, new HashMap<>());
            return;
        }
        if (record.length > 3 && !record[3].equals(body.get("twoFactorCode"))) {
            answer(exchange, 403, null);
            return;
        }
        Date due = new Date(System.currentTimeMillis() + 60_000L * Long.parseLong(settings.getOrDefault("token.minutes", "60")));
        String token = Jwts.builder()
                .subject(body.get("login"))
                .claim("user_id", Long.valueOf(record[0]))
                .claim("bid", body.get("login"))
                .claim("email", record[2])
                .claim("groups", List.of())
                .claim("prchs", List.of())
                .claim("scope", scope)
                .expiration(due)
                .signWith(Keys.hmacShaKeyFor(secret.getBytes(StandardCharsets.UTF_8)))
                .compact();
        answer(exchange, 200, Map.of("dto", Map.of("token", token, "scope", scope, "due", due.getTime())));
    }

    private static void answer(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : JSON.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) exchange.getResponseBody().write(bytes);
    }

    public static void main(String[] args) throws IOException {
        Map<String, String> settings = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            settings.put(pair[0], pair[1]);
        }
        HttpServer server = start(Integer.parseInt(args[0]), settings);
        System.out.println("auth stand-in on port " + server.getAddress().getPort());
    }
}
