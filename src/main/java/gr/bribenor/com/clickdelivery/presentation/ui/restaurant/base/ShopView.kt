/*
 * Contract the shop presenter drives: base view behaviour, bottom panel updates and notification
 * hosting, plus callbacks for shop loading and favourites.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationHost

interface ShopView : BaseView,
    PanelMapUpdatable,
    NotificationHost {

    fun onLoadShopError()

    fun setFavoriteFromResponse()
    fun onAddedToFavourite()
    fun onRemovedToFavourite()
}
