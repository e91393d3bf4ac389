/*
 * Base interactor for dynamic shop lists. setup stores the navigation parameters, the area and the
 * list view type, and the getters derive the toolbar title, subtitle data, cover asset and
 * vertical from them. getComponents requests shop-list components using the cart's selected
 * address, or else the stored area, together with the given filters. Before setup the
 * parameter-based getters give null, false or an empty title, and requests carry no parameters.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import api.request.ApiShopListRequest.ShopListView
import app.action.DynamicListParameters
import app.media.Background
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.shop.list.ShopListUseCase
import filter.Filter
import gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header.DynamicHeaderBaseView
import io.reactivex.rxjava3.core.Single
import resource.Resource
import address.Address
import address.Area

abstract class BaseRestaurantListInteractor(
    protected val cartUseCase: CartUseCase,
    protected val shopListUseCase: ShopListUseCase
) : RestaurantListInteractor {

    /**
     * Set only by setup and cleared by getComponents once an address is selected, so it stays null
     * if that address is later deselected.
     */
    final override var area: Area? = null
        private set

    private var parameters: DynamicListParameters? = null

    /**
     * Resolved from parameters.view in setup, and SHOP_LIST before setup.
     */
    protected var view: ShopListView = ShopListView.SHOP_LIST
        private set

    override fun detach() {
        super.detach()
    }

    override fun getComponents(
        filters: List<Filter>
    ): Single<Resource<*>> {
        val address: Address? = cartUseCase.selectedAddress()

        // A selected address replaces the area
        if (address != null) {
            this.area = null
        }

        // Example: with an address selected, its latitude and longitude are sent with a null
        // areaSlug. With no address, the coordinates are null and the stored area's slug, if any,
        // is sent.
        return shopListUseCase.getShopListComponents(
            latitude = address?.latitude,
            longitude = address?.longitude,
            areaSlug = area?.slug,
            filters = filters,
            parameters = parameters?.parameters,
            view = parameters?.view
        )
    }

    protected val coverAsset: Background?
        get() {
            return parameters?.navigationAsset
        }
    override val navigationButtonView: String?
        get() {
            return parameters?.navigationButtonView
        }

    protected val subtitle: String?
        get() {
            return parameters?.navigationSubtitle?.title
        }

    protected val subtitleType: String?
        get() {
            return parameters?.navigationSubtitle?.type
        }

    override val toolbarTitle: String
        get() {
            // Falls back from navigationTitle to verticalName to an empty string. For example, a
            // null title with vertical name "X" gives "X".
            var navigationTitle: String? = parameters?.navigationTitle
            if (navigationTitle == null) {
                navigationTitle = parameters?.verticalName
            }
            return navigationTitle ?: ""
        }

    override val vertical: String?
        get() {
            return parameters?.vertical
        }

    protected fun isSubtitleActionable(): Boolean {
        // False whenever the parameters, the subtitle or its flag is absent.
        return parameters?.navigationSubtitle?.isActionable ?: false
    }

    override fun setup(parameters: DynamicListParameters) {
        this.area = parameters.area
        this.parameters = parameters
        // A view string matching no ShopListView value maps to OTHER.
        this.view = ShopListView.values().find { it.value == parameters.view } ?: ShopListView.OTHER
    }

    override fun skipCuisineFiltersExperiment(): Boolean {
        return parameters?.skipCuisineFiltersExperiment ?: false
    }

    /**
     * Subclasses supply the header model, the navigation header components and the toolbar
     * subtitle.
     */
    abstract override val headerDataModel: DynamicHeaderBaseView.DynamicHeaderDataModel?

    abstract override val navigationHeaderComponents: Single<Resource<*>>?

    abstract override val toolbarSubtitle: String?
}
