/*
 * Base fragment for shop screens that ties the MVP fragment base to the shop view contract and
 * notification hosting. It makes the screen full screen on creation. Subclasses must supply the
 * shop load error and bottom panel updates, while the favourite and notification callbacks do
 * nothing unless overridden.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.lifecycle.Detachable
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationHost
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantAvailabilityState
import ui.component.DomainNotification

abstract class BaseShopFragment<VB : ViewBinding, V : ShopView, I : Detachable, T : RestaurantPresenter>
    : BaseMvpFragment<VB, V, I, T>(), ShopView, NotificationHost {

    override val rootActivity: FragmentActivity?
        get() = activity

    /**
     * Null before the fragment's view exists, or when the root view is not a ViewGroup.
     */
    override val rootViewGroup: ViewGroup?
        get() = view as? ViewGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewFullScreen(true)
    }

    override fun isFullScreen(): Boolean = true

    abstract override fun onLoadShopError()

    abstract override fun updatePanelMapModel(state: RestaurantAvailabilityState)

    /**
     * These three favourite callbacks are left empty, so a subclass overrides only the ones it
     * reacts to.
     */
    override fun onAddedToFavourite() {}

    override fun onRemovedToFavourite() {}

    override fun setFavoriteFromResponse() {}

    override fun handleNotifications(notifications: List<DomainNotification>) {
        // do nothing
    }

}
