package systems.solririx.shared.controller.items;

import java.io.Serializable;

import org.springframework.http.ResponseEntity;

import systems.solririx.shared.form.AbstractForm;
import systems.solririx.shared.model.IDPresenter;
import systems.solririx.shared.entity.AbstractEntity;
import systems.solririx.shared.service.AbstractPaginationService;

/**
 * Answers the stored object of an id, or a new one made from a parameter and saved.
 */
public interface AbstractGetOrCreateByIdController<DB_TYPE extends IDPresenter<ID> & AbstractEntity, FORM extends AbstractForm<?>, ID extends Serializable>
        extends Transformable<DB_TYPE, FORM> {

    ResponseEntity<FORM> get(ID id, String param);

    AbstractPaginationService<DB_TYPE, ID> getService();

    /**
     * The form of a new object, made from the request's parameter.
     */
    FORM createNew(String param);
}
