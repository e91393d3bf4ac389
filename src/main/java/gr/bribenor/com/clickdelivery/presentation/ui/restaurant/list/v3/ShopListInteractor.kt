/*
 * Gives the shop-list screen no dynamic header and no navigation header components, and derives
 * the toolbar subtitle from the list view type.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import api.request.ApiShopListRequest
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.shop.list.ShopListUseCase
import gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header.DynamicHeaderBaseView
import io.reactivex.rxjava3.core.Single
import resource.Resource

class ShopListInteractor constructor(
    cartUseCase: CartUseCase,
    shopListUseCase: ShopListUseCase
) : BaseRestaurantListInteractor(cartUseCase, shopListUseCase) {
    override val headerDataModel: DynamicHeaderBaseView.DynamicHeaderDataModel?
        get() = null

    override val navigationHeaderComponents: Single<Resource<*>>?
        get() = null

    /**
     * The two CB view types get no subtitle. Any other view shows the selected address in short
     * form, or else the area name, or else an empty string.
     */
    override val toolbarSubtitle: String?
        get() = when (view) {
            ApiShopListRequest.ShopListView.SHOP_LIST_CB_SHOPS,
            ApiShopListRequest.ShopListView.SHOP_LIST_CB_OFFERS -> null
            else -> cartUseCase.selectedAddress()?.addressShortened ?: area?.name ?: ""
        }
}
