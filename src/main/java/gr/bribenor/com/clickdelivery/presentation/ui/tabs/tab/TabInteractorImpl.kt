/*
 * Holds the state of one tab and turns it into shop-list requests, tracking events, header data
 * and a search destination. setup stores the list parameters, area and night-mode flag, and maps
 * the view string to a list view. Without it, every getter falls back to null parameters and the
 * SHOP_LIST default. getShopListComponents reads the cart's selected address and clears the stored
 * area when one exists, so later header subtitles and search commands also see no area. Each
 * header model built here shares one uuid and one unread-messages processor, and
 * emitUnreadMessagesEvent pushes counts into that processor.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab

import api.request.ApiShopListRequest
import app.action.Command
import app.action.Destination
import app.action.DynamicListParameters
import app.action.GlobalSearchParameters
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.LauncherUseCase
import com.bribenor.domain.usecase.shop.list.ShopListUseCase
import domain.combo.ViewText
import domain.combo.ViewTextString
import domain.combo.ViewTextStringResource
import filter.Filter
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.model.NavigationButton
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.mapFiltersToLegacy
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.toRestaurant
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.LauncherHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel
import gr.bribenor.com.clickdelivery.tracker.EmptyEventSix
import gr.bribenor.com.clickdelivery.tracker.RestaurantListFilterEvent
import gr.bribenor.com.clickdelivery.tracker.ShopEventData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.processors.BehaviorProcessor
import org.greenrobot.eventbus.EventBus
import resource.Resource
import ui.component.BaseComponent
import address.Address
import address.Area
import java.util.UUID

class TabInteractorImpl : TabInteractor {
    /**
     * Set from the parameters in setup and set to null by getShopListComponents once a selected
     * address exists. It stays null until setup runs again.
     */
    override var area: Area? = null
        private set

    private val cartUseCase: CartUseCase
    private val shopListUseCase: ShopListUseCase
    private val launcherUseCase: LauncherUseCase
    private val eventBus: EventBus

    private var isNightModeEnabled = false
    private var parameters: DynamicListParameters? = null


    /**
     * SHOP_LIST until setup maps the parameters' view string.
     */
    private var view = ApiShopListRequest.ShopListView.SHOP_LIST
    /**
     * Created once per instance, so every header model from getHeaderDataModel carries the same
     * uuid.
     */
    private val headerUuid = UUID.randomUUID().toString()

    constructor(
        cartUseCase: CartUseCase, shopListUseCase: ShopListUseCase,
        launcherUseCase: LauncherUseCase, eventBus: EventBus
    ) {
        this.cartUseCase = cartUseCase
        this.shopListUseCase = shopListUseCase
        this.launcherUseCase = launcherUseCase
        this.eventBus = eventBus
    }

    /**
     * A BehaviorProcessor replays its latest count to new subscribers. The same instance goes into
     * every header model, so all of them see counts pushed by emitUnreadMessagesEvent.
     */
    private val unreadMessagesEmitter: BehaviorProcessor<Int> = BehaviorProcessor.create()

    private fun getAddressLabel(): Address.AddressLabel {
        val address = cartUseCase.selectedAddress()
        // Falls back to PERSONAL when there is no selected address or the address has no label.
        return address?.label ?: Address.AddressLabel.PERSONAL
    }

    private fun getHeaderSubtitle(): String {
        // Tries the shortened address first, then the area name, then an empty string.
        return cartUseCase.selectedAddress()?.addressShortened ?: area?.name ?: ""
    }

    private fun getHeaderTitleResource(): ViewText {
        // The vertical flags are checked in order: food, then shops, then supermarkets. If none is
        // set, or parameters is null, the title is the navigation title text, or empty.
        return parameters?.let {
            when {
                it.isFoodVertical -> {
                    ViewTextStringResource(StringResources.food_tab)
                }
                it.isShopsVertical -> {
                    ViewTextStringResource(StringResources.shops_tab)
                }
                it.isSupermarketsVertical -> {
                    ViewTextStringResource(StringResources.supermarkets_tab)
                }
                else -> null
            }
        } ?: ViewTextString(parameters?.navigationTitle ?: "")
    }

    override fun getShopListComponents(filters: List<Filter>): Single<Resource<*>> {

        val address = cartUseCase.selectedAddress()
        // With an address, the request sends its coordinates and a null area slug. Without one,
        // the coordinates are null and the slug comes from the area stored by setup.
        address?.also { area = null }

        return shopListUseCase.getShopListComponents(
            latitude = address?.latitude,
            longitude = address?.longitude,
            areaSlug = area?.slug,
            filters = filters,
            parameters = parameters?.parameters,
            view = view.value
        )
    }

    override fun emitTrackingEvents(
        components: List<ComponentDataModel>,
        filters: List<Filter>
    ) {
        // EmptyEventSix is always posted before the filter event.
        eventBus.post(EmptyEventSix())
        val mapResult = filters.mapFiltersToLegacy()
        // The legacy filters come from the third element of the mapped result. When it is null,
        // the sort and both selections posted are null.
        val legacyFilters = mapResult.third
        // Only shop models are tracked, and only the first TOTAL_SHOPS_TRACKING of them in list
        // order, e.g. 10 of 25 shops.
        val shops = components.filterIsInstance<ShopViewDataModel>().take(TOTAL_SHOPS_TRACKING)
        val restaurants = shops.map { it.toRestaurant() }
        eventBus.post(
            RestaurantListFilterEvent(
                restaurants,
                legacyFilters?.sort,
                legacyFilters?.selectedFilters,
                legacyFilters?.selectedMultiFilters
            )
        )
    }
    override fun getHeaderNavigationComponents(): Single<Resource<BaseComponent>> {
        return launcherUseCase.getLauncherHeaderData(parameters?.view)
    }

    override fun emitUnreadMessagesEvent(count: Int) {
        try {
            // If onNext throws, a count of 0 is emitted instead.
            unreadMessagesEmitter.onNext(count)
        } catch (e: Exception) {
            unreadMessagesEmitter.onNext(0)
        }
    }

    override fun getHeaderDataModel(processor: BehaviorProcessor<NavigationButton>?): LauncherHeaderView.LauncherHeaderDataModel {
        return LauncherHeaderView.LauncherHeaderDataModel(
            uuid = headerUuid,
            insets = null,
            style = null,
            address = getHeaderSubtitle(),
            unreadMessagesFlowable = unreadMessagesEmitter,
            viewText = getHeaderTitleResource(),
            navigationButtonFlowable = processor,
            label = getAddressLabel(),
        )
    }

    override fun handleSearchCommand(): Command {

        // Both names default to "shops". For the "food" vertical the item becomes "restaurants"
        // and the page becomes "shop_list".
        var pageName = "shops"
        var itemName = "shops"
        if (parameters?.vertical == "food") {
            itemName = "restaurants"
            pageName = "shop_list"
        }

        eventBus.post(
            ShopEventData(
                pageName,
                null,
                itemName,
                itemName,
                null
            )
        )

        // The area passed here is null if a selected address cleared it in getShopListComponents.
        return Destination.GlobalSearch(
            GlobalSearchParameters(
                vertical = parameters?.vertical,
                area = area
            )
        )
    }

    override fun setup(parameters: DynamicListParameters, isNightModeEnabled: Boolean) {
        this.area = parameters.area
        this.parameters = parameters
        this.isNightModeEnabled = isNightModeEnabled
        // Matches the parameters' view against each enum's value. A null or unmatched view becomes
        // OTHER.
        view =
            ApiShopListRequest.ShopListView.values().find { shopListView -> shopListView.value == parameters.view }
                ?: ApiShopListRequest.ShopListView.OTHER
    }

    companion object {
        const val CLEAR_ALL_FILTER_VALUE = "clear_all_filter_value"
        private const val TOTAL_SHOPS_TRACKING = 10
    }
}
