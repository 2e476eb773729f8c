package systems.solririx.shared.utils;

/**
 * Called with what a request answered; implementations usually throw.
 */
@FunctionalInterface
public interface Supplier<T> {
    T get(Object value);
}
