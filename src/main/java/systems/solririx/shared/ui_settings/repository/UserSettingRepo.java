/*
 * Binds PaginationRepository to UserSettingModel over the supplied MongoTemplate, adding nothing
 * beyond the inherited operations.
 */
package systems.solririx.shared.ui_settings.repository;

import org.springframework.data.mongodb.core.MongoTemplate;

import systems.solririx.shared.mongo.repository.PaginationRepository;
import systems.solririx.shared.ui_settings.model.UserSettingModel;

public class UserSettingRepo extends PaginationRepository<UserSettingModel> {
    public UserSettingRepo(MongoTemplate mongoTemplate) {
        super(mongoTemplate);
    }
}
