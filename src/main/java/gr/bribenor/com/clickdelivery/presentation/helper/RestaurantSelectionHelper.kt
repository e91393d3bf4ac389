package gr.bribenor.com.clickdelivery.presentation.helper

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.analytics.events.OfferSelectedEvent
import app.analytics.events.RestaurantSelectedEvent
import app.shop.ShopOptions
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantWithOffer
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Opens the shop profile in the bound activity for each shop or offer selection posted between
 * bind and unbind.
 */
class RestaurantSelectionHelper : BaseActivityHelper() {

    override fun bind(activity: AppCompatActivity) {
        super.bind(activity)
        EventBus.getDefault().register(this)
    }

    override fun unbind(activity: AppCompatActivity) {
        super.unbind(activity)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onRestaurantSelectedEvent(event: RestaurantSelectedEvent) {
        val options = ShopOptions(event.restaurantId ?: event.restaurant?.id).apply {
            shopType = event.shopType
            menuItemCode = event.menuItemCode
            addProductToBasketIfSimple = event.addProductToBasketIfSimple
            eventOrigin = event.eventOrigin
        }
        openRestaurant(options)
    }

    @Subscribe
    fun onOfferSelectedEvent(event: RestaurantWithOffer) {
        val options = ShopOptions(event.restaurant?.id).apply {
            offerId = event.offer?.id
        }
        openRestaurant(options)
    }

    @Subscribe
    fun onOfferSelectedEvent(event: OfferSelectedEvent) {
        val options = ShopOptions(event.shopId).apply {
            restaurantSlug = event.slug
            isChainModel = event.isChain
            shopType = event.shopType
            offerId = event.offerId
            eventOrigin = event.eventOrigin
        }
        openRestaurant(options)
    }

    private fun openRestaurant(options: ShopOptions) {
        val activity = activity ?: return
        val intent = Intent(activity, ShopActivity::class.java).putExtra(ShopActivity.ARG_OPTIONS, options)
        // A BaseActivity launches through its result delegate with the language callback.
        when (activity) {
            is BaseActivity -> activity.activityResultDelegate.startActivityForResult(intent, activity.languageResultCallback)
            else -> startActivity(intent)
        }
    }
}
