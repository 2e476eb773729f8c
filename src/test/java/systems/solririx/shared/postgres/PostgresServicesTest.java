/*
 * Exercises JPA-backed services: scope rules, personal settings and server configs, plus the scope
 * repository. Scope rules are soft deleted and then hidden by the service, while server configs
 * are removed outright. Personal settings belong to the signed-in account, which decides what each
 * user sees, overwrites or may delete. The filter checks run PostgresSpecification operators
 * straight against the repository, so rows marked deleted still count unless a not-deleted query
 * is added. cleanUp runs before and after each test, emptying the four tables and clearing the
 * signed-in request.
 */
package systems.solririx.shared.postgres;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.web.context.request.RequestContextHolder;

import systems.solririx.shared.ServiceTest;
import systems.solririx.shared.auth_client.client.AuthClient;
import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.exceptions.AccessDeniedException;
import systems.solririx.shared.exceptions.ItemNotFoundException;
import systems.solririx.shared.pojo_form.PojoFormElement;
import systems.solririx.shared.postgres.repository.PostgresSpecification;
import systems.solririx.shared.ps.model.PersonalSettingsModel;
import systems.solririx.shared.ps.service.PersonalSettingsService;
import systems.solririx.shared.scopes.model.ScopeModel;
import systems.solririx.shared.scopes.model.ScopeRuleModel;
import systems.solririx.shared.scopes.providers.DictionaryTypeProvider;
import systems.solririx.shared.scopes.repository.ScopeRepo;
import systems.solririx.shared.scopes.service.ScopeRuleService;
import systems.solririx.shared.servers.model.ServerConfig;
import systems.solririx.shared.servers.service.ServerConfigService;
import systems.solririx.shared.utils.PojoField;

class PostgresServicesTest extends ServiceTest {
    @Autowired
    ScopeRuleService rules;
    @Autowired
    PersonalSettingsService settings;
    @Autowired
    ServerConfigService servers;
    @Autowired
    ScopeRepo scopes;
    @Autowired
    AuthClient auth;
    @Autowired
    WebContext context;

    @BeforeEach
    @AfterEach
    void cleanUp() {
        rules.getRepository().deleteAll();
        settings.getRepository().deleteAll();
        servers.getRepository().deleteAll();
        scopes.deleteAll();
        RequestContextHolder.resetRequestAttributes();
    }

    /**
     * Saved through saveForm, which returns the stored row with its generated id and defaults
     * filled in.
     */
    private ScopeRuleModel rule(String name, Integer tokenDuration) {
        ScopeRuleModel rule = new ScopeRuleModel();
        rule.setName(name);
        rule.setTokenDuration(tokenDuration);
        return rules.saveForm(rule);
    }

    private PersonalSettingsModel setting(String name, String value) {
        PersonalSettingsModel setting = new PersonalSettingsModel();
        setting.setName(name);
        setting.setValue(value);
        return settings.saveForm(setting);
    }

    @Test
    void scopeRulesAreAddedEditedFoundAndMarkedDeleted() throws Exception {
        signIn(auth.login("bob", "bob-pass", null));
        ScopeRuleModel added = rule("first", 10);
        // Signed in, the saved rule carries the account's id (3 for this login) and a
        // password-rules value the test never set.
        assertThat(added.getUserDataId()).isEqualTo(3L);
        assertThat(added.getPasswordRules()).isEqualTo("8:SYMBOL,NUMBER,UPPER");

        // Signing in with null leaves no account, yet the edit below keeps the stored owner.
        signIn(null);
        // The edit sets only id and name, and the row found afterwards has the new name with its
        // owner id 3 unchanged.
        ScopeRuleModel edit = new ScopeRuleModel();
        edit.setId(added.getId());
        edit.setName("renamed");
        rules.editForm(edit);
        ScopeRuleModel found = rules.findByIdOrThrow(added.getId());
        assertThat(found.getName()).isEqualTo("renamed");
        assertThat(found.getUserDataId()).isEqualTo(3L);

        // Delete only marks the row: the raw repository still returns it with isDeleted true,
        // while the service's findById is empty and findByIdOrThrow throws ItemNotFoundException.
        rules.delete(added.getId());
        assertThat(rules.getRepository().findById(added.getId())).get().extracting(ScopeRuleModel::isDeleted).isEqualTo(true);
        assertThat(rules.findById(added.getId())).isEmpty();
        assertThatThrownBy(() -> rules.findByIdOrThrow(added.getId())).isInstanceOf(ItemNotFoundException.class);
        // A model without an id cannot be edited.
        assertThatThrownBy(() -> rules.editForm(new ScopeRuleModel())).isInstanceOf(Exception.class);
    }

    @Test
    void withoutDeleteStrategyTheRowIsRemoved() {
        ServerConfig config = new ServerConfig();
        config.setType(7L);
        config.setActive(false);
        config = servers.saveForm(config);
        // The second argument selects by the active flag: the inactive config is found with false
        // but not with true, and once it is saved as active, true finds it.
        assertThat(servers.findByType(7L, true)).isNull();
        assertThat(servers.findByType(7L, false).getId()).isEqualTo(config.getId());
        config.setActive(true);
        servers.save(config);
        assertThat(servers.findByType(7L, true).getId()).isEqualTo(config.getId());
        // Here delete removes the row outright, leaving the table empty.
        servers.delete(config.getId());
        assertThat(servers.getRepository().count()).isZero();
    }

    @Test
    void personalSettingsAreEachUsersOwnAndAddedByName() {
        String bob = auth.login("bob", "bob-pass", null);
        // The no-argument login gives a second account, used to check that settings are kept per
        // user.
        String service = auth.login();
        signIn(bob);
        PersonalSettingsModel theme = setting("theme", "dark");
        assertThat(theme.getUserDataId()).isEqualTo(3L);
        // Saving a setting under a name the user already has updates that row, keeping the same id
        // with the new value.
        assertThat(setting("theme", "light").getId()).isEqualTo(theme.getId());
        assertThat(settings.findFirstByName("theme").getValue()).isEqualTo("light");

        signIn(service);
        // The other account sees none of the first user's settings. Saving the same name therefore
        // creates its own row, and this account may not delete the first user's row.
        assertThatThrownBy(() -> settings.findFirstByName("theme")).isInstanceOf(ItemNotFoundException.class);
        PersonalSettingsModel own = setting("theme", "blue");
        assertThat(own.getId()).isNotEqualTo(theme.getId());
        assertThatThrownBy(() -> settings.delete(theme.getId())).isInstanceOf(AccessDeniedException.class);
        // getAdditionalSpecification limits rows to the signed-in account, so only its blue
        // setting is listed.
        assertThat(settings.getRepository().filteredData(settings.getAdditionalSpecification()).getContent())
                .extracting(PersonalSettingsModel::getValue).containsExactly("blue");

        signIn(bob);
        settings.delete(theme.getId());
        assertThatThrownBy(() -> settings.findFirstByName("theme")).isInstanceOf(ItemNotFoundException.class);
        // After delete the name is free again, and a new save makes a new row instead of reviving
        // the deleted one.
        assertThat(setting("theme", "again").getId()).isNotEqualTo(theme.getId());
        assertThat(settings.findFirstByName("theme").getValue()).isEqualTo("again");
    }

    @Test
    void jpaFilterOperatorsAndJoins() {
        // There are four rules: alpha 5, beta 10, gamma with no duration, and a 10 that is then
        // deleted. The raw repository counts the deleted row. For example, notEquals beta finds
        // alpha, gamma and deleted (3); le 10 finds alpha, beta and deleted (3); gt 5 finds beta
        // and deleted (2); and ends a finds alpha, beta and gamma (3).
        rule("alpha", 5);
        rule("beta", 10);
        rule("gamma", null);
        rules.delete(rule("deleted", 10).getId());
        var repository = rules.getRepository();
        List<String[]> cases = List.of(
                new String[]{"name", "equals", "beta", "1"}, new String[]{"name", "notEquals", "beta", "3"},
                new String[]{"tokenDuration", "lt", "10", "1"}, new String[]{"tokenDuration", "le", "10", "3"},
                new String[]{"tokenDuration", "gt", "5", "2"}, new String[]{"tokenDuration", "ge", "5", "3"},
                new String[]{"tokenDuration", "null", null, "1"}, new String[]{"tokenDuration", "notNull", null, "3"},
                new String[]{"name", "contains", "eta", "1"}, new String[]{"name", "starts", "ga", "1"},
                new String[]{"name", "ends", "a", "3"});
        for (String[] c : cases) {
            // Duration values are passed as Integer, the type rule() sets them with, while names
            // and null stay as they are.
            Object value = c[0].equals("tokenDuration") && c[2] != null ? Integer.valueOf(c[2]) : c[2];
            assertThat(repository.filteredCount(new PostgresSpecification<ScopeRuleModel>().of(c[0], c[1], value)))
                    .as(c[1]).isEqualTo(Long.parseLong(c[3]));
        }
        assertThat(repository.filteredCount(rules.getFilterImpl().of("name", "in", List.of("alpha", "beta")))).isEqualTo(2);
        // not_in alpha, beta leaves gamma and the deleted row.
        assertThat(repository.filteredCount(rules.getFilterImpl().of("name", "not_in", List.of("alpha", "beta")))).isEqualTo(2);
        // The not-deleted query drops the deleted 10, leaving only beta.
        assertThat(repository.filteredCount(rules.getFilterImpl().eq("tokenDuration", 10).and(rules.getNotDeletedQuery()))).isEqualTo(1);
        // Chained eq calls must all hold, so alpha with 5 matches and alpha with 10 does not.
        assertThat(repository.filteredOne(rules.getFilterImpl().eq("name", "alpha").eq("tokenDuration", 5))).isPresent();
        assertThat(repository.filteredOne(rules.getFilterImpl().eq("name", "alpha").eq("tokenDuration", 10))).isEmpty();
        // The total counts three of the four rows, even though the page holds at most two.
        assertThat(repository.filteredData(rules.getAdditionalSpecification(), PageRequest.of(0, 2)).getTotalElements()).isEqualTo(3);
    }

    static class DictionaryForm {
        @PojoFormElement(dataProvider = DictionaryTypeProvider.class)
        String type;
    }

    @Test
    void dictionaryTypesAreTheChoicesOfTheField() throws Exception {
        // PojoField reads the field's annotation with the context's locale, and the provider's
        // choices are expected as these three keys in this order.
        PojoField field = PojoField.from(DictionaryForm.class.getDeclaredField("type"), context.getLocal());
        assertThat(field.getDataProviders()).extracting(x -> x.getKey()).containsExactly("country", "currency", "language");
    }

    @Test
    void scopesAreStored() {
        ScopeModel scope = new ScopeModel();
        scope.setName("web");
        // asValue of a scope gives its name.
        assertThat(scopes.findById(scopes.save(scope).getId())).get().extracting(ScopeModel::asValue).isEqualTo("web");
    }
}
