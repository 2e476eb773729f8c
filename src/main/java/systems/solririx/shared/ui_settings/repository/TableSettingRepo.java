/*
 * Binds PaginationRepository to TableSettingModel over the given MongoTemplate and is registered
 * as a Spring repository bean; it defines no methods of its own.
 */
package systems.solririx.shared.ui_settings.repository;

import java.io.Serializable;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.stereotype.Repository;

import systems.solririx.shared.mongo.repository.PaginationRepository;
import systems.solririx.shared.ui_settings.model.TableSettingModel;

@Repository
public class TableSettingRepo<ID_TYPE extends Serializable> extends PaginationRepository<TableSettingModel> {
    public TableSettingRepo(MongoTemplate mongoTemplate) {
        super(mongoTemplate);
    }
}
