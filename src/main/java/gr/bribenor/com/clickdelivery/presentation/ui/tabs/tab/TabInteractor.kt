/*
 * Declares what a tab screen needs from its data layer. It loads shop-list components for a list
 * of filters and the header navigation components, each as a Single of Resource. It also emits
 * tracking and unread-message events, builds the header data model and search command, and takes
 * setup parameters and the night-mode flag.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab

import app.action.Command
import app.action.DynamicListParameters
import app.lifecycle.Detachable
import filter.Filter
import gr.bribenor.com.clickdelivery.data.model.NavigationButton
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.LauncherHeaderView
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.processors.BehaviorProcessor
import resource.Resource
import ui.component.BaseComponent
import address.Area

interface TabInteractor: Detachable {
    fun getShopListComponents(filters: List<Filter>): Single<Resource<*>>
    fun getHeaderNavigationComponents(): Single<Resource<BaseComponent>>
    fun emitTrackingEvents(components: List<ComponentDataModel>, filters: List<Filter>)
    fun emitUnreadMessagesEvent(count: Int)
    /**
     * The processor is optional and defaults to null when callers omit it.
     */
    fun getHeaderDataModel(processor: BehaviorProcessor<NavigationButton>? = null): LauncherHeaderView.LauncherHeaderDataModel
    fun handleSearchCommand(): Command
    fun setup(parameters: DynamicListParameters, isNightModeEnabled: Boolean)

    val area: Area?

    override fun detach() {
        // Only forwards to the Detachable default, so implementers inherit it unchanged.
        super.detach()
    }
}
