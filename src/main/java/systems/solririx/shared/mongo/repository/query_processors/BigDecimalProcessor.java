/*
 * Query processor for BigDecimal fields. getValue passes null and BigDecimal through and builds
 * any other value from its string form, so 5 becomes 5 and "5.10" becomes 5.10.
 */
package systems.solririx.shared.mongo.repository.query_processors;

import java.math.BigDecimal;

import org.springframework.data.mongodb.core.query.Criteria;

import systems.solririx.shared.repository.AbstractDataFilter;

public class BigDecimalProcessor extends AbstractClassProcessor {
    public BigDecimalProcessor(AbstractDataFilter<?> dataFilter, Criteria root) {
        super(dataFilter, root);
    }

    @Override
    public Object getValue(Object inputValue) {
        if (inputValue == null || inputValue instanceof BigDecimal) return inputValue;
        // Text that is not a number, such as "abc", throws NumberFormatException.
        return new BigDecimal(String.valueOf(inputValue));
    }
}
