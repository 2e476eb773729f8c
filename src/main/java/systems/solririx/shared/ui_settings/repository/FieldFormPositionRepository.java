/*
 * Binds PaginationRepository to FieldFormPosition, passing the supplied MongoTemplate to it; it
 * adds no methods of its own.
 */
package systems.solririx.shared.ui_settings.repository;

import org.springframework.data.mongodb.core.MongoTemplate;

import systems.solririx.shared.mongo.repository.PaginationRepository;
import systems.solririx.shared.ui_settings.model.FieldFormPosition;

public class FieldFormPositionRepository extends PaginationRepository<FieldFormPosition> {
    public FieldFormPositionRepository(MongoTemplate mongoTemplate) {
        super(mongoTemplate);
    }
}
