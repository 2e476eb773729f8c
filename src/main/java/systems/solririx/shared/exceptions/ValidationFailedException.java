/*
 * Answered with 400. It keeps the ValidationContext for the error page, and its reason joins all
 * messages with ", ": "a" and "b" give "a, b".
 */
package systems.solririx.shared.exceptions;

import lombok.Getter;
import org.springframework.http.HttpStatus;

import systems.solririx.shared.pojo_form.ValidationContext;

@Getter
public class ValidationFailedException extends StatusException {
    private final ValidationContext context;

    public ValidationFailedException(ValidationContext context) {
        super(String.join(", ", context.getValidationMessages()), HttpStatus.BAD_REQUEST);
        this.context = context;
    }
}
