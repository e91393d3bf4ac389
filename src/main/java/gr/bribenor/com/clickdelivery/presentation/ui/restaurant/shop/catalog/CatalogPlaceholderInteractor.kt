package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.shop.catalog

import app.cart3.CatalogModel
import app.lifecycle.Detachable
import com.bribenor.domain.repository.CatalogRepository
import com.bribenor.domain.usecase.CartUseCase
import io.reactivex.rxjava3.core.Single
import resource.Resource

/**
 * Loads the catalog that a catalog link points at.
 */
class CatalogPlaceholderInteractor(
    private val catalogRepository: CatalogRepository,
    private val cartUseCase: CartUseCase
) : Detachable {

    /**
     * An error answer fails the Single with the server's code.
     */
    fun getCatalog(url: String): Single<CatalogModel> =
        catalogRepository.getCatalog(url).map {
            (it as? Resource.Success<*>)?.data as? CatalogModel ?: throw IllegalStateException(it.code)
        }

    fun offersAreDisabled() = cartUseCase.offersAreDisabled()
}
