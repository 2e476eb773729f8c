/*
 * Spring service for EditHistoryModel documents, bound to EditHistoryRepo through
 * DataRetrieverDescription. It adds no behaviour of its own, so paging, lookup, save and delete
 * all come from the MongoDB PaginationService.
 */
package systems.solririx.shared.model_history.service;

import org.springframework.stereotype.Service;

import systems.solririx.shared.annotations.DataRetrieverDescription;
import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.model_history.model.EditHistoryModel;
import systems.solririx.shared.model_history.repository.EditHistoryRepo;
import systems.solririx.shared.mongo.service.PaginationService;

@Service
@DataRetrieverDescription(model = EditHistoryModel.class, repo = EditHistoryRepo.class)
public class EditHistoryService extends PaginationService<EditHistoryModel> {
    public EditHistoryService(WebContext holder) {
        super(holder);
    }
}
