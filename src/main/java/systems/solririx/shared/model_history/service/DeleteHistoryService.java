/*
 * Service over the delete history records, tied by its DataRetrieverDescription to
 * DeleteHistoryModel and DeleteHistoryRepo. It adds one lookup to the pagination service.
 */
package systems.solririx.shared.model_history.service;

import org.springframework.stereotype.Service;

import systems.solririx.shared.annotations.DataRetrieverDescription;
import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.model_history.model.DeleteHistoryModel;
import systems.solririx.shared.model_history.repository.DeleteHistoryRepo;
import systems.solririx.shared.mongo.service.PaginationService;

@Service
@DataRetrieverDescription(model = DeleteHistoryModel.class, repo = DeleteHistoryRepo.class)
public class DeleteHistoryService extends PaginationService<DeleteHistoryModel> {
    public DeleteHistoryService(WebContext holder) {
        super(holder);
    }

    /**
     * Whether an object of this type (simple class name) and id was deleted.
     */
    public boolean existsByTypeAndDeletedId(String id, String objectType) {
        // Counts records whose idDeletedObject equals the id and classDeletedObject equals the
        // type name, with both conditions on one filter. Any count above zero means deleted, so
        // duplicate records give the same answer.
        return getRepository().filteredCount(getFilterImpl().eq("idDeletedObject", id).eq("classDeletedObject", objectType)) > 0;
    }
}
