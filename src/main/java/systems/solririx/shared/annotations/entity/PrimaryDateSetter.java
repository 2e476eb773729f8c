package systems.solririx.shared.annotations.entity;

/**
 * Gives the value a new object's primary date starts with.
 */
public interface PrimaryDateSetter {
    <T> T getNewDateValue();
}
