package systems.solririx.shared.service;

import lombok.SneakyThrows;
import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.entity.BaseEntity;
import systems.solririx.shared.exceptions.ItemForAddContainsIdException;
import systems.solririx.shared.exceptions.ItemNotFoundException;
import systems.solririx.shared.exceptions.UnmodifiedItemSaveAttempt;

public interface AddEditFormService<DB_TYPE extends BaseEntity> extends AbstractService<DB_TYPE> {

    /**
     * Saves the entity's form after passing it through preAdd
     *
     * @param form The entity's form that is needed to be saved
     * @return The saved entity
     */
    @SneakyThrows
    default DB_TYPE saveForm(DB_TYPE form) throws ItemForAddContainsIdException {
        // The instance returned by preAdd is what gets saved, not necessarily the form passed in.
        DB_TYPE modified = preAdd(form);
        return save(modified, false);
    }

    /**
     * Updates an existing entity from the form after passing it through preEdit
     *
     * @param form The entity's form that is needed to be saved
     * @return The saved entity
     * @throws ItemNotFoundException if no entity with the form's id exists
     */
    @SneakyThrows
    default DB_TYPE editForm(DB_TYPE form) throws ItemNotFoundException, UnmodifiedItemSaveAttempt {
        // The form must carry the id of an existing row; an unknown id throws
        // ItemNotFoundException.
        DB_TYPE original = getRepository().findById(form.getId())
                .orElseThrow(()-> new ItemNotFoundException("Update is not possible as far as object doesn't exists : " + form.getId()));

        // preEdit receives both the submitted form and the stored original; its result is saved.
        DB_TYPE modifiedItem = preEdit(form, original);

        return save(modifiedItem, true);
    }

    @Deprecated
    default DB_TYPE save(DB_TYPE object, boolean edit){
        return getRepository().save(object);
    }

    @Override
    WebContext.LocalWebContext getContext();
}
