package systems.solririx.shared.entity;

import java.io.Serializable;

/**
 * A stored object that can be marked deleted instead of being removed.
 */
public interface AbstractEntity extends Serializable {
    boolean isDeleted();

    void setDeleted(boolean deleted);
}
