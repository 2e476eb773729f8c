/*
 * Exercises a PaginationService over TableSettingModel together with the Mongo edit and delete
 * history, the property flags that switch that history off, and round trips of several UI settings
 * models through their repositories. Tests sign in through AuthClient tokens, and the service is
 * expected to stamp, keep and check the owner id taken from the signed-in account. History flags
 * are injected as a property source named flags, placed ahead of all others. resetFlags removes
 * that source and clears the request attributes after each test, so neither leaks into the next.
 */
package systems.solririx.shared.mongo;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.MapPropertySource;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.http.HttpStatus;
import org.springframework.web.context.request.RequestContextHolder;

import systems.solririx.shared.ServiceTest;
import systems.solririx.shared.annotations.DataRetrieverDescription;
import systems.solririx.shared.annotations.entity.PrimaryDateSetter;
import systems.solririx.shared.auth_client.client.AuthClient;
import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.controller.items.magic.MagicRequest;
import systems.solririx.shared.exceptions.AccessDeniedException;
import systems.solririx.shared.exceptions.ItemWasDeletedException;
import systems.solririx.shared.exceptions.StatusException;
import systems.solririx.shared.model_history.bean.MongoSaveEditDeleteHistory;
import systems.solririx.shared.model_history.service.DeleteHistoryService;
import systems.solririx.shared.model_history.service.EditHistoryService;
import systems.solririx.shared.mongo.model.LanguageModel;
import systems.solririx.shared.mongo.repository.LanguageRepo;
import systems.solririx.shared.mongo.service.PaginationService;
import systems.solririx.shared.ui_settings.model.FieldFormPosition;
import systems.solririx.shared.ui_settings.model.TableSettingModel;
import systems.solririx.shared.ui_settings.model.UserFormSettingsModel;
import systems.solririx.shared.ui_settings.model.UserSettingModel;
import systems.solririx.shared.ui_settings.repository.FieldFormPositionRepository;
import systems.solririx.shared.ui_settings.repository.TableSettingRepo;
import systems.solririx.shared.ui_settings.repository.UserFormSettingsRepo;
import systems.solririx.shared.ui_settings.repository.UserSettingRepo;

public class MongoStorageTest extends ServiceTest {
    /**
     * The model and repository for this service are named in the annotation rather than in code;
     * the test builds the service by hand in clean() with the shared WebContext.
     */
    @DataRetrieverDescription(model = TableSettingModel.class, repo = TableSettingRepo.class)
    public static class TableSettingService extends PaginationService<TableSettingModel> {
        public TableSettingService(WebContext holder) {
            super(holder);
        }
    }

    @Autowired
    WebContext context;
    @Autowired
    MongoTemplate mongoTemplate;
    @Autowired
    ConfigurableEnvironment environment;
    @Autowired
    EditHistoryService edits;
    @Autowired
    DeleteHistoryService deletes;
    @Autowired
    MongoSaveEditDeleteHistory history;
    @Autowired
    AuthClient auth;
    TableSettingService service;

    @BeforeEach
    void clean() {
        // Each test gets a fresh service and three emptied collections, so the history counts
        // below start at zero.
        service = new TableSettingService(context);
        service.getRepository().deleteAll();
        edits.getRepository().deleteAll();
        deletes.getRepository().deleteAll();
    }

    @AfterEach
    void resetFlags() {
        environment.getPropertySources().remove("flags");
        RequestContextHolder.resetRequestAttributes();
    }

    private void flags(Map<String, Object> flags) {
        // addFirst gives these values precedence over every other property source, and the fixed
        // name lets resetFlags and historyFlags remove it again.
        environment.getPropertySources().addFirst(new MapPropertySource("flags", flags));
    }

    private TableSettingModel table(String name) {
        TableSettingModel table = new TableSettingModel();
        table.setName(name);
        return table;
    }

    @Test
    void serviceAddsEditsFindsAndDeletesWithHistory() {
        signIn(auth.login("bob", "bob-pass", null));
        TableSettingModel added = service.save(table("orders"));
        // Saving while signed in sets userDataId from the account ("3" for this login).
        assertThat(added.getUserDataId()).isEqualTo("3");
        added.setName("all orders");
        // The client-supplied owner "2" is overridden on save, and the stored record below still
        // has "3".
        added.setUserDataId("2");
        service.save(added);
        assertThat(service.findByIdOrThrow(added.getId())).extracting(TableSettingModel::getName, TableSettingModel::getUserDataId)
                .containsExactly("all orders", "3");
        // Only the edit leaves a history record, since the first save adds none. The old content
        // holds the quoted name as serialized text, and the new content holds the changed name.
        assertThat(edits.getRepository().findAll()).singleElement().satisfies(edit -> {
            assertThat(edit.getIdEditedObject()).isEqualTo(added.getId());
            assertThat(edit.getOldContent()).contains("\"orders\"");
            assertThat(edit.getNewContent()).contains("all orders");
        });
        assertThat(service.getRepository().filteredCount(service.getFilterImpl().eq("name", "all orders"))).isEqualTo(1);

        // Signed in with the no-argument login, a different account, the delete is refused.
        signIn(auth.login());
        assertThatThrownBy(() -> service.delete(added.getId())).isInstanceOf(AccessDeniedException.class);
        signIn(auth.login("bob", "bob-pass", null));
        // Delete marks the document deleted instead of removing it. findById on the raw repository
        // still finds it with isDeleted true, a delete history record exists with deletedDate set,
        // and the service's own findById throws ItemWasDeletedException.
        service.delete(added.getId());
        assertThat(service.getRepository().findById(added.getId())).get().extracting(TableSettingModel::isDeleted).isEqualTo(true);
        assertThat(deletes.existsByTypeAndDeletedId(added.getId(), "TableSettingModel")).isTrue();
        assertThat(deletes.getRepository().filteredCount(deletes.getFilterImpl().of("deletedDate", "notNull", null))).isEqualTo(1);
        assertThatThrownBy(() -> service.findById(added.getId())).isInstanceOf(ItemWasDeletedException.class);
    }

    @Test
    void historyFlags() {
        TableSettingModel stored = service.save(table("a"));
        // Nobody is signed in here, so no owner id is stamped.
        assertThat(stored.getUserDataId()).isNull();
        // With both history flags false, neither the save nor the delete writes a history record.
        flags(Map.of("global.app.model_history.edit_allowed", "false", "global.app.model_history.delete_allowed", "false"));
        service.save(stored);
        history.delete(stored.getId(), stored);
        assertThat(edits.getRepository().count()).isZero();
        assertThat(deletes.getRepository().count()).isZero();

        // Removing the flags turns history back on. The first delete is recorded, and a second
        // delete of the same id throws ItemWasDeletedException and adds nothing, so the count
        // stays 1.
        environment.getPropertySources().remove("flags");
        history.delete(stored.getId(), stored);
        assertThatThrownBy(() -> history.delete(stored.getId(), stored)).isInstanceOf(ItemWasDeletedException.class);
        assertThat(deletes.getRepository().count()).isEqualTo(1);
        assertThatThrownBy(() -> history.throwIfDeleted(stored.getId(), TableSettingModel.class)).isInstanceOf(ItemWasDeletedException.class);
        // With this flag on, a failure while writing history reaches the caller as StatusException
        // with status 510 NOT_EXTENDED.
        flags(Map.of("global.app.model_history.delete_throw_error_on_exception", "true"));
        // Its getter throws, so turning this model into history content fails.
        TableSettingModel unwritable = new TableSettingModel() {
            @Override
            public String getName() {
                throw new IllegalStateException("not writable");
            }
        };
        assertThatThrownBy(() -> history.delete("other", unwritable)).isInstanceOf(StatusException.class)
                .extracting(e -> ((StatusException) e).getStatusCode()).isEqualTo(HttpStatus.NOT_EXTENDED);
    }

    @Test
    void uiSettingsAreStoredAndReadBack() {
        TableSettingModel table = table("orders");
        table.setFieldsOrder(List.of("b", "a"));
        table.setVisibleFields(List.of("a"));
        MagicRequest query = new MagicRequest();
        query.setPage(2);
        query.setSort("name");
        table.setMagicQuery(query);
        // The model is read back through the repository rather than taken from save, so the checks
        // cover what Mongo stored: list order, the nested MagicRequest (compared by equals) and,
        // below, a TimeZone.
        TableSettingModel readTable = service.getRepository().findById(service.save(table).getId()).orElseThrow();
        assertThat(readTable.getFieldsOrder()).containsExactly("b", "a");
        assertThat(readTable.getVisibleFields()).containsExactly("a");
        assertThat(readTable.getMagicQuery()).isEqualTo(query);

        UserSettingRepo users = new UserSettingRepo(mongoTemplate);
        UserSettingModel user = users.save(new UserSettingModel("de", TimeZone.getTimeZone("Europe/Berlin")));
        assertThat(users.findById(user.getId()).orElseThrow().getTimeZone()).isEqualTo(TimeZone.getTimeZone("Europe/Berlin"));

        FieldFormPosition position = new FieldFormPosition();
        position.setFieldName("name");
        position.setPosition(2);
        // The position is saved first so that the form refers to a stored item with its id, and
        // the list read back must equal that stored position.
        FieldFormPosition storedPosition = new FieldFormPositionRepository(mongoTemplate).save(position);
        UserFormSettingsModel form = new UserFormSettingsModel();
        form.setEntityType("order");
        form.setPositions(List.of(storedPosition));
        UserFormSettingsRepo forms = new UserFormSettingsRepo(mongoTemplate);
        assertThat(forms.findById(forms.save(form).getId()).orElseThrow().getPositions()).containsExactly(storedPosition);

        LanguageModel language = new LanguageModel();
        language.setCode("de");
        language.setName("Deutsch");
        LanguageRepo languages = new LanguageRepo(mongoTemplate);
        // asValue is expected to give the language's name, not its code.
        assertThat(languages.findById(languages.save(language).getId()).orElseThrow().asValue()).isEqualTo("Deutsch");
    }

    @Test
    void primaryDateIsToday() {
        // The bean is fetched from the context, and its new date value is expected to be today in
        // the local time zone.
        LocalDate date = context.getBean(PrimaryDateSetter.class).getNewDateValue();
        assertThat(date).isEqualTo(LocalDate.now());
    }
}
