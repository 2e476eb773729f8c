/*
 * One-method source of a value; ErrorSupplier implements it by throwing instead.
 */
package systems.solririx.shared;

public interface Supplier<T> {
    T onNull();
}
