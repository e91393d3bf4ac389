/*
 * Declares what the launcher screen's view must do for its presenter. It shows component loading,
 * errors and lists, and handles addresses and location. It also drives the toolbar and opens the
 * authentication, address and global search flows. It joins the base view, component callbacks,
 * notification host and tab navigation contracts, so one implementation serves all of them.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.launcher

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationHost
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationListener
import location.Location

interface LauncherView : BaseView, ComponentsDelegate.ComponentViewCallbacks, NotificationHost,
    TabsNavigationListener {
    fun showComponentsLoading()
    fun showComponentsError()
    fun showAddressTooltip()
    fun updateComponents(components: List<ComponentDataModel>, restore: Boolean)
    fun updateHeaderComponent(component: ComponentDataModel)
    override fun onReselect()
    fun fetchAddresses()
    fun observeAddresses()
    fun onLocation(location: Location?)
    fun checkForPendingIndex()
    fun setupToolbar(visible: Boolean, animate: Boolean)
    fun goToUserAuthentication()
    fun goToAddressFlow()
    fun initGlobalSearch(text: String)
    fun startRefreshingContent(delay: Long)
}
