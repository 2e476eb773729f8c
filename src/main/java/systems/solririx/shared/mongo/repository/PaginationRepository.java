/*
 * Generic repository for StringIdEntity subtypes that only passes the MongoTemplate to
 * AbstractRepository. NoRepositoryBean stops Spring Data from generating a repository interface
 * proxy for it.
 */
package systems.solririx.shared.mongo.repository;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.repository.NoRepositoryBean;
import org.springframework.stereotype.Repository;

import systems.solririx.shared.mongo.service.StringIdEntity;
import systems.solririx.shared.mongo.specification.AbstractRepository;

@Repository
@NoRepositoryBean
public class PaginationRepository<T extends StringIdEntity> extends AbstractRepository<T> {

    public PaginationRepository(MongoTemplate mongoTemplate) {
        super(mongoTemplate);
    }

}
