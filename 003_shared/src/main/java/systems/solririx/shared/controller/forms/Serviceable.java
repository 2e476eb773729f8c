package systems.solririx.shared.controller.forms;

import systems.solririx.shared.entity.BaseEntity;
import systems.solririx.shared.service.AbstractService;

/**
 * Gives default controller methods the service of the controller's objects.
 */
public interface Serviceable<DB_TYPE extends BaseEntity> {
    AbstractService<DB_TYPE> getService();
}
