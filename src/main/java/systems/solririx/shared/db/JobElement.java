/*
 * Single-method interface giving a Long job id; a lambda can implement it.
 */
package systems.solririx.shared.db;

@FunctionalInterface
public interface JobElement {
    Long getJobId();
}
