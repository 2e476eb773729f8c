/*
 * Looks up and saves personal settings by name, limited to records passing the
 * belongsToMeSpecification filter extended with getNotDeletedQuery. findFirstByName adds an exact
 * name match to that filter and throws ItemNotFoundException when nothing matches. preAdd uses it
 * so that an add whose name already exists takes that record's id before the inherited add logic
 * runs. getAdditionalSpecification returns the same base filter without the name clause.
 */
package systems.solririx.shared.ps.service;

import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

import systems.solririx.shared.annotations.DataRetrieverDescription;
import systems.solririx.shared.annotations.DeleteStrategy;
import systems.solririx.shared.annotations.security.ISecurityUtils;
import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.exceptions.ItemForAddContainsIdException;
import systems.solririx.shared.exceptions.ItemNotFoundException;
import systems.solririx.shared.ps.form.PersonalSettingsForm;
import systems.solririx.shared.ps.model.PersonalSettingsModel;
import systems.solririx.shared.ps.repository.PersonalSettingsRepo;
import systems.solririx.shared.repository.QueryCase;
import systems.solririx.shared.service.PaginationService;

@Service
@DataRetrieverDescription(model = PersonalSettingsModel.class, form = PersonalSettingsForm.class, repo = PersonalSettingsRepo.class)
@DeleteStrategy(value = 2, selfOnly = true)
public class PersonalSettingsService extends PaginationService<PersonalSettingsModel> {

    public PersonalSettingsService(WebContext context) {
        super(context);
    }

    /**
     * The name clause is joined with and, so a record with the matching name that fails the
     * ownership or not-deleted cases is not found.
     */
    public PersonalSettingsModel findFirstByName(String name) {
        Specification<PersonalSettingsModel> settings = this.<ISecurityUtils>getBean(ISecurityUtils.class).belongsToMeSpecification().addCase(getNotDeletedQuery());
        Specification<PersonalSettingsModel> res = settings.and(QueryCase.equalsOf("name", name).specification());
        return getRepository().findOne(res).orElseThrow(() -> new ItemNotFoundException(name));
    }

    @Override
    public PersonalSettingsModel preAdd(PersonalSettingsModel object) throws ItemForAddContainsIdException {
        // an existing setting with the same name is updated instead of duplicated
        try {
            // Any exception from the lookup is swallowed, not only a missing record, and the
            // object then keeps whatever id it already had.
            PersonalSettingsModel res = findFirstByName(object.getName());
            object.setId(res.getId());
        } catch (Exception ignored) {
        }
        return super.preAdd(object);
    }

    /**
     * Builds a new specification on each call, identical to the base filter that findFirstByName
     * narrows with the name match.
     */
    public Specification<PersonalSettingsModel> getAdditionalSpecification() {
        return this.<ISecurityUtils>getBean(ISecurityUtils.class).belongsToMeSpecification().addCase(getNotDeletedQuery());
    }
}
