/*
 * Fixes AbstractForm ids to String and adds defaults: searches sort on the id field in descending
 * order, and a form's value text comes from its toString.
 */
package systems.solririx.shared.mongo.form;

import org.springframework.data.domain.Sort;

import systems.solririx.shared.entity.KeyValue;
import systems.solririx.shared.form.AbstractForm;

public interface DefaultForm extends AbstractForm<String> {

    String ID_FIELD = "id";

    @Override
    String getId();

    default KeyValue defaultSearchOrderField() {
        return new KeyValue("id", Sort.Direction.DESC);
    }

    default String asValue() {
        return this.toString();
    }

}
