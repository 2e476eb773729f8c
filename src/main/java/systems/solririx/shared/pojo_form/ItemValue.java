/*
 * One form choice: a String key and a value of type T, both handed to KeyValue.
 */
package systems.solririx.shared.pojo_form;

import lombok.NoArgsConstructor;
import systems.solririx.shared.entity.KeyValue;

@NoArgsConstructor
public class ItemValue<T> extends KeyValue {
    public ItemValue(String key, T value) {
        super(key, value);
    }
}
