/*
 * Describes a saved table layout as an entity: a name, a topic, column order and visible columns,
 * a stored query, and menu placement with a URL; asValue returns the name.
 */
package systems.solririx.shared.ui_settings.model;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;

import java.util.List;

import lombok.Data;
import org.hibernate.annotations.JdbcTypeCode;
import org.hibernate.type.SqlTypes;

import systems.solririx.shared.annotations.DeleteStrategy;
import systems.solririx.shared.controller.items.magic.MagicRequest;
import systems.solririx.shared.converters.MagicQueryConverter;
import systems.solririx.shared.mongo.model.StringAssignableEntity;

@Entity
@DeleteStrategy(value = DeleteStrategy.MARK_DELETED,selfOnly = true)
@Data
public class TableSettingModel extends StringAssignableEntity {
    private String name;
    @Column(columnDefinition = "varchar(1500)")
    private String topic;
    /**
     * Both lists are element collections, so their strings are stored apart from the entity's own
     * columns.
     */
    @ElementCollection
    private List<String> fieldsOrder;
    @ElementCollection
    List<String> visibleFields;
    /**
     * The query is kept as JSON in a text column, with MagicQueryConverter mapping between
     * MagicRequest and its stored form.
     */
    @Column(columnDefinition = "text")
    @JdbcTypeCode(SqlTypes.JSON)
    @Convert(converter = MagicQueryConverter.class)
    private MagicRequest magicQuery;
    /**
     * Boxed Boolean, so besides true and false it can be null.
     */
    private Boolean addToMenu;
    @Column(columnDefinition = "varchar(1500)")
    private String url;

    @Override
    public String asValue() {
        return name;
    }
}
