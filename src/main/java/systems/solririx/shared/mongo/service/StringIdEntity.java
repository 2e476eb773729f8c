package systems.solririx.shared.mongo.service;

import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;

import lombok.Data;
import systems.solririx.shared.entity.AbstractEntity;
import systems.solririx.shared.model.IDPresenter;

/**
 * A MongoDB document with a String id. Its subclasses carry @Entity too, so it is also a JPA mapped
 * superclass.
 */
@Data
@MappedSuperclass
public abstract class StringIdEntity implements IDPresenter<String>, AbstractEntity {
    @Id
    @org.springframework.data.annotation.Id
    private String id;
    private boolean deleted;
}
