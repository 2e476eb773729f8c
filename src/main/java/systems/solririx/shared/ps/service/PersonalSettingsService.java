/*
 * Serves personal settings limited to the current user, joining an ownership specification from
 * ISecurityUtils with the not-deleted filter on every lookup here. The DataRetrieverDescription
 * annotation binds the repository, model and form types, and DeleteStrategy is set to MARK_DELETED
 * with selfOnly. findFirstByName and preAdd together make an add act as an upsert by setting name.
 */
package systems.solririx.shared.ps.service;

import org.springframework.stereotype.Service;

import systems.solririx.shared.annotations.DataRetrieverDescription;
import systems.solririx.shared.annotations.DeleteStrategy;
import systems.solririx.shared.annotations.security.ISecurityUtils;
import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.exceptions.ItemForAddContainsIdException;
import systems.solririx.shared.exceptions.ItemNotFoundException;
import systems.solririx.shared.postgres.service.PaginationService;
import systems.solririx.shared.ps.form.PersonalSettingsForm;
import systems.solririx.shared.ps.model.PersonalSettingsModel;
import systems.solririx.shared.ps.repository.PersonalSettingsRepo;
import systems.solririx.shared.repository.AbstractDataFilter;

@Service
@DataRetrieverDescription(
        repo = PersonalSettingsRepo.class,
        model = PersonalSettingsModel.class,
        form = PersonalSettingsForm.class
)
@DeleteStrategy(value = DeleteStrategy.MARK_DELETED, selfOnly = true)
public class PersonalSettingsService extends PaginationService<PersonalSettingsModel> {

    public PersonalSettingsService(WebContext context) {
        super(context);
    }

    /**
     * Only the current user's settings that are not deleted are searched. A missing name throws
     * ItemNotFoundException instead of returning null.
     */
    public PersonalSettingsModel findFirstByName(String name){
        // Three conditions are joined with and: the name matches, the row belongs to the user in
        // the context, and it is not deleted.
        AbstractDataFilter<PersonalSettingsModel> filter = getFilterImpl().eq("name", name)
                .and(getBean(ISecurityUtils.class).belongsToMeSpecification(PersonalSettingsModel.class, getContext()))
                .and(getNotDeletedQuery());
        // An empty Optional from filteredOne becomes ItemNotFoundException carrying the looked-up
        // name.
        return getRepository().filteredOne(filter).orElseThrow(()-> new ItemNotFoundException(name));
    }

    @Override
    public PersonalSettingsModel preAdd(PersonalSettingsModel object) throws ItemForAddContainsIdException {
        // an existing setting with the same name is overwritten instead of duplicated
        try {
            // If the user already has "theme" with id 7, adding another "theme" copies id 7 onto
            // the new object. Any exception, including not found, leaves the id unchanged so the
            // item is added as new.
            PersonalSettingsModel res = findFirstByName(object.getName());
            object.setId(res.getId());
        }catch (Exception ignore){}
        // The base preAdd runs after the id is set, so it sees the reused id.
        return super.preAdd(object);
    }

    @Override
    public AbstractDataFilter<PersonalSettingsModel> getAdditionalSpecification() {
        // The same ownership and not-deleted restriction as findFirstByName, without the name
        // condition.
        return getBean(ISecurityUtils.class).belongsToMeSpecification(PersonalSettingsModel.class, getContext())
                .and(getNotDeletedQuery());
    }
}
