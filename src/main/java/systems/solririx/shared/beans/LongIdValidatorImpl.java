/*
 * Registers the primary Spring IdValidator bean for Long ids, deciding when an id counts as set.
 */
package systems.solririx.shared.beans;

import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

@Service
@Primary
public class LongIdValidatorImpl extends IdValidator<Long> {

    @Override
    public boolean isIdSet(Long id) {
        // Null, zero and negative ids count as unset, so 5L returns true and 0L returns false.
        return id != null && id > 0;
    }
}
