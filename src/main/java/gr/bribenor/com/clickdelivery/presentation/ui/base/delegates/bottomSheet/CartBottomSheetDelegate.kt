/*
 * Opens cart offers and products from the cart items bottom sheet in UpsellReminderActivity and
 * waits for its result. On RESULT_OK it dismisses the bottom sheet and, for edits that come from a
 * details screen, also pops that screen. The delegate watches the activity's lifecycle: it
 * attaches in onCreate, and in onDestroy it unregisters itself and detaches. When the sheet
 * closes, it refreshes every OfferFragment and ProductDetailsFragment currently held by the
 * fragment manager.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.bottomSheet

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.cart3.CartOffer
import app.cart3.CartProduct
import com.bribenor.domain.usecase.CartUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.CartItemsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragment
import gr.bribenor.com.clickdelivery.presentation.views.reminder.ReminderItem
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderActivity
import presenter.BasePresenter
import activityresult.ActivityResultCallback

class CartBottomSheetDelegate(
    activity: BaseActivity,
    private val cartUseCase: CartUseCase,
) : BasePresenter<BaseActivity>(activity), DefaultLifecycleObserver {

    /**
     * The delegate registers here only if a reference exists at construction, so that onCreate and
     * onDestroy can drive attach and detach.
     */
    init {
        reference?.lifecycle?.addObserver(this)
    }

    private fun dismissCartItemsBottomSheet() {
        // The lookup uses the class simple name as the fragment tag. If no fragment has that tag,
        // or the one found is another type, nothing is dismissed.
        val bottomsheetFragment = (reference?.supportFragmentManager?.findFragmentByTag(
            CartItemsBottomSheet::class.simpleName
        ))

        (bottomsheetFragment as? CartItemsBottomSheet)?.onSafeDismiss()
    }

    /**
     * The sheet is dismissed first. When the edit began on a details screen, an
     * UpsellReminderActivity host is told that the details were dismissed before the back stack is
     * popped.
     */
    private fun handleCartItem(comingFromDetails: Boolean) {
        dismissCartItemsBottomSheet()

        if (comingFromDetails) {
            reference?.let { activity ->
                (activity as? UpsellReminderActivity)?.onProductDetailsDismissed()
                activity.supportFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Nothing launches without a reference. The function runs only when UpsellResultListener sees
     * ADD_PRODUCT with RESULT_OK.
     */
    private fun openUpsellReminderActivity(item: ReminderItem, function: () -> Unit) {
        reference?.let { activity ->

            val intent = UpsellReminderActivity.newIntent(activity, item)

            activity.activityResultDelegate.startActivityForResult(
                intent,
                UpsellResultListener(function)
            )
        }
    }

    /**
     * Closing the cart sheet refreshes both product and offer detail fragments, since either may
     * show quantities that the sheet changed.
     */
    fun onCartItemsDismiss() {
        onProductDetailsDismissed()
        onOfferDetailsDismissed()
    }

    override fun onCreate(owner: LifecycleOwner) {
        reference?.let { attach(it) }
    }

    /**
     * The observer is removed before detach, so no later lifecycle events reach a detached
     * presenter.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        reference?.lifecycle?.removeObserver(this)
        detach()
    }

    fun onOfferDetailsDismissed() {
        reference?.supportFragmentManager?.let { supportFragmentManager ->
            val fragments = supportFragmentManager.fragments
            fragments.filterIsInstance<OfferFragment>().forEach { it.refresh() }
        }
    }

    fun onProductDetailsDismissed() {
        reference?.supportFragmentManager?.let { supportFragmentManager ->
            val fragments = supportFragmentManager.fragments
            fragments.filterIsInstance<ProductDetailsFragment>().forEach { it.refresh() }
        }
    }

    /**
     * Editing an existing cart offer passes the offer id together with the cart entry and sets
     * editMode to true.
     */
    fun openCartOffer(cartOffer: CartOffer, comingFromDetails: Boolean) {
        val reminderItem: ReminderItem = ReminderItem.OfferDetails(
            cartOffer.offer?.id,
            cartOffer,
            editMode = true,
            reminderContainerId = null
        )

        openUpsellReminderActivity(reminderItem) {
            handleCartItem(comingFromDetails)
        }
    }

    fun openCartProduct(cartProduct: CartProduct, comingFromDetails: Boolean) {
        val reminderItem: ReminderItem = ReminderItem.ProductDetails(
            code = cartProduct.productId,
            cartProduct = cartProduct,
            editMode = true,
            reminderContainerId = null,
        )

        openUpsellReminderActivity(reminderItem) {
            handleCartItem(comingFromDetails)
        }
    }

    /**
     * Here a successful result only dismisses the sheet and does not pop the back stack.
     */
    fun openOffer(id: Long) {
        // No cart offer, and not in edit mode.
        val reminderItem: ReminderItem = ReminderItem.OfferDetails(
            id,
            null,
            editMode = false,
            reminderContainerId = null
        )

        openUpsellReminderActivity(reminderItem) {
            dismissCartItemsBottomSheet()
        }
    }

    /**
     * The product is identified by code alone; cartProduct is null because it is not an existing
     * cart entry.
     */
    fun openProduct(code: String, ignoreUpsellSessionLimit: Boolean) {

        val reminderItem = ReminderItem.ProductDetails(
            code = code,
            cartProduct = null,
            editMode = false,
            reminderContainerId = null
        )

        openUpsellReminderActivity(reminderItem) {
            dismissCartItemsBottomSheet()
        }
    }

    class UpsellResultListener(
        private val onItemAdded: () -> Unit
    ): ActivityResultCallback {

        override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
        ) {
            // ADD_PRODUCT must match requestCode below. Results for other codes, or without RESULT_OK, are
            // ignored.
            if (requestCode == UpsellReminderActivity.ADD_PRODUCT) {
                if (resultCode == Activity.RESULT_OK) {
                    onItemAdded()
                }
            }
        }

        /**
         * The listener declares ADD_PRODUCT as its own request code, which is the same constant
         * that onActivityResult checks.
         */
        override val requestCode: Int
            get() = UpsellReminderActivity.ADD_PRODUCT
    }
}
