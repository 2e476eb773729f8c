/*
 * Base of entity services. Each call reads the DataRetrieverDescription of the concrete subclass,
 * fetches the repository bean that it names from the WebContext, and works through that
 * repository. Lookups hide rows marked deleted. preAdd and preEdit set or carry over the owner
 * fields, and delete chooses between marking and removal from DeleteStrategy. Owner fields are the
 * fields with CreatedBy plus, for an AbstractUserAssignableElement, its user id field; they are
 * read and written by reflection.
 */
package systems.solririx.shared.service;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import lombok.SneakyThrows;
import org.springframework.data.repository.CrudRepository;

import systems.solririx.shared.annotations.DataRetrieverDescription;
import systems.solririx.shared.annotations.DeleteStrategy;
import systems.solririx.shared.annotations.entity.CreatedBy;
import systems.solririx.shared.annotations.security.ISecurityUtils;
import systems.solririx.shared.beans.AbstractDataFilterProvider;
import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.entity.AbstractEntity;
import systems.solririx.shared.exceptions.AccessDeniedException;
import systems.solririx.shared.exceptions.ItemForAddContainsIdException;
import systems.solririx.shared.exceptions.ItemNotFoundException;
import systems.solririx.shared.model.AbstractUserAssignableElement;
import systems.solririx.shared.model.IDPresenter;
import systems.solririx.shared.repository.AbstractDataFilter;
import systems.solririx.shared.utils.bean_copier.BeanCopier;

/**
 * Stores the model of the service's DataRetrieverDescription through the repository named there.
 */
public abstract class AbstractPaginationService<DB_TYPE extends IDPresenter<ID_TYPE> & AbstractEntity, ID_TYPE extends Serializable> {

    private final WebContext holder;

    public AbstractPaginationService(WebContext holder) {
        this.holder = holder;
    }

    public WebContext.LocalWebContext getContext() {
        return holder.getLocal();
    }

    public <T> T getBean(Class<T> type) {
        return holder.getBean(type);
    }

    /**
     * getClass() is the runtime subclass, so the annotation must sit on the concrete service;
     * without it this returns null and getRepository fails.
     */
    public DataRetrieverDescription getDescription() {
        return getClass().getAnnotation(DataRetrieverDescription.class);
    }

    @SuppressWarnings("unchecked")
    public CrudRepository<DB_TYPE, ID_TYPE> getRepository() {
        return (CrudRepository<DB_TYPE, ID_TYPE>) getBean(getDescription().repo());
    }

    /**
     * Objects marked deleted are not found.
     */
    public Optional<DB_TYPE> findById(ID_TYPE id) {
        // A stored row with deleted true gives an empty Optional, the same as a missing id, so
        // findByIdOrThrow reports both as not found.
        return getRepository().findById(id).filter(x -> !x.isDeleted());
    }

    public DB_TYPE findByIdOrThrow(ID_TYPE id) {
        return findById(id).orElseThrow(() -> new ItemNotFoundException("item_not_found " + id));
    }

    public DB_TYPE save(DB_TYPE object) {
        return getRepository().save(object);
    }

    /**
     * Fills the owner of a new object with the current user, where there is one.
     */
    @SneakyThrows
    public DB_TYPE preAdd(DB_TYPE object) throws ItemForAddContainsIdException {
        Serializable user = getBean(ISecurityUtils.class).getUserDataId();
        if (user == null) return object;
        // Every owner field is overwritten, whatever the object held before.
        for (Field field : ownerFields(object)) {
            field.setAccessible(true);
            // String fields get the id as text; for example, user id 3L becomes "3". Other field
            // types take the id object as returned.
            field.set(object, field.getType() == String.class ? String.valueOf(user) : user);
        }
        return object;
    }

    /**
     * The submitted object keeps the owner of the stored one.
     */
    @SneakyThrows
    public DB_TYPE preEdit(DB_TYPE form, DB_TYPE original) {
        // Owner values sent in the form are replaced by those of the stored original, so an edit
        // cannot move the object to another owner.
        for (Field field : ownerFields(form)) {
            field.setAccessible(true);
            field.set(form, field.get(original));
        }
        return form;
    }

    /**
     * With DeleteStrategy MARK_DELETED (on the service or its model) the object is marked deleted,
     * else it is removed; with selfOnly only the owner may delete it.
     */
    @SneakyThrows
    public DB_TYPE delete(ID_TYPE id) {
        DB_TYPE object = findByIdOrThrow(id);
        // The service's own annotation wins. The model class's annotation is used only when the
        // service has none, and with neither the row is removed.
        DeleteStrategy strategy = Optional.ofNullable(getClass().getAnnotation(DeleteStrategy.class))
                .orElse(object.getClass().getAnnotation(DeleteStrategy.class));
        if (strategy != null && strategy.selfOnly()) {
            // Only the first owner field is checked, and both sides are compared as text, so a
            // Long 3 owner matches a user id of "3".
            Field owner = ownerFields(object).get(0);
            owner.setAccessible(true);
            if (!Objects.equals(String.valueOf(owner.get(object)), String.valueOf(getBean(ISecurityUtils.class).getUserDataId())))
                throw new AccessDeniedException("delete_not_allowed " + id);
        }
        if (strategy != null && strategy.value() == DeleteStrategy.MARK_DELETED) {
            // Marking saves the row with deleted true, so findById and getNotDeletedQuery hide it
            // afterwards.
            object.setDeleted(true);
            getRepository().save(object);
        } else {
            getRepository().delete(object);
        }
        return object;
    }

    public AbstractDataFilter<DB_TYPE> getFilterImpl() {
        return getBean(AbstractDataFilterProvider.class).get();
    }

    public AbstractDataFilter<DB_TYPE> getNotDeletedQuery() {
        return getFilterImpl().eq("deleted", false);
    }

    /**
     * What every list of this service is limited to.
     */
    public AbstractDataFilter<DB_TYPE> getAdditionalSpecification() {
        // Subclasses may override this to narrow lists further; the default keeps only rows whose
        // deleted is false.
        return getNotDeletedQuery();
    }

    private List<Field> ownerFields(Object object) {
        // CreatedBy fields come first, then USER_DATA_ID for user-assignable objects; delete
        // relies on this order by checking only index 0.
        List<Field> fields = new ArrayList<>(BeanCopier.findAnnotatedFields(object.getClass(), CreatedBy.class));
        if (object instanceof AbstractUserAssignableElement<?>)
            fields.add(BeanCopier.findField(AbstractUserAssignableElement.USER_DATA_ID, object.getClass()));
        return fields;
    }
}
