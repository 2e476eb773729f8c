/*
 * Derived queries that find history rows by the deleted object's id and type name.
 */
package systems.solririx.shared.repository;

import java.util.List;
import java.util.Optional;

import org.springframework.stereotype.Repository;

import systems.solririx.shared.model.HistoryModel;

@Repository
public interface HistoryRepo extends PaginationRepository<HistoryModel> {
    /**
     * Returns only the first match when several rows share the same id and type.
     */
    Optional<HistoryModel> findFirstByIdDeletedObjectAndClassDeletedObject(Long id, String objectType);

    boolean existsByIdDeletedObjectAndClassDeletedObject(Long id, String objectType);
    List<HistoryModel> findAllByClassDeletedObject(String objectType);

}
