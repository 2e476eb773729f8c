/*
 * Declares a service keyed by Long ids: repository access, lookup by id with or without an
 * exception, save, the preAdd and preEdit steps before a new or edited object is stored, and the
 * request's local WebContext.
 */
package systems.solririx.shared.service;

import java.util.Optional;

import org.springframework.data.repository.CrudRepository;

import systems.solririx.shared.config.WebContext;
import systems.solririx.shared.exceptions.ItemForAddContainsIdException;

/**
 * A service of objects with Long ids.
 */
public interface AbstractService<DB_TYPE> {

    CrudRepository<DB_TYPE, Long> getRepository();

    Optional<DB_TYPE> findById(Long id);

    DB_TYPE findByIdOrThrow(Long id);

    DB_TYPE save(DB_TYPE object);

    DB_TYPE preAdd(DB_TYPE object) throws ItemForAddContainsIdException;

    DB_TYPE preEdit(DB_TYPE form, DB_TYPE original);

    WebContext.LocalWebContext getContext();
}
