/*
 * Controller under /tables for table settings stored in MongoDB, built on
 * GetByIdOrCreateController. When a new setting is needed, createNew gives the form. The nested
 * TableSettingService is registered as a bean of its own. Its DataRetrieverDescription ties it to
 * TableSettingModel and TableSettingRepo.
 */
package systems.solririx.shared.example;

import lombok.Data;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestMapping;

import systems.solririx.shared.annotations.DataRetrieverDescription;
import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.mongo.controller.GetByIdOrCreateController;
import systems.solririx.shared.mongo.form.DefaultForm;
import systems.solririx.shared.mongo.service.PaginationService;
import systems.solririx.shared.ui_settings.model.TableSettingModel;
import systems.solririx.shared.ui_settings.repository.TableSettingRepo;

/**
 * Table settings, stored in MongoDB: the setting of an id, or a new one named by the parameter.
 */
@Controller
@RequestMapping("/tables")
public class TableSettingController implements GetByIdOrCreateController<TableSettingModel, TableSettingController.TableSettingForm> {
    private final TableSettingService service;

    public TableSettingController(TableSettingService service) {
        this.service = service;
    }

    @Override
    public TableSettingService getService() {
        return service;
    }

    /**
     * Only the name is set, from the parameter; id and topic stay null. For example, the parameter
     * "orders" gives a form named "orders" with no id.
     */
    @Override
    public TableSettingForm createNew(String param) {
        TableSettingForm form = new TableSettingForm();
        form.setName(param);
        return form;
    }

    /**
     * Lombok generates the getters and setters of the three fields.
     */
    @Data
    public static class TableSettingForm implements DefaultForm {
        private String id;
        private String name;
        private String topic;
    }

    /**
     * A static nested class, so Spring can create it without a controller instance.
     */
    @Service
    @DataRetrieverDescription(model = TableSettingModel.class, repo = TableSettingRepo.class)
    public static class TableSettingService extends PaginationService<TableSettingModel> {
        public TableSettingService(WebContext holder) {
            super(holder);
        }
    }
}
