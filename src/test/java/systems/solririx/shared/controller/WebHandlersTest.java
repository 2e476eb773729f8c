/*
 * Drives the form and list handlers through MockMvc and through direct calls. Its nested
 * controllers supply only a service and a context, and the interfaces they implement supply the
 * handlers. It covers list and form descriptions, validation, the add, edit and view pages with
 * their redirects, get-or-create on a Mongo-backed service, title and field defaults from
 * annotations, BeanCopier, and the redirect paths of the save listener.
 */
package systems.solririx.shared.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.flash;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import lombok.Data;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Import;
import org.springframework.stereotype.Controller;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.bind.annotation.RequestMapping;

import systems.solririx.shared.ServiceTest;
import systems.solririx.shared.annotations.DataRetrieverDescription;
import systems.solririx.shared.annotations.FormTransient;
import systems.solririx.shared.annotations.WebFormsSupport;
import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.controller.forms.DetailsFormSupport;
import systems.solririx.shared.controller.forms.EditFormController;
import systems.solririx.shared.controller.forms.OnSaveListenerImpl;
import systems.solririx.shared.controller.forms.Serviceable;
import systems.solririx.shared.controller.items.MagicForm;
import systems.solririx.shared.controller.items.MagicJs;
import systems.solririx.shared.controller.items.Transformable;
import systems.solririx.shared.entity.DefaultForm;
import systems.solririx.shared.exceptions.ValidationFailedException;
import systems.solririx.shared.mongo.controller.GetByIdOrCreateController;
import systems.solririx.shared.mongo.service.PaginationService;
import systems.solririx.shared.mongo.MongoStorageTest.TableSettingService;
import systems.solririx.shared.pojo_form.PojoForm;
import systems.solririx.shared.pojo_form.PojoFormElement;
import systems.solririx.shared.pojo_view.list.PojoListView;
import systems.solririx.shared.ps.form.PersonalSettingsForm;
import systems.solririx.shared.ps.model.PersonalSettingsModel;
import systems.solririx.shared.ps.service.PersonalSettingsService;
import systems.solririx.shared.scopes.form.ScopeRuleForm;
import systems.solririx.shared.scopes.model.ScopeRuleModel;
import systems.solririx.shared.scopes.service.ScopeRuleService;
import systems.solririx.shared.ui_settings.model.TableSettingModel;
import systems.solririx.shared.utils.GeneratedPojoForm;
import systems.solririx.shared.utils.GeneratedPojoList;
import systems.solririx.shared.utils.PojoField;
import systems.solririx.shared.utils.bean_copier.BeanCopier;

/**
 * Importing the nested controllers makes them beans, so their mappings answer MockMvc and the
 * tests can autowire them.
 */
@Import({WebHandlersTest.ScopeRuleController.class, WebHandlersTest.SettingsController.class, WebHandlersTest.TableController.class})
class WebHandlersTest extends ServiceTest {

    // Only getService and getContext are written here; since the class is not abstract, every
    // other method comes from the interfaces' default methods.
    @Controller
    @RequestMapping("/test/scopes")
    @WebFormsSupport(ScopeRuleService.class)
    static class ScopeRuleController implements MagicList<ScopeRuleForm>, EditFormController<ScopeRuleModel, ScopeRuleForm>, DetailsFormSupport {
        @Autowired
        ScopeRuleService service;
        @Autowired
        WebContext context;

        public ScopeRuleService getService() {
            return service;
        }

        public WebContext.LocalWebContext getContext() {
            return context.getLocal();
        }
    }

    // Reuses the same handler scheme for personal settings through MagicJs, so its form
    // description is served under /test/settings.
    @Controller
    @RequestMapping("/test/settings")
    @WebFormsSupport(PersonalSettingsService.class)
    static class SettingsController implements MagicJs<PersonalSettingsForm>, Serviceable, Transformable<PersonalSettingsModel, PersonalSettingsForm> {
        @Autowired
        PersonalSettingsService service;
        @Autowired
        WebContext context;

        public PersonalSettingsService getService() {
            return service;
        }

        public WebContext.LocalWebContext getContext() {
            return context.getLocal();
        }
    }

    @Data
    public static class TableForm implements systems.solririx.shared.mongo.form.DefaultForm {
        private String id;
        private String name;
    }

    @Controller
    @RequestMapping("/test/tables")
    static class TableController implements GetByIdOrCreateController<TableSettingModel, TableForm> {
        @Autowired
        WebContext context;

        /**
         * A new TableSettingService is built on each call from the autowired context.
         */
        public PaginationService<TableSettingModel> getService() {
            return new TableSettingService(context);
        }

        /**
         * Used when the requested id is unknown; the request's param becomes the name of the new
         * form.
         */
        public TableForm createNew(String param) {
            TableForm form = new TableForm();
            form.setName(param);
            return form;
        }
    }

    // The annotations set the list title, a form title that is not shown, and the commit text;
    // secret is FormTransient, and titlesAndFieldDefaults shows that it is left out of the field
    // list.
    @Data
    @PojoListView(title = "titled.list")
    @PojoForm(title = @PojoForm.Title(title = "titled.form", show = false), commitButtonText = "titled.save")
    public static class TitledForm implements DefaultForm {
        private Long id;
        @PojoFormElement(order = 2, required = true, placeHolder = "name.hint", type = "email")
        private String name;
        @FormTransient
        private String secret;
    }

    // Only the annotation is read, to find TitledForm; model and repo are Object because this test
    // builds descriptions and never stores anything.
    @DataRetrieverDescription(form = TitledForm.class, model = Object.class, repo = Object.class)
    static class TitledService {
    }

    // Not imported and not a Controller, so it is built with new; as a non-static inner class it
    // reads the outer test's context, and its mapping "/titled" gives the form action
    // "/titled/add".
    @WebFormsSupport(TitledService.class)
    @RequestMapping("/titled")
    class TitledController implements MagicList<TitledForm>, MagicForm<TitledForm> {
        public WebContext.LocalWebContext getContext() {
            return context.getLocal();
        }
    }

    @Autowired
    MockMvc mvc;
    @Autowired
    ScopeRuleService rules;
    @Autowired
    PersonalSettingsService settings;
    @Autowired
    ScopeRuleController scopeController;
    @Autowired
    SettingsController settingsController;
    @Autowired
    WebContext context;

    // Both stores are emptied before each test, so counts and findAll().get(0) see only the rows
    // of the current test.
    @BeforeEach
    void clean() {
        rules.getRepository().deleteAll();
        settings.getRepository().deleteAll();
    }

    private ScopeRuleModel rule(String name) {
        ScopeRuleModel rule = new ScopeRuleModel();
        rule.setName(name);
        return rules.saveForm(rule);
    }

    @Test
    void listDescription() throws Exception {
        // The asserted title is the controller's class name followed by " _edit". The list has 13
        // columns; id cannot be searched, name can and is translated as "ScopeRuleForm.name", and
        // column 10 is hidden.
        mvc.perform(get("/test/scopes/root/fetch/list")).andExpect(status().isOk())
                .andExpect(jsonPath("$.tableTitle").value(ScopeRuleController.class.getName() + " _edit"))
                .andExpect(jsonPath("$.showTitle").value(true))
                .andExpect(jsonPath("$.fields.length()").value(13))
                .andExpect(jsonPath("$.fields[0].field").value("id"))
                .andExpect(jsonPath("$.fields[0].searchable").value(false))
                .andExpect(jsonPath("$.fields[1].searchable").value(true))
                .andExpect(jsonPath("$.fields[1].translation").value("ScopeRuleForm.name"))
                .andExpect(jsonPath("$.fields[10].visible").value(false));
    }

    @Test
    void formDescriptionsWithAndWithoutValues() throws Exception {
        Long id = rule("stored").getId();
        // Without an id the form posts to the add path and carries no value; with a stored id the
        // value holds the stored fields, and an unknown id answers 404.
        mvc.perform(get("/test/scopes/root/fetch/form")).andExpect(status().isOk())
                .andExpect(jsonPath("$.action").value("/test/scopes/add"))
                .andExpect(jsonPath("$.method").value("POST"))
                .andExpect(jsonPath("$.fieldList[1].field").value("name"))
                .andExpect(jsonPath("$.value").doesNotExist());
        mvc.perform(get("/test/scopes/root/fetch/form").param("id", id.toString()))
                .andExpect(jsonPath("$.value.name").value("stored"));
        mvc.perform(get("/test/scopes/root/fetch/form").param("id", "999999")).andExpect(status().isNotFound());

        PersonalSettingsModel setting = new PersonalSettingsModel();
        setting.setName("theme");
        Long settingId = settings.saveForm(setting).getId();
        // The settings controller gives the same form description through MagicJs, with its own
        // add path.
        mvc.perform(get("/test/settings/root/fetch/form").param("id", settingId.toString()))
                .andExpect(jsonPath("$.action").value("/test/settings/add"))
                .andExpect(jsonPath("$.value.name").value("theme"));
    }

    @Test
    void validationCarriesEveryFailure() {
        // An empty form fails; the exception's context maps each field name to its results, and
        // the first result for name is invalid. A named form passes without throwing.
        assertThatThrownBy(() -> scopeController.validate(new ScopeRuleForm(), false)).isInstanceOf(ValidationFailedException.class)
                .extracting(e -> ((ValidationFailedException) e).getContext().getData().get("name").get(0).isValid()).isEqualTo(false);
        assertThatThrownBy(() -> settingsController.validate(new PersonalSettingsForm(), false)).isInstanceOf(ValidationFailedException.class);
        ScopeRuleForm named = new ScopeRuleForm();
        named.setName("ok");
        scopeController.validate(named, false);
    }

    @Test
    void addEditAndViewPages() throws Exception {
        // The view name is the mapping without its leading slash, followed by "/add".
        mvc.perform(get("/test/scopes/add")).andExpect(view().name("test/scopes/add"))
                .andExpect(model().attributeExists("crumbs", "form"));
        // The parameter "5" is bound to tokenDuration as the number 5, and a successful save
        // redirects to the list with the saved message.
        mvc.perform(post("/test/scopes/add").param("name", "new").param("tokenDuration", "5"))
                .andExpect(redirectedUrl("/test/scopes/list?message=form.saved"));
        ScopeRuleModel added = rules.getRepository().findAll().get(0);
        assertThat(added.getTokenDuration()).isEqualTo(5);

        // A failed validation redirects back to the page it came from: add for a new form, edit
        // with the id when an id was sent; the validation context travels as a flash attribute.
        mvc.perform(post("/test/scopes/add").param("name", ""))
                .andExpect(redirectedUrl("/test/scopes/add"))
                .andExpect(flash().attributeExists("validationContext"));
        mvc.perform(post("/test/scopes/add").param("id", added.getId().toString()).param("name", ""))
                .andExpect(redirectedUrl("/test/scopes/edit/" + added.getId()));
        // An id with no stored row redirects to add with the error text URL-encoded in message,
        // and the submitted object is flashed back.
        mvc.perform(post("/test/scopes/add").param("id", "999999").param("name", "ghost"))
                .andExpect(redirectedUrl("/test/scopes/add?message=Update+is+not+possible+as+far+as+object+doesn%27t+exists+%3A+999999"))
                .andExpect(flash().attributeExists("objectItem"));
        mvc.perform(post("/test/scopes/add").param("id", added.getId().toString()).param("name", "renamed"))
                .andExpect(redirectedUrl("/test/scopes/list?message=form.saved"));
        assertThat(rules.findByIdOrThrow(added.getId()).getName()).isEqualTo("renamed");
        // Saving with an existing id updates that row, so the count stays at 1.
        assertThat(rules.getRepository().count()).isEqualTo(1);

        // Edit reuses the add view with isEdit set and puts the loaded object in the request
        // attributes.
        mvc.perform(get("/test/scopes/edit/" + added.getId())).andExpect(view().name("test/scopes/add"))
                .andExpect(model().attribute("isEdit", true)).andExpect(model().attributeExists("crumbs"))
                .andExpect(request().attribute("objectItem", org.hamcrest.Matchers.hasProperty("name", org.hamcrest.Matchers.is("renamed"))));
        mvc.perform(get("/test/scopes/view/" + added.getId())).andExpect(view().name("test/scopes/view"))
                .andExpect(model().attribute("item", org.hamcrest.Matchers.hasProperty("name", org.hamcrest.Matchers.is("renamed"))))
                .andExpect(model().attributeExists("crumbs"));
        // Unknown ids answer 404 on both the view and the edit page.
        mvc.perform(get("/test/scopes/view/999999")).andExpect(status().isNotFound());
        mvc.perform(get("/test/scopes/edit/999999")).andExpect(status().isNotFound());
    }

    @Test
    void getByIdOrCreate() throws Exception {
        // An unknown id creates a form from the param, "orders", and stores it; the regex pulls
        // the new id out of the JSON body.
        String body = mvc.perform(get("/test/tables/id/unknown").param("param", "orders")).andExpect(status().isOk())
                .andExpect(jsonPath("$.name").value("orders")).andReturn().getResponse().getContentAsString();
        String id = body.replaceAll(".*\"id\":\"([^\"]+)\".*", "$1");
        // A known id returns the stored item, so the different param is ignored and the name stays
        // "orders".
        mvc.perform(get("/test/tables/id/" + id).param("param", "other")).andExpect(jsonPath("$.name").value("orders"));
    }

    @Test
    void titlesAndFieldDefaults() throws Exception {
        TitledController titled = new TitledController();
        // The call without arguments gives the list description; the cast below picks the form
        // overload for a new item.
        GeneratedPojoList list = titled.fetchForm();
        assertThat(list.getTableTitle()).isEqualTo("titled.list");
        GeneratedPojoForm form = titled.fetchForm((Long) null);
        assertThat(form.getTitle()).isEqualTo("titled.form");
        assertThat(form.isShowTitle()).isFalse();
        assertThat(form.getCommitText()).isEqualTo("titled.save");
        assertThat(form.getAction()).isEqualTo("/titled/add");
        // secret is missing because it is FormTransient.
        assertThat(form.getFieldList()).extracting(PojoField::getField).containsExactly("id", "name");

        PojoField plain = form.getFieldList().get(0);
        // Fields without PojoFormElement get type "text", an empty placeholder, and hidden for id;
        // name takes every value set in its annotation.
        assertThat(plain.getType()).isEqualTo("text");
        assertThat(plain.isVisible()).isFalse();
        assertThat(plain.getPlaceHolder()).isEmpty();
        PojoField annotated = form.getFieldList().get(1);
        assertThat(annotated.getPlaceHolder()).isEqualTo("name.hint");
        assertThat(annotated.getType()).isEqualTo("email");
        assertThat(annotated.getOrder()).isEqualTo(2);
        assertThat(annotated.isRequired()).isTrue();
        assertThat(annotated.isVisible()).isTrue();
    }

    @Test
    void beanCopier() {
        ScopeRuleModel model = new ScopeRuleModel();
        model.setName("copied");
        model.setTokenDuration(7);
        // Fields with matching names are copied from model to form; passwordRules, not set on the
        // model, is asserted to hold the given text after the copy.
        ScopeRuleForm form = BeanCopier.copy(model, ScopeRuleForm.class);
        assertThat(form.getName()).isEqualTo("copied");
        assertThat(form.getTokenDuration()).isEqualTo(7);
        assertThat(form.getPasswordRules()).isEqualTo("8:SYMBOL,NUMBER,UPPER");
        // The map from values holds the form's fields, including an "action" key.
        assertThat(BeanCopier.values(form)).containsEntry("name", "copied").containsKey("action");
        assertThat(BeanCopier.findAnnotatedFields(TitledForm.class, FormTransient.class)).extracting("name").containsExactly("secret");
    }

    @Test
    void onSaveListenerPaths() {
        OnSaveListenerImpl<ScopeRuleModel, ScopeRuleForm> listener = new OnSaveListenerImpl<>(context.getLocal(), "/x", LoggerFactory.getLogger(getClass()));
        ScopeRuleForm form = new ScopeRuleForm();
        // A success leads to the list with the saved message, and a failure leads to add with the
        // exception's message.
        assertThat(listener.onSave(true, null, form, null)).isEqualTo("redirect:/x/list?message=form.saved");
        assertThat(listener.onSave(false, null, form, new RuntimeException("failed"))).isEqualTo("redirect:/x/add?message=failed");
        // The validation path goes to add while the form has no id, and to edit with the id, here
        // 5, once it has one.
        assertThat(listener.getValidationErrorPath(false, null, form, null)).isEqualTo("redirect:/x/add");
        form.setId(5L);
        assertThat(listener.getValidationErrorPath(false, null, form, null)).isEqualTo("redirect:/x/edit/5");
    }
}
