/*
 * Pagination repository for LanguageModel documents. It has no behaviour of its own beyond the
 * MongoTemplate-backed base.
 */
package systems.solririx.shared.mongo.repository;

import org.springframework.data.mongodb.core.MongoTemplate;

import systems.solririx.shared.mongo.model.LanguageModel;

public class LanguageRepo extends PaginationRepository<LanguageModel>{
    public LanguageRepo(MongoTemplate mongoTemplate) {
        super(mongoTemplate);
    }
}
