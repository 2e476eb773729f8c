/*
 * Repository for favorite item models that declares nothing of its own and inherits every method
 * from its paginated parent.
 */
package systems.solririx.shared.favorite.repository;

import systems.solririx.shared.favorite.model.FavoriteItemModel;
import systems.solririx.shared.repository.PaginationRepository;

public interface FavoriteItemRepo extends PaginationRepository<FavoriteItemModel> {
}
