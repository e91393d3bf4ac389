/*
 * Error callback for a category path that could not be built. It logs the failure, then opens a
 * catalog destination for the same category in tree layout, using the presenter's viewing shop and
 * selected address.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import app.action.CatalogParameters
import app.action.CommandsContextWrapper
import app.action.Destination
import com.google.gson.Gson
import logging.Logger
import request.CatalogApiRequestData
import request.CatalogLayout

internal class CategoryPathErrorHandler(
    private val categoryCode: String?,
    private val presenter: RestaurantShopPresenter
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        Logger.logError(t, "Could not build category path for: $categoryCode")
        // With no viewing shop or no id, -1L is used both in the request JSON and as
        // rootCategoryId.
        val shopId = presenter.cartUseCase.viewingShop
            ?.info?.id ?: -1L
        val selectedAddress = presenter.cartUseCase.selectedAddress()
        // If the presenter's view is null, no command is built or executed.
        presenter.view?.executeCommands(
            CommandsContextWrapper(
                null,
                commands = listOf(
                    Destination.Catalog(
                        CatalogParameters(
                            apiRequestData = (try {
                                Gson().toJson(
                                    CatalogApiRequestData(
                                        categoryCode = categoryCode,
                                        shopId = shopId,
                                        latitude = selectedAddress?.latitude?.toString(),
                                        longitude = selectedAddress?.longitude?.toString(),
                                        layout = CatalogLayout.TREE.value
                                    )
                                )
                            } catch (e: Exception) {
                                // A serialization failure yields null, and the elvis operator
                                // turns that into an empty JSON object, so apiRequestData is never
                                // null.
                                null
                            }) ?: "{}",
                            null,
                            rootCategoryId = shopId,
                            null,
                            null,
                            null
                        )
                    )
                )
            )
        )
    }
}
