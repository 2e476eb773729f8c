/*
 * Serializable login request: login name, password and a two-factor code.
 */
package systems.solririx.shared.auth_client.form;

import java.io.Serializable;

import lombok.Data;

@Data
public class LoginPassword implements Serializable {
    private String login;
    private String password;
    private String twoFactorCode;
}
