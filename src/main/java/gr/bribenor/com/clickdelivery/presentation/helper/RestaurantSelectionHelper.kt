/*
 * Each bound activity registers this helper on the default EventBus. Three subscriber methods turn
 * a RestaurantSelectedEvent, a RestaurantWithOffer or an OfferSelectedEvent into ShopOptions.
 * openShop then starts ShopActivity with those options under ARG_OPTIONS. When no activity is
 * bound, openShop drops the event.
 */
package gr.bribenor.com.clickdelivery.presentation.helper

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.analytics.events.OfferSelectedEvent
import app.analytics.events.RestaurantSelectedEvent
import app.shop.ShopOptions
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantWithOffer
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Opens the shop the user picked on the bound screen (a shop, a product of it, or one of its
 * offers) for each selection posted between bind and unbind.
 */
class RestaurantSelectionHelper : BaseActivityHelper() {

    override fun bind(activity: AppCompatActivity) {
        super.bind(activity)
        // Registration comes after super.bind, so any event this subscriber receives finds the
        // activity already set.
        EventBus.getDefault().register(this)
    }

    override fun unbind(activity: AppCompatActivity) {
        // The activity is cleared before unregistering, so an event that arrives in between
        // reaches openShop with no activity and is dropped.
        super.unbind(activity)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onRestaurantSelectedEvent(event: RestaurantSelectedEvent) {
        // When the event's own restaurantId is null, the id falls back to the nested restaurant's
        // id; if both are null, the id stays null.
        openShop(
            ShopOptions(
                restaurantId = event.restaurantId ?: event.restaurant?.id,
                menuItemCode = event.menuItemCode,
                shopType = event.shopType,
                addProductToBasketIfSimple = event.addProductToBasketIfSimple,
                eventOrigin = event.eventOrigin
            )
        )
    }

    @Subscribe
    fun onOfferSelectedEvent(event: RestaurantWithOffer) {
        // Only the restaurant id and offer id are set here; every other ShopOptions field keeps
        // whatever default ShopOptions declares.
        openShop(ShopOptions(restaurantId = event.restaurant?.id, offerId = event.offer?.id))
    }

    /**
     * This shares its name with the overload above; EventBus routes by parameter type, so each
     * event class reaches its own method.
     */
    @Subscribe
    fun onOfferSelectedEvent(event: OfferSelectedEvent) {
        openShop(
            ShopOptions(
                restaurantId = event.shopId,
                restaurantSlug = event.slug,
                offerId = event.offerId,
                isChainModel = event.isChain,
                shopType = event.shopType,
                eventOrigin = event.eventOrigin
            )
        )
    }

    private fun openShop(options: ShopOptions) {
        // Nothing is started without a bound activity, since the Intent needs it as its context.
        val activity = activity ?: return
        startActivity(Intent(activity, ShopActivity::class.java).putExtra(ShopActivity.ARG_OPTIONS, options))
    }
}
