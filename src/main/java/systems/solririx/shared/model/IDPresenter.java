package systems.solririx.shared.model;

import java.io.Serializable;

public interface IDPresenter<ID extends Serializable> {
    ID getId();

    /**
     * Display value of the object; the id unless a class says otherwise.
     */
    default String asValue() {
        return String.valueOf(getId());
    }
}
