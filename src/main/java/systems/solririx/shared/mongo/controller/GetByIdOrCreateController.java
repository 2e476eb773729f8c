/*
 * Answers GET /id/{id} with the stored entity's form, or saves and returns a new entity when the
 * id is not found. On a miss, it turns the optional param into a form with createNew, converts
 * that to an entity with fromForm, saves it, and converts the saved entity back with toForm.
 */
package systems.solririx.shared.mongo.controller;

import lombok.SneakyThrows;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

import systems.solririx.shared.controller.items.AbstractGetOrCreateByIdController;
import systems.solririx.shared.mongo.form.DefaultForm;
import systems.solririx.shared.mongo.service.StringIdEntity;

/**
 * Fixes the id type to String, matching StringIdEntity.
 */
public interface GetByIdOrCreateController<DB_TYPE extends StringIdEntity, FORM extends DefaultForm> extends AbstractGetOrCreateByIdController<DB_TYPE, FORM, String> {

    @Override
    @SneakyThrows
    @GetMapping("/id/{id}")
    @ResponseBody
    default ResponseEntity<FORM> get(@PathVariable("id") String id, @RequestParam(required = false) String param) {
        DB_TYPE stored = getService().findById(id).orElse(null);
        if (stored == null) {
            // The new entity is built from param alone, and the path id is not passed to
            // createNew.
            DB_TYPE created = getService().save(fromForm(createNew(param)));
            // Converts the entity returned by save, not the one passed to it.
            return ResponseEntity.ok(toForm(created));
        }
        return ResponseEntity.ok(toForm(stored));
    }

}
