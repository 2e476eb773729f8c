/*
 * Records history for entities with string ids: an edit stores before and after JSON snapshots,
 * and a delete stores one JSON snapshot keyed by the id and the simple class name. A delete is
 * refused if a record for that pair already exists, and throwIfDeleted lets callers run the same
 * check before acting. Each method first reads a configuration flag that defaults to true and
 * returns at once when it is false. The history services are looked up from the context on every
 * call, not held in fields.
 */
package systems.solririx.shared.model_history.bean;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Primary;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

import systems.solririx.shared.beans.AbstractEditDeleteHistoryBean;
import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.exceptions.DeleteNotPossibleException;
import systems.solririx.shared.exceptions.ItemWasDeletedException;
import systems.solririx.shared.exceptions.StatusException;
import systems.solririx.shared.model_history.model.DeleteHistoryModel;
import systems.solririx.shared.model_history.model.EditHistoryModel;
import systems.solririx.shared.model_history.service.DeleteHistoryService;
import systems.solririx.shared.model_history.service.EditHistoryService;
import systems.solririx.shared.mongo.service.StringIdEntity;
import systems.solririx.shared.utils.Mapper;

@Service
@Primary
public class MongoSaveEditDeleteHistory extends AbstractEditDeleteHistoryBean<StringIdEntity, String> {

    private static final Logger log = LoggerFactory.getLogger(MongoSaveEditDeleteHistory.class);


    /**
     * Creates a new MongoSaveEditDeleteHistory
     */
    public MongoSaveEditDeleteHistory(WebContext context) {
        super(context);
    }

    @Override
    public void edit(StringIdEntity from, StringIdEntity to) {
        // The flag is read on each call, so it can change without re-creating this bean; only an
        // explicit false skips saving.
        if (!getContext().getEnv("global.app.model_history.edit_allowed", true)) {
            return;
        }
        // EditHistoryModel.from takes the id and type from the first argument and serializes both
        // objects.
        EditHistoryModel editHistoryModel = EditHistoryModel.from(from, to);
        getContext().getBean(EditHistoryService.class).save(editHistoryModel);
    }

    @Override
    public void delete(String id, StringIdEntity model) {
        if (!getContext().getEnv("global.app.model_history.delete_allowed", true)) {
            return;
        }
        // This check runs after the flag check, so with delete history disabled a null id or model
        // returns quietly instead of throwing.
        if (id == null || model == null) throw new DeleteNotPossibleException("id_or_model_are_null", id);
        // An object deleted before reaches the caller; any other exception raised in this block is
        // caught below, logged at debug level and, by default, dropped.
        try {
            DeleteHistoryModel deleteHistoryModel = new DeleteHistoryModel();
            deleteHistoryModel.setDeletedDate(new Date());
            // The snapshot comes from the shared Mapper.mapper rather than
            // DeleteHistoryModel.from, so id and type are set by hand below.
            deleteHistoryModel.setContent(Mapper.mapper.writeValueAsString(model));
            deleteHistoryModel.setClassDeletedObject(model.getClass().getSimpleName());
            deleteHistoryModel.setIdDeletedObject(id);
            // The type name is the model's simple name, as throwIfDeleted looks it up.
            boolean deletedObjectExists = getBean(DeleteHistoryService.class).
                    existsByTypeAndDeletedId(id, model.getClass().getSimpleName());
            // Deleting the same id and type twice throws here instead of writing a second history
            // record.
            if (deletedObjectExists) throw new ItemWasDeletedException(id, model.getClass());
            getBean(DeleteHistoryService.class).save(deleteHistoryModel);
        } catch (ItemWasDeletedException e) {
            throw e;
        } catch (Exception e) {
            log.debug("cannot save object history: ", e);
            // This flag defaults to false, so by default a failed serialization or save is only
            // logged and the delete goes on unrecorded.
            if (getContext().
                    getEnv("global.app.model_history.delete_throw_error_on_exception", false)) {
                throw new StatusException("global.app.delete_model_history.not_possible", HttpStatus.NOT_EXTENDED);
            }
        }
    }

    @Override
    public void throwIfDeleted(String id, Class model) {
        // This reuses the delete_allowed flag, so turning off delete history also turns off this
        // check.
        if (!getContext().getEnv("global.app.model_history.delete_allowed", true)) {
            return;
        }
        // Unlike delete, a null id or class is not an error here; nothing is checked.
        if (model == null || id == null) return;
        boolean deletedObjectExists = getBean(DeleteHistoryService.class).
                existsByTypeAndDeletedId(id, model.getSimpleName());
        if (deletedObjectExists) throw new ItemWasDeletedException(id, model);
    }
}
