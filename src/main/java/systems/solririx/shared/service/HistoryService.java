/*
 * Service for deletion history rows, bound through DataRetrieverDescription to the history form,
 * model and repository. Lookups by deleted id and type go to the HistoryRepo queries. The generic
 * repository is cast to HistoryRepo for this, which relies on the configured repository being that
 * type.
 */
package systems.solririx.shared.service;

import java.util.List;
import java.util.Optional;

import org.springframework.stereotype.Service;

import systems.solririx.shared.annotations.DataRetrieverDescription;
import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.form.HistoryForm;
import systems.solririx.shared.model.HistoryModel;
import systems.solririx.shared.repository.HistoryRepo;
import systems.solririx.shared.repository.QueryCase;

@Service
@DataRetrieverDescription(
        form = HistoryForm.class,
        model = HistoryModel.class,
        repo = HistoryRepo.class
)
public class HistoryService extends PaginationService<HistoryModel> {
    public HistoryService(WebContext holder) {
        super(holder);
    }

    @Override
    public Optional<HistoryModel> findById(Long id) {
        // Looks up by the row's own id through a specification with an integer equality on "id",
        // not by the deleted object's id.
        return getRepository().findOne(QueryCase.equalsOf("id", id).integer().specification());
    }

    public boolean existsByTypeAndDeletedId(Long id, String objectType){
        HistoryRepo repo = (HistoryRepo) getRepository();
        return repo.existsByIdDeletedObjectAndClassDeletedObject(id, objectType);
    }

    /**
     * The argument order is type then id here, but the repository query takes id first, so the two
     * are swapped in the call.
     */
    public Optional<HistoryModel> findByTypeAndDeletedId(String objectType, Long id){
        HistoryRepo repo = (HistoryRepo) getRepository();
        return repo.findFirstByIdDeletedObjectAndClassDeletedObject(id, objectType);
    }

    public List<HistoryModel> findByType(String objectType){
        HistoryRepo repo = (HistoryRepo) getRepository();
        return repo.findAllByClassDeletedObject(objectType);
    }

}
