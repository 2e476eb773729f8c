/*
 * Mixin for Spring controllers that serves, as JSON, a description of the list table for a form
 * class. fetchForm finds the form class through annotations on the implementing controller and
 * sets a default title. It then applies the form's PojoListView settings when they are present,
 * and adds one column entry per field through BeanCopier.withEach and getDescription. Column
 * captions and titles come from the context's message translation, so the implementor must supply
 * getContext().
 */
package systems.solririx.shared.controller;

import java.lang.reflect.Field;
import java.util.Objects;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import systems.solririx.shared.annotations.DataRetrieverDescription;
import systems.solririx.shared.annotations.WebFormsSupport;
import systems.solririx.shared.annotations.security.SelfOnlyRole;
import systems.solririx.shared.annotations.security.WithRole;
import systems.solririx.shared.entity.DefaultForm;
import systems.solririx.shared.pojo_view.list.PojoListView;
import systems.solririx.shared.pojo_view.list.PojoListViewField;
import systems.solririx.shared.utils.GeneratedPojoList;
import systems.solririx.shared.utils.PojoListField;
import systems.solririx.shared.utils.bean_copier.BeanCopier;

public interface MagicList<T extends DefaultForm> extends Contextable {
    @GetMapping(value = "/root/fetch/list", produces = "application/json")
    @ResponseBody
    @WithRole
    @SelfOnlyRole
    default GeneratedPojoList fetchForm() {
        // The form class comes from DataRetrieverDescription on the WebFormsSupport value class;
        // if either annotation is absent, getAnnotation yields null and this throws
        // NullPointerException.
        Class<? extends DefaultForm> form = this.getClass().getAnnotation(WebFormsSupport.class).value().getAnnotation(DataRetrieverDescription.class).form();
        GeneratedPojoList generatedPojoList = new GeneratedPojoList();
        // The default title, which a title from PojoListView replaces.
        generatedPojoList.setTableTitle(getContext().getMessageTranslation(this.getClass().getName() + " _edit"));
        if (form.getAnnotation(PojoListView.class) != null) {
            copyTo(form.getAnnotation(PojoListView.class), generatedPojoList);
        } else {
            // Without PojoListView the title is shown and the search-enabled flag is left
            // untouched.
            generatedPojoList.setShowTitle(true);
        }
        BeanCopier.withEach(form, x -> getDescription(x, generatedPojoList));
        return generatedPojoList;
    }

    /**
     * Builds one column per field and appends it, so columns follow BeanCopier's visiting order;
     * the order value is stored, not applied here.
     */
    default void getDescription(Field x, GeneratedPojoList generatedPojoList) {
        PojoListViewField el = x.getAnnotation(PojoListViewField.class);
        PojoListField field = new PojoListField();
        // Defaults for fields without PojoListViewField; format stays unset.
        if (el == null) {
            field.setOrder(0);
            field.setSearchType("text");
            field.setSearchable(false);
            field.setShowContent(true);
            field.setSortable(true);
            field.setVisible(true);
        } else {
            field.setOrder(el.order());
            field.setSearchType(el.searchType());
            field.setSearchable(el.searchable());
            field.setShowContent(el.showContent());
            field.setSortable(el.sortable());
            field.setFormat(el.format());
            field.setVisible(el.visible());
        }
        field.setField(x.getName());
        // The key is the declaring class's simple name and the field name, as in PojoField: field
        // name in a.B gives "B.name".
        field.setTranslation(getContext().getMessageTranslation(x.getDeclaringClass().getSimpleName() + "." + x.getName()));
        generatedPojoList.getFields().add(field);
    }

    default void copyTo(PojoListView annotation, GeneratedPojoList generatedPojoList) {
        generatedPojoList.setShowTitle(annotation.enableTitle());
        generatedPojoList.setSearchEnabled(annotation.enableSearching());
        // An empty title keeps the default from fetchForm, and with titles disabled no translation
        // lookup is made.
        if (annotation.enableTitle() && !Objects.equals(annotation.title(), "")) {
            generatedPojoList.setTableTitle(getContext().getMessageTranslation(annotation.title()));
        }
    }
}
