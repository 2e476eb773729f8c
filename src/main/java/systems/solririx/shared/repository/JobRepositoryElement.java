/*
 * Repository queries that delete or count elements of one job.
 */
package systems.solririx.shared.repository;

import jakarta.transaction.Transactional;

import org.springframework.stereotype.Repository;

@Repository
public interface JobRepositoryElement {
    @Transactional
    Long deleteByJobId(Long id);

    long countByJobId(Long jobId);
}
