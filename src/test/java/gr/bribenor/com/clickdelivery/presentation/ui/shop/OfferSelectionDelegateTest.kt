/*
 * Drives OfferSelectionDelegate against a recording ShopView and checks what reaches showOffer and
 * showQuickSubscribeDialog. An offer that goes to the cart is shown at once with its coupon. A pro
 * deal that does not go to the cart opens the quick-subscribe dialog and is held. A later
 * showDeferredOffer shows the held offer once, without its coupon, and clearSelection or a new
 * selection drops it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop

import app.cart3.CartProduct
import gr.bribenor.com.clickdelivery.presentation.views.reminder.ReminderItem
import offer.Offer
import org.junit.Assert.assertEquals
import org.junit.Test
import product.Product
import reminders.Reminder

/** How a tapped offer reaches the shop screen: at once, held for later, or not at all. */
class OfferSelectionDelegateTest {

    /**
     * Keeps only the calls the tests look at: each showOffer appends its offer and coupon in call
     * order, and each quick-subscribe dialog bumps a counter; every other ShopView member does
     * nothing.
     */
    private class RecordingShopView : ShopView {
        val shown = mutableListOf<Pair<Offer, String?>>()
        var quickSubscribeDialogs = 0
        override fun showOffer(offer: Offer, str: String?) { shown += offer to str }
        override fun showQuickSubscribeDialog() { quickSubscribeDialogs++ }
        override fun dismissLoading() {}
        override fun showCancelableLoading() {}
        override fun showLoading() {}
        override fun goToProductDetails(reminderItem: ReminderItem, firstFlag: Boolean, secondFlag: Boolean) {}
        override fun goToQuickAdd(quickAdd: ReminderItem.QuickAdd) {}
        override fun onProductClicked(product: Product, reminder: Reminder, flag: Boolean) {}
        override fun onShopSubscriptionReject() {}
        override fun openCart() {}
        override fun showItemReorderBottomSheet(list: List<CartProduct>) {}
        override fun showWeightedItemsInfoDialog() {}
    }

    private val view = RecordingShopView()
    /**
     * JUnit builds a fresh test instance for each test method, so each test gets its own delegate
     * and no held offer carries over between tests.
     */
    private val delegate = OfferSelectionDelegate(view)

    @Test
    fun anOfferThatGoesToTheCartIsShownAtOnceWithItsCoupon() {
        val offer = Offer(id = 7, addToCart = true)

        delegate.onOfferSelected(offer, "SUMMER")

        assertEquals(listOf(offer to "SUMMER"), view.shown)
        assertEquals(0, view.quickSubscribeDialogs)
    }

    @Test
    fun aProDealThatNeedsASubscriptionWaitsForTheDialogAndIsShownOnceWithoutCoupon() {
        val proDeal = Offer(id = 8, tag = "Pro Deals", addToCart = false)

        delegate.onOfferSelected(proDeal, "SUMMER")
        assertEquals(1, view.quickSubscribeDialogs)
        assertEquals(emptyList<Pair<Offer, String?>>(), view.shown)

        // The second call adds nothing, because the first consumed the held offer; the single
        // entry has a null coupon even though SUMMER was passed in.
        delegate.showDeferredOffer()
        delegate.showDeferredOffer()
        assertEquals(listOf(proDeal to null), view.shown)
    }

    @Test
    fun anotherSelectionOrAClearDropsTheHeldOffer() {
        delegate.onOfferSelected(Offer(id = 8, tag = "pro deals", addToCart = false), null)
        // Drops the held pro deal, so the showDeferredOffer after it has nothing to show.
        delegate.clearSelection()
        delegate.showDeferredOffer()

        // An offer that neither goes to the cart nor needs a subscription shows nothing.
        delegate.onOfferSelected(Offer(id = 9, addToCart = false), null)
        // Offer 9 was neither shown nor held, so this call must also leave shown empty.
        delegate.showDeferredOffer()

        assertEquals(emptyList<Pair<Offer, String?>>(), view.shown)
    }
}
