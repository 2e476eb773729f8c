/*
 * Checks the filter operators of PaginationRepository against three Sample documents written to
 * Mongo before each test. Each check builds a one-condition filter through the injected
 * AbstractDataFilterProvider, runs it through filteredData sorted by name, and compares the names
 * it returns in alphabetical order. The fixture is apple (count 1, total 100, price 1.50, created
 * at 1000 ms, tags red and fruit), banana (2, 200, 2.25, 2000 ms, fruit) and carrot (3, no total,
 * 3.00, 3000 ms, no tags).
 */
package systems.solririx.shared.mongo;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;

import systems.solririx.shared.ServiceTest;
import systems.solririx.shared.beans.AbstractDataFilterProvider;
import systems.solririx.shared.mongo.exception.IncorrectSpecification;
import systems.solririx.shared.mongo.repository.PaginationRepository;
import systems.solririx.shared.mongo.service.StringIdEntity;
import systems.solririx.shared.repository.AbstractDataFilter;

class MongoFiltersTest extends ServiceTest {
    /**
     * Equality compares only the fields declared here, because callSuper = false leaves out those
     * of StringIdEntity.
     */
    @Data
    @EqualsAndHashCode(callSuper = false)
    static class Sample extends StringIdEntity {
        private String name;
        private int count;
        private Long total;
        private BigDecimal price;
        private Date created;
        private List<String> tags;
    }

    /**
     * Built by hand in store() with the test's MongoTemplate rather than taken from the context.
     */
    static class SampleRepo extends PaginationRepository<Sample> {
        SampleRepo(MongoTemplate mongoTemplate) {
            super(mongoTemplate);
        }
    }

    @Autowired
    MongoTemplate mongoTemplate;
    @Autowired
    AbstractDataFilterProvider filters;
    SampleRepo repo;

    @BeforeEach
    void store() {
        repo = new SampleRepo(mongoTemplate);
        // Clearing first makes every test see exactly the three documents saved below.
        repo.deleteAll();
        repo.save(sample("apple", 1, 100L, "1.50", 1_000L, List.of("red", "fruit")));
        repo.save(sample("banana", 2, 200L, "2.25", 2_000L, List.of("fruit")));
        // carrot has a null total and an empty tags list, which the null and collection checks
        // rely on.
        repo.save(sample("carrot", 3, null, "3.00", 3_000L, List.of()));
    }

    private Sample sample(String name, int count, Long total, String price, long created, List<String> tags) {
        Sample sample = new Sample();
        sample.setName(name);
        sample.setCount(count);
        sample.setTotal(total);
        sample.setPrice(new BigDecimal(price));
        sample.setCreated(new Date(created));
        sample.setTags(tags);
        return sample;
    }

    private AbstractDataFilter<Sample> filter(String field, String operator, Object value) {
        return filters.<Sample>get().of(field, operator, value);
    }

    private List<String> names(AbstractDataFilter<Sample> filter) {
        // Sorting by name fixes the order, so containsExactly can check it.
        return repo.filteredData(filter, Sort.by("name")).map(Sample::getName).getContent();
    }

    @Test
    void filteredCallsPageSortAndCount() {
        assertThat(repo.filteredOne(filter("name", "equals", "banana"))).get().extracting(Sample::getCount).isEqualTo(2);
        // count > 1 matches banana and carrot, so filteredOne is expected to throw when more than
        // one document matches, while filteredFirst on the same filter still returns one.
        assertThatThrownBy(() -> repo.filteredOne(filter("count", "gt", 1))).isInstanceOf(RuntimeException.class);
        assertThat(repo.filteredFirst(filter("count", "gt", 1))).isPresent();
        assertThat(repo.filteredCount(filter("count", "gt", 1))).isEqualTo(2);
        // A null filter counts as no condition, so all three documents are counted.
        assertThat(repo.filteredData(null).getTotalElements()).isEqualTo(3);
        // Page index 1 of size 2 sorted by name skips apple and banana and holds only carrot,
        // while the total still counts all three matches.
        var page = repo.filteredData(filter("count", "ge", 1), PageRequest.of(1, 2, Sort.by("name")));
        assertThat(page.getTotalElements()).isEqualTo(3);
        assertThat(page.getContent()).extracting(Sample::getName).containsExactly("carrot");
        // and() joins both conditions: count > 1 keeps banana and carrot, and starts-with b keeps
        // only banana.
        assertThat(names(filter("count", "gt", 1).and(filter("name", "starts", "b")))).containsExactly("banana");
        // A field the entity does not have is rejected with IncorrectSpecification rather than
        // matching nothing.
        assertThatThrownBy(() -> repo.filteredCount(filter("colour", "equals", "red"))).isInstanceOf(IncorrectSpecification.class);
    }

    @Test
    void numbersAreConvertedToTheFieldType() {
        // Values are expected to be converted to the field's type: "2" becomes the int 2 for
        // count, "200" a Long for total, and "2.25" a BigDecimal for price.
        assertThat(names(filter("count", "lt", "2"))).containsExactly("apple");
        assertThat(names(filter("count", "le", 2))).containsExactly("apple", "banana");
        assertThat(names(filter("total", "equals", "200"))).containsExactly("banana");
        assertThat(names(filter("total", "notEquals", 200))).containsExactly("apple", "carrot");
        assertThat(names(filter("price", "equals", "2.25"))).containsExactly("banana");
        // A long is taken as epoch milliseconds for the Date field, so after 1500 ms come banana
        // (2000) and carrot (3000).
        assertThat(names(filter("created", "gt", 1_500L))).containsExactly("banana", "carrot");
        assertThat(names(filter("created", "lt", new Date(2_500L)))).containsExactly("apple", "banana");
        // Members of an in list are converted one by one, so 1 and "3" match counts 1 and 3; a
        // long and a Date mix in the same way below.
        assertThat(names(filter("count", "in", List.of(1, "3")))).containsExactly("apple", "carrot");
        assertThat(names(filter("created", "in", List.of(1_000L, new Date(3_000L))))).containsExactly("apple", "carrot");
    }

    @Test
    void stringsAndNulls() {
        assertThat(names(filter("name", "notEquals", "apple"))).containsExactly("banana", "carrot");
        assertThat(names(filter("name", "contains", "an"))).containsExactly("banana");
        assertThat(names(filter("name", "ends", "t"))).containsExactly("carrot");
        // The dot is matched literally: none of the names holds one, whereas as a
        // regular-expression wildcard it would match all three.
        assertThat(names(filter("name", "contains", "."))).isEmpty();
        assertThat(names(filter("name", "in", List.of("apple", "carrot")))).containsExactly("apple", "carrot");
        // null and notNull ignore the value, and only carrot has no total; created is set on every
        // document, so the null check on it finds none.
        assertThat(names(filter("total", "null", null))).containsExactly("carrot");
        assertThat(names(filter("total", "notNull", null))).containsExactly("apple", "banana");
        assertThat(names(filter("created", "null", null))).isEmpty();
    }

    @Test
    void collections() {
        // On a list field, contains tests membership, and only apple's tags hold red.
        assertThat(names(filter("tags", "contains", "red"))).containsExactly("apple");
        // The expected names show _nc_ keeping the documents whose tags lack red (including
        // carrot's empty list), _ne_ the ones with any tags, and _em_ the one with none.
        assertThat(names(filter("tags", "_nc_", "red"))).containsExactly("banana", "carrot");
        assertThat(names(filter("tags", "_ne_", null))).containsExactly("apple", "banana");
        assertThat(names(filter("tags", "_em_", null))).containsExactly("carrot");
        // in matches when any tag is in the list, with green matching nothing; not_in keeps
        // documents with none of the listed tags, again including carrot.
        assertThat(names(filter("tags", "in", List.of("red", "green")))).containsExactly("apple");
        assertThat(names(filter("tags", "not_in", List.of("red")))).containsExactly("banana", "carrot");
    }
}
