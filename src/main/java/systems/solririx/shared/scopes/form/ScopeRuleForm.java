/*
 * Describes a scope rule's fields for the shared form and list-view framework, with the same
 * fields as the scope rule entity. Annotations on each field choose its input widget, whether list
 * search covers it, and its validation. Lombok @Data generates the accessors the framework reads
 * and writes. asValue supplies the name as the record's display value.
 */
package systems.solririx.shared.scopes.form;

import lombok.Data;
import systems.solririx.shared.annotations.Validation;
import systems.solririx.shared.pojo_form.Checkable;
import systems.solririx.shared.pojo_form.PojoFormElement;
import systems.solririx.shared.pojo_view.UIAction;
import systems.solririx.shared.pojo_view.list.PojoListView;
import systems.solririx.shared.pojo_view.list.PojoListViewField;
import systems.solririx.shared.pojo_view.list.Remote;
import systems.solririx.shared.entity.DefaultForm;
import systems.solririx.shared.validation.ValueNotEmptyValidator;

@Data
@PojoListView(actions = {"download", "new", "settings"})
public class ScopeRuleForm implements DefaultForm {

    // Held in a hidden input so an edited record keeps its identity when the form is submitted.
    @PojoFormElement(type = "hidden")
    private Long id;

    // This is the only validated field here, so an empty name is rejected while every other field
    // may be left blank.
    @PojoFormElement
    @PojoListViewField(searchable = true)
    @Validation(ValueNotEmptyValidator.class)
    private String name;

    // Checkbox fields also declare a checkbox search type, so filtering the list on these flags
    // uses checkbox search rather than text search.
    @PojoFormElement(type = "checkbox", checked = @Checkable, remote = @Remote(searchType = "checkbox"))
    @PojoListViewField(searchable = true)
    private Boolean verificationRequired;

    @PojoFormElement(type = "checkbox", checked = @Checkable, remote = @Remote(searchType = "checkbox"))
    @PojoListViewField(searchable = true)
    private Boolean registrationAllowed;

    @PojoFormElement(type = "checkbox", checked = @Checkable, remote = @Remote(searchType = "checkbox"))
    @PojoListViewField(searchable = true)
    private Boolean invitationRequired;

    @PojoFormElement(type = "number")
    @PojoListViewField(searchable = true)
    private Integer verificationType;

    @PojoFormElement(type = "number")
    @PojoListViewField(searchable = true)
    private Integer tokenDuration;

    @PojoFormElement(type = "number")
    @PojoListViewField(searchable = true)
    private Integer verificationTokenDuration;

    @PojoFormElement(type = "checkbox", checked = @Checkable, remote = @Remote(searchType = "checkbox"))
    @PojoListViewField(searchable = true)
    private Boolean allowPhoneOperations;

    @PojoFormElement(type = "number")
    @PojoListViewField(searchable = true)
    private Integer triesBeforeBlock;

    // This is not a data field: its list column is hidden and only carries the edit and delete row
    // actions, with delete allowed on several selected rows, and available = false keeps it off
    // the form.
    @PojoListViewField(
            actions = {@UIAction(component = "edit"), @UIAction(component = "delete", allowOnMultipleRows = true)},
            visible = false
    )
    @PojoFormElement(available = false)
    private Integer action;

    // The form's starting value differs from the entity's default, so new records begin with
    // different rules depending on which object is created.
    @PojoFormElement(type = "text")
    @PojoListViewField(searchable = true)
    private String passwordRules = "15:SYMBOL,NUMBER,UPPER";
    // The escaped backslashes in the source yield two backslash characters in the actual value.
    @PojoFormElement(type = "text")
    @PojoListViewField(searchable = true)
    private String scopeTokenSymbols = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz!@#$%&+_&:-(*)'[{}]/\\\\}";

    // Returns the name unchanged, so a null name gives a null display value.
    public String asValue() {
        return name;
    }

}
