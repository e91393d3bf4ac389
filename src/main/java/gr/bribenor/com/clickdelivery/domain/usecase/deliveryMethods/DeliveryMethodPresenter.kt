/*
 * Runs the delivery-method choice for the cart. It shows DeliveryMethodBottomSheet with itself as
 * listener, and the sheet reports the pick back through onDeliveryMethodSelected. Each pick first
 * posts a CartEvent, then takes one of three paths: warn about takeaway-only offers, open
 * SlotActivity, or store the method and revalidate the cart. The activity in reference is read
 * again at every UI step, so any step is skipped if it is null. A slot chosen in SlotActivity
 * returns through an ActivityResultCallback tagged REQUEST_CODE_SLOT, is written into the cart's
 * selected transport method, and the cart is validated again.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.deliveryMethods

import presenter.BasePresenter
import activityresult.ActivityResultCallback
import org.greenrobot.eventbus.EventBus

import app.cart3.CartOffer
import app.cart3.DeliveryMethod
import app.cart3.DeliveryMethodOption
import app.cart3.SelectedTransportMethod
import app.cart3.ShopViewType

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.bribenor.domain.usecase.CartUseCase

import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheetDialogFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivity
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.delivery.DeliveryMethodBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.activity.SlotActivity
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway.TakeAwayOffersBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.tracker.CartEvent

class DeliveryMethodPresenter(
    activity: BaseActivity,
    private val cartUseCase: CartUseCase
) : BasePresenter<BaseActivity>(activity),
    DeliveryMethodBottomSheet.DeliveryMethodListener {

    /**
     * Finds the sheet by the same tag that openDeliveryMethodBottomSheet uses when showing it. It
     * is null when the sheet is not shown or the activity is gone.
     */
    private val deliveryMethodBottomSheet: DeliveryMethodBottomSheet?
        get() = reference
            ?.supportFragmentManager
            ?.findFragmentByTag(DeliveryMethodBottomSheet::class.simpleName) as? DeliveryMethodBottomSheet

    /**
     * Falls back to LIST when there is no viewing shop or its view type is missing.
     */
    private val shopType: ShopViewType
        get() = cartUseCase.viewingShop?.info?.view?.type ?: ShopViewType.LIST

    private fun handleOnOpenSlotActivity(selectedTransportMethod: SelectedTransportMethod, isScheduled: Boolean = false) {
        // Matches against the cart's stored transport method, not the parameter, and needs at
        // least one slot. If nothing matches, it returns and no slot screen opens.
        val deliveryMethod = cartUseCase.getDeliveryMethods()?.firstOrNull {
            it.selected?.option?.key == cartUseCase.getSelectedTransportMethod()?.option?.key && it.deliveryMethodSlots?.isNotEmpty() == true
        } ?: return

        // The scheduled path waits 300 ms on the main looper and checks reference again, because
        // the activity may have gone away during the delay.
        if (isScheduled) {
            Handler(Looper.getMainLooper()).postDelayed({
                if (reference != null) openDeliverySlotScreen(deliveryMethod, selectedTransportMethod)
            }, 300)
        } else {
            openDeliverySlotScreen(deliveryMethod, selectedTransportMethod)
        }

    }

    private fun openDeliverySlotScreen(deliveryMethod: DeliveryMethod, selectedTransportMethod: SelectedTransportMethod) {
        Intent(reference as Context, SlotActivity::class.java)
            .putExtras(Bundle().apply {
                putParcelable("slot_activity_delivery_method_extras", deliveryMethod)
                putParcelable("slot_activity_selected_slot_extras", selectedTransportMethod)
            }).run {
                reference?.let {
                    // The callback keeps a reference to this presenter, so the slot result is
                    // handled here rather than in the activity.
                    it.activityResultDelegate?.startActivityForResult(this, object : ActivityResultCallback {
                        override val requestCode: Int = REQUEST_CODE_SLOT
                        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                            // Only OK results for the slot request are applied. A cancelled or
                            // foreign result leaves the cart's option as it was.
                            if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SLOT) {
                                data?.getParcelableExtra<DeliveryMethodOption>("result_data_selected_delivery_option")?.run {
                                    updateSelectedDeliveryMethodSlot(this)
                                }
                            }
                        }
                    })
                }
            }
    }

    private fun postDeliveryMethodSelectedEvent(
        domainSelectedTransportMethod: SelectedTransportMethod,
        isScheduled: Boolean,
        source: String
    ) {
        // Scheduled picks are reported under the fixed key "scheduled_delivery". Otherwise the
        // option key is used, and a missing key becomes an empty string.
        val key = if (isScheduled) "scheduled_delivery" else domainSelectedTransportMethod.option?.key.orEmpty()
        EventBus.getDefault().post(
            CartEvent(
                key,
                domainSelectedTransportMethod.option?.value,
                cartUseCase.viewingShop?.info?.id,
                cartUseCase.getCartInfoMapModel(false).price,
                source
            )
        )
    }

    private fun removeInvalidOffersForSelectedDeliveryMethod(
        domainSelectedTransportMethod: SelectedTransportMethod
    ) {
        cartUseCase.removeOffersWithTransportMethod(domainSelectedTransportMethod)
    }

    private fun showInvalidOffersBottomSheet(
        offers: List<CartOffer>,
        selectedTransportMethod: SelectedTransportMethod,
        shopType: ShopViewType
    ) {
        // The sheet lists the offers that the new method would make invalid, and asks the user to
        // confirm dropping them.
        val bottomSheet = TakeAwayOffersBottomSheet.newInstance(
            cartOffers = offers,
            shopType = shopType,
            titleResource = StringResources.takeaway_offers,
            subtitleResource = StringResources.takeaway_offers_subtitle
        ).apply {
            this@apply.setConfirmationListener(object :
                TakeAwayOffersBottomSheet.ConfirmationListener {
                // Accepting drops the offers before applying the method, so the cart validated
                // next no longer holds them. Rejecting changes nothing, and the previous method
                // stays.
                override fun onAcceptClick() {
                    removeInvalidOffersForSelectedDeliveryMethod(selectedTransportMethod)
                    updateDeliveryMethod(selectedTransportMethod)
                }

                override fun onRejectClick() = Unit
            })
        }.also { bottomSheet ->
            reference?.supportFragmentManager?.let {
                bottomSheet.show(it, bottomSheet.tag)
            }
        }
    }

    private fun updateDeliveryMethod(
        domainSelectedTransportMethod: SelectedTransportMethod,
        callback: () -> Unit = { }
    ) {
        // The method must be stored first, because the slot lookup below reads the cart's stored
        // selection.
        cartUseCase.setSelectedTransportMethod(domainSelectedTransportMethod)

        val deliveryMethod = cartUseCase.getDeliveryMethods()?.firstOrNull {
            it.selected?.option?.key == cartUseCase.getSelectedTransportMethod()?.option?.key && it.deliveryMethodSlots?.isNotEmpty() == true
        }

        // Loading is shown only when a slot screen will follow. It is dismissed in the validation
        // callback.
        if (deliveryMethod != null) {
            reference?.showLoading()
        }

        // The caller's callback runs after every validation. Only the slot case also dismisses
        // loading and opens the slot screen.
        cartUseCase.validateCart(shouldCheckForPiniata = false, callback = {
            callback.invoke()
            if (deliveryMethod != null) {
                reference?.dismissLoading()
                handleOnOpenSlotActivity(domainSelectedTransportMethod)
            }
        })
    }

    private fun updateSelectedDeliveryMethodSlot(option: DeliveryMethodOption) {
        // Writes the option into the cart's current transport method object in place. The cart is
        // validated even when the option is unchanged.
        if (cartUseCase.getSelectedTransportMethod()?.option != option) {
            cartUseCase.getSelectedTransportMethod()?.option = option
        }
        cartUseCase.validateCart(shouldCheckForPiniata = false)
    }

    /**
     * The analytics source comes from the activity type, and it is empty for any other activity.
     * Only CheckoutActivity gets its cart refreshed after validation.
     */
    override fun onDeliveryMethodSelected(
        domainSelectedTransportMethod: SelectedTransportMethod,
        isScheduled: Boolean
    ) {
        onDeliveryMethodSelected(
            domainSelectedTransportMethod,
            isScheduled,
            source = when (this.reference) {
                is ShopActivity -> "shop_details"
                is CheckoutActivity -> "checkout"
                else -> ""
            },
            callback = { (reference as? CheckoutActivity)?.updateCart() }
        )
    }

    fun openDeliveryMethodBottomSheet() {
        // The shop's displayDeliveryMethodsDrawer flag is set to false each time the sheet is
        // opened.
        cartUseCase.viewingShop?.info?.displayDeliveryMethodsDrawer = false

        val deliveryMethodCartBottomSheet = DeliveryMethodBottomSheet.newInstance()
            .apply {
                this@apply.setListener(this@DeliveryMethodPresenter)
                this@apply.bottomSheetDismissListener = object : BaseBottomSheetDialogFragment.OnBottomSheetDismissListener {
                    override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetAction) {
                        // On any dismiss, if CartManager holds no selected transport method, the
                        // activity is finished. So closing the sheet without a choice closes the
                        // screen.
                        CartManager.getInstance().selectedTransportMethod ?: reference?.finish()
                    }
                }
            }

        reference?.supportFragmentManager?.let { supportFragmentManager ->
            deliveryMethodCartBottomSheet.show(
                supportFragmentManager,
                DeliveryMethodBottomSheet::class.simpleName
            )
        }
    }

    private fun onDeliveryMethodSelected(
        domainSelectedTransportMethod: SelectedTransportMethod,
        isScheduled: Boolean,
        source: String,
        callback: () -> Unit = { }
    ) {
        // The sheet is closed before anything else, so the dialogs or screens that follow are not
        // shown on top of it.
        deliveryMethodBottomSheet?.onSafeDismiss()

        postDeliveryMethodSelectedEvent(domainSelectedTransportMethod, isScheduled, source)

        // An offer counts as invalid only when its transport methods are exactly ["takeaway"] and
        // the pick is not "takeaway". For example, ["takeaway"] with "delivery" is invalid, while
        // ["takeaway","delivery"] is kept.
        val invalidOffers = cartUseCase.getCartOffers().filter {
            it.offer?.transportMethods.orEmpty().run {
                size == 1 && contains("takeaway") && domainSelectedTransportMethod.option?.key != "takeaway"
            }
        }

        // Invalid offers take priority. The scheduled path does not call
        // setSelectedTransportMethod; its slot lookup uses whatever method the cart already holds.
        if (invalidOffers.isNotEmpty()) {
            showInvalidOffersBottomSheet(
                offers = invalidOffers,
                selectedTransportMethod = domainSelectedTransportMethod,
                shopType = this.shopType
            )
        } else if (isScheduled) {
            handleOnOpenSlotActivity(domainSelectedTransportMethod, true)
        } else {
            updateDeliveryMethod(domainSelectedTransportMethod, callback)
        }
    }

    companion object {
        /**
         * Ties startActivityForResult to the check in onActivityResult.
         */
        private const val REQUEST_CODE_SLOT = 108
    }
}
