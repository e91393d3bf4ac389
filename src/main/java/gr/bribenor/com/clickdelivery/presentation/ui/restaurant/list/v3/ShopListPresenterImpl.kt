/*
 * Shop list presenter that reports a filters index of 0 and adds no header. Search posts a
 * ShopEventData, then asks the view to open global search for the interactor's area and vertical.
 * Swipe-to-refresh reloads content through the base presenter. Each tracking pass posts an
 * EmptyEventSix followed by a filter event.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import org.greenrobot.eventbus.EventBus
import app.action.CommandsContextWrapper
import app.action.Destination
import app.action.GlobalSearchParameters
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel
import gr.bribenor.com.clickdelivery.tracker.EmptyEventSix
import gr.bribenor.com.clickdelivery.tracker.RestaurantListFilterEvent
import gr.bribenor.com.clickdelivery.tracker.ShopEventData

class ShopListPresenterImpl(
    interactor: ShopListInteractor
) : BaseShopListPresenter(interactor), ShopListPresenter {

    override fun getFiltersIndex(): Int = 0

    override fun executeSearchCommand() {
        EventBus.getDefault().post(
            ShopEventData(
                "shop_list",
                null,
                "shops",
                "shops",
                null
            )
        )

        // The view runs the command under this presenter's tag as owner; with no view attached
        // nothing opens, though the event above is already posted.
        view?.executeCommands(
            CommandsContextWrapper(
                owner = tag,
                commands = listOf(
                    Destination.GlobalSearch(
                        GlobalSearchParameters(
                            area = interactor.area,
                            vertical = interactor.vertical
                        )
                    )
                )
            )
        )
    }

    override fun handleTracking(components: List<ComponentDataModel>) {
        EventBus.getDefault().post(EmptyEventSix())
        // With no view or no cached filters an empty list is mapped instead.
        val filters = view?.filtersDelegateViewCallbacks?.cachedFilters ?: listOf()
        // Only the third part of the legacy mapping is used, and it may be null, in which case the
        // event gets null sort and filter values.
        val restaurantFilters = filters.mapFiltersToLegacy().third
        // At most the first ten ShopViewDataModel entries are converted, in list order; other
        // component types are skipped.
        EventBus.getDefault().post(
            RestaurantListFilterEvent(
                components.filterIsInstance<ShopViewDataModel>()
                    .take(10).map { it.toRestaurant() },
                restaurantFilters?.sort,
                restaurantFilters?.selectedFilters,
                restaurantFilters?.selectedMultiFilters
            )
        )
    }

    override fun onSwipeToRefresh() {
        loadContent(false, true, false)
    }

    override fun addHeaderIfNeeded(components: MutableList<ComponentDataModel>) {
        // no op
    }
}
