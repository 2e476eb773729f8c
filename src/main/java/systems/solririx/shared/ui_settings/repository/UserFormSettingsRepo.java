/*
 * Binds PaginationRepository to UserFormSettingsModel, handing it the supplied MongoTemplate; all
 * data access comes from the parent class.
 */
package systems.solririx.shared.ui_settings.repository;

import org.springframework.data.mongodb.core.MongoTemplate;

import systems.solririx.shared.mongo.repository.PaginationRepository;
import systems.solririx.shared.ui_settings.model.UserFormSettingsModel;

public class UserFormSettingsRepo extends PaginationRepository<UserFormSettingsModel> {
    public UserFormSettingsRepo(MongoTemplate mongoTemplate) {
        super(mongoTemplate);
    }
}
