package systems.solririx.shared.auth_client.form;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The user a token was issued to.
 */
@Data
public class UserData implements Serializable {
    private Long id;
    private String login;
    private String email;
    private List<String> purchases;
}
