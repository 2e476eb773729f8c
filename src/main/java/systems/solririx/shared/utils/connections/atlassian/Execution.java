package systems.solririx.shared.utils.connections.atlassian;

import lombok.Data;

/**
 * State of a DataRequest's run.
 */
@Data
public class Execution {
}
