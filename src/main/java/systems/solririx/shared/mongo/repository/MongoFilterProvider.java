/*
 * Primary AbstractDataFilterProvider bean. Each get call returns a new MongoSpecification, so
 * every filter it hands out builds Mongo criteria, and the caller picks the element type.
 */
package systems.solririx.shared.mongo.repository;

import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

import systems.solririx.shared.beans.AbstractDataFilterProvider;
import systems.solririx.shared.model.IDPresenter;
import systems.solririx.shared.repository.AbstractDataFilter;

@Service
@Primary
public class MongoFilterProvider implements AbstractDataFilterProvider {
    @Override
    public <T extends IDPresenter<?>> AbstractDataFilter<T> get() {
        return new MongoSpecification<>();
    }
}
