/*
 * Gives string-id MongoDB entities a repository base class that passes its MongoTemplate unchanged
 * to MongoSpecificationExecutorImpl.
 */
package systems.solririx.shared.mongo.specification;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.repository.NoRepositoryBean;

import systems.solririx.shared.mongo.service.StringIdEntity;

/**
 * Spring Data creates no repository instance for this base type itself.
 */
@NoRepositoryBean
public class AbstractRepository<T extends StringIdEntity>  extends MongoSpecificationExecutorImpl<T> {



    public AbstractRepository(final MongoTemplate mongoTemplate) {
        super(mongoTemplate);
    }
}
