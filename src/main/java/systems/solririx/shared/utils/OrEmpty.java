/*
 * Returns value, or def when value is null; valueOrDef(null, 5) gives 5 and valueOrDef(0, 5) gives
 * 0.
 */
package systems.solririx.shared.utils;

public class OrEmpty {
    public static <T> T valueOrDef(T value, T def) {
        return value == null ? def : value;
    }
}
