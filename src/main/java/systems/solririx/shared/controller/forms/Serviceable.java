package systems.solririx.shared.controller.forms;

import systems.solririx.shared.service.AbstractService;

/**
 * Gives default controller methods the service of the controller's objects.
 */
public interface Serviceable {
    /**
     * Raw, so one controller can be several of the form mixins at once.
     */
    AbstractService getService();
}
