/*
 * Parses JWTs signed with a per-scope secret from the environment and maps their claims into
 * UserTokenDTO objects. validateToken checks signature and expiry and returns the DTO with scope
 * and due date, or null after a logged parse failure. getAuthentication reads roles and user
 * fields too, but lets parse errors propagate. Both get their key from getSecretKey, which turns a
 * scope without a configured secret into ScopeException.
 */
package systems.solririx.shared.auth_client.client;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.Jws;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.MalformedJwtException;
import io.jsonwebtoken.UnsupportedJwtException;
import io.jsonwebtoken.security.SecurityException;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

import systems.solririx.shared.auth_client.exception.ScopeException;
import systems.solririx.shared.auth_client.exception.TokenExpiredException;
import systems.solririx.shared.auth_client.form.UserData;
import systems.solririx.shared.auth_client.form.UserTokenDTO;
import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.entity.TokenData;
import systems.solririx.shared.utils.ApplicationContext;

@Service
public class TokenProviderClient extends ApplicationContext {

    private static final Logger log = LoggerFactory.getLogger(TokenProviderClient.class);

    /**
     * Claim keys read from the token payload when building the user data below.
     */
    public static final String AUTHORITIES_KEY = "groups";

    public static final String USER_ID = "user_id";

    public static final String USER_EMAIL = "email";

    public static final String USER_LOGIN = "bid";

    public static final String USER_INNER_NUMBER = "userDataId";

    public static final String ISSUER = "usb";

    public static final String PURCHASES = "prchs";

    public static final String LANG = "lang";

    public TokenProviderClient(WebContext context) {
        super(context);
    }



    /**
     * Copies token and scope into a new DTO and delegates; the scope passed in only selects the
     * key and is then replaced by the token's own claim.
     */
    public UserTokenDTO validateToken(TokenData token) {
        UserTokenDTO dto = new UserTokenDTO();
        dto.setToken(token.getToken());
        dto.setScope(token.getScope());
        return validateToken(dto);
    }

    public UserTokenDTO validateToken(UserTokenDTO dto) {

        try {
            // The "Bearer " prefix is stripped before parsing, so both header values and bare
            // tokens are accepted.
            Jws<Claims> claimsJws  = Jwts.parser()
                    .setSigningKey(getSecretKey(dto.getScope()).getBytes())
                    .build()
                    .parseSignedClaims (dto.getToken().replace("Bearer ", ""));
            Date due =  claimsJws.getPayload().getExpiration();
            // The returned scope is the token's "scope" claim, which can differ from the scope
            // used to pick the signing key.
            String scope = claimsJws.getBody().get("scope", String.class);
            dto.setScope(scope);
            // Compares expiry and current time in milliseconds; a past expiry throws
            // TokenExpiredException carrying the token string instead of returning null.
            if(due.getTime()<new Date().getTime()) throw new TokenExpiredException(dto.getToken());
            dto.setDue(due);
            return dto;
        } catch (SecurityException | MalformedJwtException e) {
            log.info("Invalid JWT signature.");
            log.trace("Invalid JWT signature trace: {0}", e);
        } catch (ExpiredJwtException e) {
            log.info("Expired JWT token.");
            log.trace("Expired JWT token trace: {0}", e);
        } catch (UnsupportedJwtException e) {
            log.info("Unsupported JWT token.");
            log.trace("Unsupported JWT token trace: {0}", e);
        } catch (IllegalArgumentException e) {
            log.info("JWT token compact of handler are invalid.");
            log.trace("JWT token compact of handler are invalid trace: {0}", e);
        } catch (Throwable t){
            // Anything outside the four logged groups is rethrown unchanged.
            throw t;
        }
        // Reached only after one of the logged parse failures, so callers must treat null as an
        // invalid token.
        return null;
    }

    public UserTokenDTO getAuthentication(TokenData tokenData) {

        String token = tokenData.getToken();

        // A null, blank or literal "null" token returns null before any parsing is tried.
        if(token == null || token.trim().isEmpty() || token.equals("null")) return null;

        // Unlike validateToken there is no prefix stripping and no try block, so a "Bearer " token
        // or a bad signature makes this call throw.
        Claims claims = Jwts.parser()
                .setSigningKey(getSecretKey(tokenData.getScope()).getBytes())
                .build()
                .parseSignedClaims(token)
                .getPayload();


        UserTokenDTO dto = new UserTokenDTO();
        dto.setDue(claims.getExpiration());
        dto.setRoleListFromGD((List)claims.get(AUTHORITIES_KEY));
        dto.setToken(token);
        dto.setScope(claims.get("scope", String.class));

        UserData userData = new UserData();
        userData.setLogin(claims.getSubject());
        // Going through String.valueOf lets an Integer or Long claim parse alike; an absent claim
        // becomes "null" and Long.valueOf throws NumberFormatException.
        userData.setId(Long.valueOf(String.valueOf(claims.get(USER_ID))));
        userData.setEmail(String.valueOf(claims.get(USER_EMAIL)));
        // Overwrites the login set from the subject, so the "bid" claim's value is the one kept;
        // an absent claim becomes the string "null".
        userData.setLogin(String.valueOf(claims.get(USER_LOGIN)));
        userData.setPurchases((List)claims.get(PURCHASES));
        dto.setUserData(userData);
        return dto;
    }


    /**
     * The property name is the prefix plus the scope, e.g. scope "web" reads
     * "dennis.systems.security.secret_web"; a null scope reads the name ending in "secret_null".
     */
    public String getSecretKey(String scope){
        try {
            Object res = getContext().getEnv("dennis.systems.security.secret_" + scope);
            // Forces a missing property into the catch so every failure surfaces as the same
            // ScopeException message key.
            if(res == null) throw new RuntimeException();
            return String.valueOf(res);
        }catch (Exception e){
            throw new ScopeException("global.scope.not_supported");
        }
    }


}
