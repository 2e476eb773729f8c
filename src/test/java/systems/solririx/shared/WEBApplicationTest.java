/*
 * Starts the full service and checks that beans from each area are present: scope rules, personal
 * settings, server configs, the Mongo repositories and the edit history. It then checks that a
 * path with no mapping answers 404.
 */
package systems.solririx.shared;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.ApplicationContext;
import org.springframework.http.HttpStatus;

import systems.solririx.shared.model_history.bean.MongoSaveEditDeleteHistory;
import systems.solririx.shared.ps.service.PersonalSettingsService;
import systems.solririx.shared.scopes.repository.ScopeRepo;
import systems.solririx.shared.scopes.service.ScopeRuleService;
import systems.solririx.shared.servers.service.ServerConfigService;
import systems.solririx.shared.ui_settings.repository.TableSettingRepo;

class WEBApplicationTest extends ServiceTest {
    @Autowired
    ApplicationContext context;
    @Autowired
    TestRestTemplate rest;

    @Test
    void startsWithEveryPartAndAnswersUnknownPathsWith404() {
        // getBean throws when no such bean exists, so a missing one fails the test before
        // isNotNull is reached.
        for (Class<?> bean : new Class<?>[]{ScopeRuleService.class, PersonalSettingsService.class, ServerConfigService.class,
                ScopeRepo.class, TableSettingRepo.class, MongoSaveEditDeleteHistory.class}) {
            assertThat(context.getBean(bean)).isNotNull();
        }
        // TestRestTemplate calls the random HTTP port, so the 404 comes from the running server
        // rather than from MockMvc.
        assertThat(rest.getForEntity("/no/such/page", String.class).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
    }
}
