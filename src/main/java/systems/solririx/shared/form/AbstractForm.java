/*
 * Serializable form whose id type is the type parameter.
 */
package systems.solririx.shared.form;

import java.io.Serializable;

public interface AbstractForm<ID extends Serializable> extends Serializable {
    ID getId();
}
