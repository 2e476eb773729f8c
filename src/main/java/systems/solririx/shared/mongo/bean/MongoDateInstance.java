/*
 * Supplies today's date as a LocalDate through the PrimaryDateSetter contract from one singleton
 * bean. The caller chooses T, so assigning the result to a non-LocalDate type fails with
 * ClassCastException.
 */
package systems.solririx.shared.mongo.bean;

import java.time.LocalDate;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

import systems.solririx.shared.annotations.entity.PrimaryDateSetter;

@Scope(ConfigurableBeanFactory.SCOPE_SINGLETON)
@Component
public class MongoDateInstance implements PrimaryDateSetter {

    @Override
    public <T> T getNewDateValue() {
        return (T) LocalDate.now();
    }
}
