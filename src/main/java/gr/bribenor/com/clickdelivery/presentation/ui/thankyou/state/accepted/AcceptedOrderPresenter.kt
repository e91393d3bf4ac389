/*
 * Defines the contract for the presenter behind the accepted-order state of the thank-you screen.
 * It adds order-specific entry points to the base presenter lifecycle. A caller starts it with
 * init, ties it to a view with attachView, forwards user actions from that view, and releases it
 * with detach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted

import app.action.Command
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.views.ToggleTextView

interface AcceptedOrderPresenter : BasePresenter, ComponentsDelegate.CommandOverrider {

    /**
     * trackingEnabled defaults to true, so callers that pass only the order id and deep-link id
     * get tracking; deepLinkId may be null.
     */
    fun init(orderId: Long, deepLinkId: String?, trackingEnabled: Boolean = true)

    override fun attachView(view: BaseView)

    override fun detach()

    /**
     * The only member with a body: it returns whatever the CommandOverrider default produces for
     * the given list, so implementers inherit that behaviour unless they override it.
     */
    override fun overrideCommands(commands: List<Command>?): List<Command> = super.overrideCommands(commands)

    override fun setTag(tag: String?)

    override fun getTag(): String?

    fun onCustomerMarkerClicked()

    fun onEditAddressPin()

    fun onAddToFavoritesClicked(addToFavorites: Boolean)

    fun onRateUsNotShown()

    fun onMapToggleStateChanged(state: ToggleTextView.ToggleState, screenTag: String)

    fun postOrderDetailsPillClickedEvent()

    fun postDonatePillClickedEvent()

    fun checkForCrossSellComponents()
}
