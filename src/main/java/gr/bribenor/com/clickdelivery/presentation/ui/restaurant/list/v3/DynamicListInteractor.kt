/*
 * Dynamic-list interactor that builds the list header from the base parameters and the cart's
 * selected address. The subtitle type chooses the toolbar subtitle: the selected address, the
 * custom subtitle text or none. The header model exists only when a title exists. Navigation
 * header components are fetched from the use case and then served from memory.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.shop.list.ShopListUseCase
import gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header.DynamicHeaderBaseView
import gr.bribenor.com.clickdelivery.utils.ViewHelper
import io.reactivex.rxjava3.core.Single
import address.Address
import app.action.DynamicListSubtitle
import resource.Resource
import domain.combo.ViewTextString

class DynamicListInteractor(
    cartUseCase: CartUseCase,
    shopListUseCase: ShopListUseCase
) : BaseRestaurantListInteractor(cartUseCase, shopListUseCase) {

    /**
     * Holds the first successful header fetch, and nothing in this class clears it.
     */
    private var headerComponents: Resource<*>? = null

    private fun getSubtitleIconRes(): Int? {
        // An icon comes only with the address subtitle type and a selected address whose label is
        // not PERSONAL. A PERSONAL label or no label gives null, and any other label maps through
        // ViewHelper.drawableRes.
        if (subtitleType == DynamicListSubtitle.SubtitleType.ADDRESS.value) {
            return cartUseCase.selectedAddress()?.let {
                it.label?.let { addressLabel ->
                    if (addressLabel == Address.AddressLabel.PERSONAL)
                        null
                    else addressLabel
                }?.run {
                    ViewHelper.drawableRes(this)
                }
            }
        }

        return null
    }

    override val toolbarSubtitle: String?
        get() {
            return when (subtitleType) {
                DynamicListSubtitle.SubtitleType.ADDRESS.value -> {
                    // Falls back from the address's shortened text to the area name to an empty
                    // string.
                    cartUseCase.selectedAddress()?.addressShortened ?: area?.name ?: ""
                }
                DynamicListSubtitle.SubtitleType.CUSTOM.value -> {
                    subtitle
                }
                else -> {
                    null
                }
            }
        }

    override val headerDataModel: DynamicHeaderBaseView.DynamicHeaderDataModel?
        get() {
            // An empty title means no header, so the getter returns null.
            val title = toolbarTitle.takeIf { it.isNotEmpty() } ?: return null

            // A null subtitle from an unknown subtitle type becomes an empty string here.
            return DynamicHeaderBaseView.DynamicHeaderDataModel(
                title = ViewTextString(title),
                subtitle = toolbarSubtitle ?: "",
                subtitleIconRes = getSubtitleIconRes(),
                subtitleIsActionable = isSubtitleActionable(),
                coverAsset = coverAsset
            )
        }

    override val navigationHeaderComponents: Single<Resource<*>>?
        get() {
            val cachedComponents = headerComponents
            if (cachedComponents != null) {
                return Single.just(cachedComponents)
            } else {
                // Without navigationButtonView there is nothing to fetch and null is returned.
                val params = navigationButtonView ?: return null

                // Only a success is cached, so after a failure the next read fetches again.
                return shopListUseCase.getHeaderData(params)
                    .doOnSuccess { headerComponents = it }
            }
        }
}
