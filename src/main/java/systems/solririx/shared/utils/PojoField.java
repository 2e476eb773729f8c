/*
 * Serializable description of one form field, built by reading its PojoFormElement annotation and
 * translating its label and note through the web context. Lombok's @Data generates the accessors
 * that from uses to fill each property.
 */
package systems.solririx.shared.utils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.SneakyThrows;
import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.entity.KeyValue;
import systems.solririx.shared.pojo_form.DataProvider;
import systems.solririx.shared.pojo_form.PojoFormElement;

@Data
public class PojoField implements Serializable {

    private String translation;
    private Integer order;
    private String field;
    private String type;
    private boolean required, visible, showPlaceHolder, checked, showLabel;
    List<KeyValue> dataProviders = new ArrayList<>();
    private String searchField, searchType, fieldNote, placeHolder;

    /**
     * Without PojoFormElement, the field gets order 0, type text and an empty placeholder, and it
     * is hidden and not required but shows its label.
     */
    @SneakyThrows
    public static PojoField from(Field x, WebContext.LocalWebContext context) {

        PojoField field = new PojoField();
        PojoFormElement element = x.getAnnotation(PojoFormElement.class);
        field.setField(x.getName());
        // The label key is the declaring class's simple name, a dot and the field name, so field
        // email on UserForm gives UserForm.email.
        field.setTranslation(context.getMessageTranslation(x.getDeclaringClass().getSimpleName() + "." + x.getName()));
        field.setOrder(element == null ? 0 : element.order());
        field.setRequired(element != null && element.required());
        field.setVisible(element != null && element.visible());
        field.setType(element == null ? "text" : element.type());
        field.setPlaceHolder(element == null ? "" : element.placeHolder());
        field.setShowPlaceHolder(element != null && element.showPlaceHolder());
        field.setChecked(element != null && element.checked().checked());
        field.setShowLabel(element == null || element.showLabel());
        if (element != null) {
            field.setSearchField(element.objectChooserStringField());
            field.setSearchType(element.objectChooserType());
            field.setFieldNote(context.getMessageTranslation(element.fieldNote()));
            // DataProvider.class itself marks that there is no provider; any other class is built
            // with its no-argument constructor, and its items are added as choices.
            if (element.dataProvider() != null && !(element.dataProvider() == DataProvider.class)) {
                ArrayList items = element.dataProvider().getConstructor().newInstance().getItems(context);
                field.getDataProviders().addAll(items);
            }
        }
        return field;
    }


}
