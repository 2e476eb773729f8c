package systems.solririx.shared.mongo.repository.query_processors;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.springframework.data.mongodb.core.query.Criteria;

import systems.solririx.shared.repository.AbstractDataFilter;

/**
 * A value that is not a Date yet: epoch milliseconds, a LocalDate, an ISO instant
 * ("2024-01-31T10:00:00Z") or an ISO date ("2024-01-31", at the start of the day here).
 */
public class DatePredicateProcessor extends AbstractClassProcessor {
    public DatePredicateProcessor(AbstractDataFilter<?> dataFilter, Criteria root) {
        super(dataFilter, root);
    }

    @Override
    public Object getValue(Object inputValue) {
        if (inputValue == null || inputValue instanceof Date) return inputValue;
        if (inputValue instanceof Number number) return new Date(number.longValue());
        if (inputValue instanceof LocalDate date) return Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
        String text = String.valueOf(inputValue);
        return text.contains("T") ? Date.from(Instant.parse(text)) : getValue(LocalDate.parse(text));
    }
}
