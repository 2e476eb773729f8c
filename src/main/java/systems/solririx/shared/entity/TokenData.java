package systems.solririx.shared.entity;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A token and the scope whose secret signed it.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class TokenData implements Serializable {
    private String token;
    private String scope;
}
