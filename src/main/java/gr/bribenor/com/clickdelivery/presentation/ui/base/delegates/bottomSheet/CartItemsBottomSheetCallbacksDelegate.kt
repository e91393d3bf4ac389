/*
 * Sends cart and menu item taps into the upsell reminder screen, and refreshes open product and
 * offer detail fragments when the cart sheet closes. The delegate reaches its activity through the
 * base presenter's reference and follows that activity's lifecycle: it registers at construction,
 * attaches on create, and unregisters and detaches on destroy. Each public open method builds an
 * UpsellReminderRequest and passes it, with a follow-up action, to openUpsellReminderActivity.
 * That action runs only when the launched screen returns RESULT_OK for request code 912.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.bottomSheet

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import presenter.BasePresenter as BaseDelegate
import com.bribenor.domain.usecase.CartUseCase
import activityresult.ActivityResultCallback as ActivityResultListener
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.onSafeDismiss
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.CartItemsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragment
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderActivity
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderRequest
import gr.bribenor.com.clickdelivery.utils.extensions.isEqual
import hm.CartOffer
import hm.CartProduct

class CartItemsBottomSheetCallbacksDelegate(
    activity: BaseActivity,
    private val cartUseCase: CartUseCase,
) : BaseDelegate<BaseActivity>(activity), DefaultLifecycleObserver {

    /**
     * Reads the base reference on every access, so each use below is null-guarded and does nothing
     * once no activity is held.
     */
    private val activity: BaseActivity?
        get() = reference

    init {
        // A lifecycle observer added after the owner is already created still receives onCreate as
        // a catch-up event, so attach runs either way.
        this.activity?.lifecycle?.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        activity?.let {
            attach(it)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregisters while the activity can still be read, before detach() runs.
        activity?.lifecycle?.removeObserver(this)
        detach()
    }

    private fun openUpsellReminderActivity(
        upsellReminderRequest: UpsellReminderRequest,
        onItemAdded: (() -> Unit),
    ) {
        activity?.also {
            val intent = UpsellReminderActivity.newIntent(it, upsellReminderRequest)
            it.activityResultDelegate.startActivityForResult(
                intent,
                OnItemAddedResultListener(onItemAdded),
            )
        }
    }

    /**
     * Looks the sheet up by its simple class name as tag; if no fragment has that tag, or it is
     * another type, nothing is dismissed.
     */
    private fun dismissCartItemsBottomSheet() {
        (activity?.supportFragmentManager?.findFragmentByTag(CartItemsBottomSheet::class.simpleName) as? CartItemsBottomSheet)?.onSafeDismiss()
    }

    /**
     * Always closes the cart sheet first. Only when the item was opened from a details screen does
     * it notify an UpsellReminderActivity host and synchronously pop the top back-stack entry,
     * closing that details screen.
     */
    private fun handleCartItem(comingFromDetails: Boolean) {
        dismissCartItemsBottomSheet()
        if (comingFromDetails) {
            activity?.let {
                if (it is UpsellReminderActivity) {
                    it.onProductDetailsDismissed()
                }
                it.supportFragmentManager.popBackStackImmediate()
            }
        }
    }

    /**
     * Refreshes only ProductDetailsFragments in this manager's own fragment list; child fragments
     * nested inside them are not visited.
     */
    fun onProductDetailsDismissed() {
        activity?.supportFragmentManager
            ?.fragments
            ?.filterIsInstance<ProductDetailsFragment>()
            ?.forEach { it.refresh() }
    }

    fun onOfferDetailsDismissed() {
        activity?.supportFragmentManager
            ?.fragments
            ?.filterIsInstance<OfferFragment>()
            ?.forEach { it.refresh() }
    }

    fun onCartItemsDismiss() {
        onProductDetailsDismissed()
        onOfferDetailsDismissed()
    }

    fun openOffer(offerId: Long) {
        val request = UpsellReminderRequest.Offer(
            offerId = offerId,
            cartOffer = null,
            cartOfferIndex = null,
            comingFromCart = false,
            comingFromHomeAddItem = true,
        )
        // Opened from the home add action with no cart entry, so a successful add only closes the
        // sheet.
        openUpsellReminderActivity(request) { dismissCartItemsBottomSheet() }
    }

    fun openProduct(
        code: String,
        comingFromDetails: Boolean,
    ) {
        val request = UpsellReminderRequest.Product(
            productCode = code,
            cartProduct = null,
            cartProductIndex = null,
            comingFromCart = false,
            comingFromDetails = comingFromDetails,
        )
        openUpsellReminderActivity(request) { dismissCartItemsBottomSheet() }
    }

    fun openCartOffer(
        cartOffer: CartOffer,
        comingFromDetails: Boolean,
    ) {
        // offerId is null when the cart offer has no offer. indexOfFirst gives -1 when no cart
        // offer matches, e.g. an offer already removed from the cart.
        val request = UpsellReminderRequest.Offer(
            offerId = cartOffer.offer?.id,
            cartOffer = cartOffer,
            cartOfferIndex = cartUseCase.cartOffers
                .indexOfFirst { it.isEqual(cartOffer) },
            comingFromCart = true,
        )
        openUpsellReminderActivity(request) { handleCartItem(comingFromDetails) }
    }

    fun openCartProduct(
        cartProduct: CartProduct,
        comingFromDetails: Boolean,
    ) {
        // cartProductIndex is likewise -1 when the product is no longer in cartProducts.
        val request = UpsellReminderRequest.Product(
            productCode = cartProduct.productId,
            cartProduct = cartProduct,
            cartProductIndex = cartUseCase.cartProducts
                .indexOfFirst { cartProduct.isEqual(it) },
            comingFromCart = true,
        )
        openUpsellReminderActivity(request) { handleCartItem(comingFromDetails) }
    }

    private class OnItemAddedResultListener(private val onItemAdded: () -> Unit) : ActivityResultListener {
        /**
         * Fixed code that onActivityResult compares against, to tell this launch's result apart
         * from others.
         */
        override val requestCode = 912

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // Cancelled or other results are ignored, so the sheet stays open and the back stack
            // is unchanged.
            if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
                onItemAdded()
            }
        }
    }
}
