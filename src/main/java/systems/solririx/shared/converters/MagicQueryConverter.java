/*
 * JPA converter that stores a MagicRequest column as JSON text and reads it back with the shared
 * mapper.
 */
package systems.solririx.shared.converters;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import lombok.SneakyThrows;
import systems.solririx.shared.controller.items.magic.MagicRequest;
import systems.solririx.shared.utils.Mapper;

/**
 * Stores a MagicRequest as JSON text.
 */
@Converter
public class MagicQueryConverter implements AttributeConverter<MagicRequest, String> {
    @Override
    @SneakyThrows
    public String convertToDatabaseColumn(MagicRequest attribute) {
        // A null request is stored as NULL. SneakyThrows lets the mapper's checked exceptions pass
        // unchecked.
        return attribute == null ? null : Mapper.mapper.writeValueAsString(attribute);
    }

    @Override
    @SneakyThrows
    public MagicRequest convertToEntityAttribute(String dbData) {
        // A NULL column gives a null request, not an empty one.
        return dbData == null ? null : Mapper.mapper.readValue(dbData, MagicRequest.class);
    }
}
