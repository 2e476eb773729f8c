package systems.solririx.shared.entity;

import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;

import lombok.Data;
import systems.solririx.shared.model.IDPresenter;

@Data
@MappedSuperclass
public abstract class BaseEntity implements IDPresenter<Long>, AbstractEntity {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    /**
     * Set by the delete of a service with DeleteStrategy MARK_DELETED; such rows are no longer
     * found.
     */
    private boolean deleted;
}
