/*
 * Routes results from activities started by checkout to the matching CheckoutResultListener
 * callback. onActivityResult switches on the request code only when the result is RESULT_OK. It
 * then separately treats result code 1 on the user request as a login. User results post a sticky
 * SessionInfo(true) event and pick a callback based on whether the intent carries an order
 * attribute id. Address results also update CartManager's selected address. Every listener call is
 * skipped when the listener is null.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import logging.Logger
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivity
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutResultListener
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.SessionInfo
import org.greenrobot.eventbus.EventBus
import reminders.OrderAttribute
import address.Address

class ActivityResultHandler(val context: Context,
                            private val resultHelper: CheckoutResultListener?) {

    companion object {
        /**
         * Custom result code for a login on REQUEST_USER. It can never equal RESULT_OK, which is
         * -1.
         */
        private const val RESULT_USER_LOGGED_IN = 1
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                CheckoutActivity.REQUEST_EDIT_CART_ITEM -> onProductOfferUpdateResult(intent)
                CheckoutActivity.REQUEST_USER -> onUserResult(intent)
                CheckoutActivity.REQUEST_USER_CONFIRMATION -> onUserResult(intent)
                CheckoutActivity.REQUEST_ADDRESS_EDIT -> onAddressResult(intent)
                CheckoutActivity.REQUEST_REMINDER_ITEM -> onReminderResult(intent)
                else -> {
                    // A RESULT_OK for an unrecognised request code is only logged.
                    Logger.d("resultCode = $resultCode")
                    Logger.d("requestCode = $requestCode")
                }
            }
        }
        // Checked apart from the block above. Because 1 is never RESULT_OK, the two paths cannot
        // both call onUserResult for one result.
        if (resultCode == RESULT_USER_LOGGED_IN &&
            requestCode == CheckoutActivity.REQUEST_USER) {
            onUserResult(intent)
        }
    }

    private fun onProductOfferUpdateResult(intent: Intent?) {
        resultHelper?.updateCartProducts()
    }

    private fun onUserResult(intent: Intent?) {
        // Posted sticky so subscribers that register later still receive the logged-in state.
        EventBus.getDefault().postSticky(SessionInfo(true))

        var opsId : String? = null
        var selectedValue: OrderAttribute.Value? = null
        opsId = intent?.getStringExtra("args_order_attribute_id")
        selectedValue =
            intent?.getParcelableExtra("args_order_attribute_selected_value")

        // If an id is present, the tip-selection callback runs even when selectedValue is null. If
        // there is no id or no intent, onUserSuccessfullyUpdated runs instead.
        opsId?.let {
            resultHelper?.onUserLoggedInWithTipSelection(it, selectedValue)
        } ?: kotlin.run {
            resultHelper?.onUserSuccessfullyUpdated()
        }
    }

    private fun onAddressResult(intent: Intent?) {
        val addressResult: Address? = intent?.getParcelableExtra("result_data_address")
        // A missing extra or a null intent clears the cart's selected address and passes null to
        // the listener.
        CartManager.getInstance().selectedAddress = addressResult
        resultHelper?.onResultAddressUpdate(addressResult)
    }

    private fun onReminderResult(intent: Intent?) {
        Logger.d(Gson().toJson(intent))
        resultHelper?.onResultRemiderItemAdded()
    }
}
