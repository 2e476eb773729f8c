package systems.solririx.shared.auth_client.controller;

import java.io.Serializable;

import lombok.Data;
import systems.solririx.shared.auth_client.form.UserTokenDTO;

/**
 * What the auth server answers to a login.
 */
@Data
public class AuthorizeResponse implements Serializable {
    private UserTokenDTO dto;
}
