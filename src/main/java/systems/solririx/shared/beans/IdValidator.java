package systems.solririx.shared.beans;

/**
 * Tells whether a form's id names a stored object, so its save is an edit.
 */
public abstract class IdValidator<T> {
    public abstract boolean isIdSet(T id);
}
