/*
 * Declares what the list presenters call on their interactor: setup hands over the list
 * parameters, getComponents loads the list with the current filters, and the other members expose
 * toolbar, header and area values. The default detach hands cleanup to Detachable.DetachHelper.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import app.action.DynamicListParameters
import app.lifecycle.Detachable
import address.Area
import filter.Filter
import resource.Resource
import gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header.DynamicHeaderBaseView
import io.reactivex.rxjava3.core.Single

/**
 * Contract the list presenter calls on its interactor for area, toolbar text, header data and
 * component loading.
 */
interface RestaurantListInteractor : Detachable {
    /**
     * BaseRestaurantListInteractor overrides this but calls super, so the DetachHelper step still
     * runs.
     */
    override fun detach() {
        Detachable.DetachHelper.detach(this)
    }

    val area: Area?

    val toolbarTitle: String

    val toolbarSubtitle: String?

    val headerDataModel: DynamicHeaderBaseView.DynamicHeaderDataModel?

    val vertical: String?

    fun getComponents(filters: List<Filter>): Single<Resource<*>>

    /**
     * Null means there is no header source, and DynamicListPresenter then skips loading the
     * navigation button.
     */
    val navigationHeaderComponents: Single<Resource<*>>?

    fun setup(parameters: DynamicListParameters)

    fun skipCuisineFiltersExperiment(): Boolean

    val navigationButtonView: String?
}
