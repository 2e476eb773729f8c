/*
 * Lets an element hold a user-data identifier of any serializable type, set and read through
 * paired accessors.
 */
package systems.solririx.shared.model;

import java.io.Serializable;

public interface AbstractUserAssignableElement<ID_TYPE extends Serializable> {

    /**
     * Same text as the bean property name these accessors define.
     */
    String USER_DATA_ID = "userDataId";

    void setUserDataId(ID_TYPE id);

    ID_TYPE getUserDataId();

}
