/*
 * MongoDB pagination repository of EditHistoryModel records. All its behavior comes from
 * PaginationRepository on the injected MongoTemplate.
 */
package systems.solririx.shared.model_history.repository;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.stereotype.Repository;

import systems.solririx.shared.model_history.model.EditHistoryModel;
import systems.solririx.shared.mongo.repository.PaginationRepository;

@Repository
public class EditHistoryRepo extends PaginationRepository<EditHistoryModel> {
    public EditHistoryRepo(MongoTemplate mongoTemplate) {
        super(mongoTemplate);
    }
}
