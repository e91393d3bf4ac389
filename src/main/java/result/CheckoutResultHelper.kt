package result

import android.app.Activity
import android.content.Intent
import address.Address
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivity
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutResultListener
import reminders.OrderAttribute

/**
 * Hands the results of the screens checkout opens for a result back to it: sign-in (with the tip
 * chosen before it, if any), the edited address, an item added from a reminder and an edited cart
 * item. Results other than RESULT_OK are dropped.
 */
class CheckoutResultHelper(
    @Suppress("UNUSED_PARAMETER") activity: Activity,
    private val listener: CheckoutResultListener
) {

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            CheckoutActivity.REQUEST_USER -> {
                val attributeId = data?.getStringExtra(CheckoutActivity.ARGS_ORDER_ATTRIBUTE_ID)
                val attributeValue =
                    data?.getParcelableExtra<OrderAttribute.Value>(CheckoutActivity.ARGS_ORDER_ATTRIBUTE_SELECTED_VALUE)
                if (attributeId != null && attributeValue != null) {
                    listener.onUserLoggedInWithTipSelection(attributeId, attributeValue)
                } else {
                    listener.onUserSuccessfullyUpdated()
                }
            }
            CheckoutActivity.REQUEST_ADDRESS_EDIT ->
                listener.onResultAddressUpdate(data?.getParcelableExtra<Address>(AddressActivity.RESULT_DATA_ADDRESS))
            CheckoutActivity.REQUEST_REMINDER_ITEM -> listener.onResultRemiderItemAdded()
            CheckoutActivity.REQUEST_EDIT_CART_ITEM -> listener.updateCartProducts()
        }
    }
}
