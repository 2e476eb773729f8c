/*
 * Bundles the inputs of one data request, with accessors generated by Lombok.
 */
package systems.solririx.shared.utils.connections.atlassian;

import lombok.Data;

import systems.solririx.shared.db.JobElement;

@Data
public class DataRequest {
    private Class<?> aClass;
    private LoginProvider provider;
    private Execution execution = new Execution();
    private String path = "";
    /**
     * Non-null default: a lambda returning 0L.
     */
    private JobElement jobElement = ()-> 0L;
}
