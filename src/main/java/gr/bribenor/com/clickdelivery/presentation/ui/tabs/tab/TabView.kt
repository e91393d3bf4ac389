/*
 * Declares the contract a tab screen implements, joining the base view, component callbacks,
 * filter callbacks and tab navigation. Where a member comes with a default from a parent, the
 * interface names which parent's default it uses through super<...>. Other members are redeclared
 * abstract for the screen to implement.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab

import app.action.Action
import app.action.Command
import app.action.CommandsContextWrapper
import app.action.DynamicListParameters
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationListener
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.LauncherHeaderView

interface TabView : BaseView, ComponentsDelegate.ComponentViewCallbacks, FiltersDelegate.ViewCallbacks, TabsNavigationListener {

    override fun getDelegateForViewCallbacks(): ComponentsDelegate
    override val filtersDelegateViewCallbacks: FiltersDelegate
    override val isLegacyLayout: Boolean?
        get() = super<FiltersDelegate.ViewCallbacks>.isLegacyLayout
    override fun isFragmentVisible(): Boolean

    // Navigation
    override fun executeCommands(commands: CommandsContextWrapper)
    override fun onRefreshParams(params: DynamicListParameters?)
    /**
     * searchClicked, onEmptyState, hasComponentsWithUuid, handleCommand and toolbarHeaderClicked
     * all forward to the ComponentViewCallbacks defaults.
     */
    override fun searchClicked() = super<ComponentsDelegate.ComponentViewCallbacks>.searchClicked()
    fun showComponentsError()
    override fun onEmptyState(isEmpty: Boolean) = super<ComponentsDelegate.ComponentViewCallbacks>.onEmptyState(isEmpty)
    override fun hasComponentsWithUuid(uuid: String) = super<ComponentsDelegate.ComponentViewCallbacks>.hasComponentsWithUuid(uuid)
    override fun handleCommand(command: Command) = super<ComponentsDelegate.ComponentViewCallbacks>.handleCommand(command)
    override fun getNavigationTag(): String?

    // Filters
    fun updateIsRefreshing(isRefreshing: Boolean)
    override fun removeFilter(filterId: String)
    override fun setFilter(action: Action.SetFilter)
    override fun onReselect()

    //  Loading
    override fun showLoading()
    /**
     * An overload beside the no-argument showLoading. It lets the caller choose whether an empty
     * state and a shimmer are shown while loading.
     */
    fun showLoading(showEmptyState: Boolean, showShimmer: Boolean)
    override fun dismissLoading()
    override fun showCancelableLoading()

    // Components
    fun showComponents(components: List<ComponentDataModel>)
    override fun toolbarHeaderClicked() = super<ComponentsDelegate.ComponentViewCallbacks>.toolbarHeaderClicked()
    /**
     * Header models built by TabInteractorImpl keep one uuid per interactor. Show and update
     * therefore receive models with the same uuid.
     */
    fun showHeaderComponent(header: LauncherHeaderView.LauncherHeaderDataModel)
    fun updateHeaderComponent(header: LauncherHeaderView.LauncherHeaderDataModel)
    /**
     * Header and content visibility are set independently, so either can be hidden while the other
     * stays visible.
     */
    fun updateViewsVisibility(isHeaderVisible: Boolean, isContentVisible: Boolean)
    fun updateToolbarDelegate()

}
