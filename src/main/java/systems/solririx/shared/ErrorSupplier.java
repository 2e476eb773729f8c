/*
 * Supplier whose onNull never returns normally: it rethrows the exception given at construction,
 * even a checked one.
 */
package systems.solririx.shared;

public class ErrorSupplier<T> implements Supplier<T> {
    private final Exception e;

    public ErrorSupplier(Exception e) {
        this.e = e;
    }

    @Override
    public T onNull() {
        sneakyThrow(e);
        // Never reached, but the compiler needs a return statement.
        return null;
    }

    // Rethrows any throwable without declaring it as checked
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
