/*
 * Registers a converter pair so Spring Data MongoDB writes a java.util.TimeZone as its string id
 * and reads it back from that id. A MongoCustomConversions bean also takes the place of the
 * default one Spring Boot would create.
 */
package systems.solririx.shared.mongo.bean;

import java.util.List;
import java.util.TimeZone;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.convert.converter.Converter;
import org.springframework.data.convert.ReadingConverter;
import org.springframework.data.convert.WritingConverter;
import org.springframework.data.mongodb.core.convert.MongoCustomConversions;

/**
 * Stores a TimeZone (UserSettingModel) as its id: the mapping cannot reach the JDK's own fields.
 */
@Configuration
public class MongoConversions {

    @Bean
    public MongoCustomConversions mongoCustomConversions() {
        return new MongoCustomConversions(List.of(new TimeZoneToId(), new IdToTimeZone()));
    }

    /**
     * The direction annotations make Spring Data use this converter only on writes and its partner
     * only on reads.
     */
    @WritingConverter
    static class TimeZoneToId implements Converter<TimeZone, String> {
        @Override
        public String convert(TimeZone source) {
            return source.getID();
        }
    }

    @ReadingConverter
    static class IdToTimeZone implements Converter<String, TimeZone> {
        @Override
        public TimeZone convert(String source) {
            // TimeZone.getTimeZone returns GMT for an id it does not recognise, so an unknown
            // stored id reads back as GMT instead of failing.
            return TimeZone.getTimeZone(source);
        }
    }
}
