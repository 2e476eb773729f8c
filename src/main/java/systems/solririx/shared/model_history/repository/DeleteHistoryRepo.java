/*
 * MongoDB pagination repository of DeleteHistoryModel records on the injected MongoTemplate.
 * DeleteHistoryService names it in its DataRetrieverDescription.
 */
package systems.solririx.shared.model_history.repository;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.stereotype.Repository;

import systems.solririx.shared.model_history.model.DeleteHistoryModel;
import systems.solririx.shared.mongo.repository.PaginationRepository;

@Repository
public class DeleteHistoryRepo extends PaginationRepository<DeleteHistoryModel> {
    public DeleteHistoryRepo(MongoTemplate mongoTemplate) {
        super(mongoTemplate);
    }
}
