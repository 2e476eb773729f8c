/*
 * Serializable pair of a text key and a value of any type, with Lombok accessors and both
 * constructors.
 */
package systems.solririx.shared.entity;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class KeyValue implements Serializable {
    private String key;
    private Object value;
}
