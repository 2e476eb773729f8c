package systems.solririx.shared.beans;

import systems.solririx.shared.model.IDPresenter;
import systems.solririx.shared.repository.AbstractDataFilter;

/**
 * Gives the services a new, empty filter of the store they use.
 */
public interface AbstractDataFilterProvider {
    <T extends IDPresenter<?>> AbstractDataFilter<T> get();
}
