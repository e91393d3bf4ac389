/*
 * Contract the restaurant list screen offers its presenter. Besides the base view, it exposes its
 * ComponentsDelegate and FiltersDelegate and runs command lists. It also shows loading, content,
 * the toolbar, the header navigation button and the component error state.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import app.action.Action
import app.action.Command
import app.action.CommandsContextWrapper
import gr.bribenor.com.clickdelivery.data.model.NavigationButton
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate

interface RestaurantListView : BaseView, ComponentsDelegate.ComponentViewCallbacks,
    FiltersDelegate.ViewCallbacks {

    override fun getDelegateForViewCallbacks(): ComponentsDelegate
    override val filtersDelegateViewCallbacks: FiltersDelegate

    override fun executeCommands(commands: CommandsContextWrapper)
    override fun removeFilter(filterId: String)
    override fun setFilter(action: Action.SetFilter)

    override fun showCancelableLoading()
    override fun showLoading()
    /**
     * A three-flag overload of showLoading; which indicator each flag controls is up to the
     * implementing view.
     */
    fun showLoading(isFirst: Boolean, isSecond: Boolean, isThird: Boolean)
    /**
     * In Kotlin a bare dismissLoading() call resolves to the no-argument override below, because
     * overloads needing no default arguments win, so reaching this one takes an explicit force
     * value.
     */
    fun dismissLoading(force: Boolean = false)

    override fun dismissLoading()
    fun updateViewsVisibility(headerVisible: Boolean, contentVisible: Boolean)
    fun updateComponents(list: List<ComponentDataModel>)
    fun updateToolbar(name: String, subtitle: String?)
    fun updateHeaderNavigationButton(button: NavigationButton)
    fun showComponentsError()

}
