package systems.solririx.shared.servers.model;

import jakarta.persistence.Entity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import systems.solririx.shared.entity.BaseEntity;

/**
 * A server this service calls, of a ServerTypeProvider type; host is "name:port" or a URL.
 */
@Entity
@Data
@EqualsAndHashCode(callSuper = false)
public class ServerConfig extends BaseEntity {
    private Long type;
    private Boolean active;
    private String host;
    private String userName;
    private String password;
}
