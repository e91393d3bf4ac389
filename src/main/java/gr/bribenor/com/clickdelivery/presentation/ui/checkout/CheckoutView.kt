/*
 * Defines the contract for a checkout screen that callers drive from outside: showing and
 * dismissing loading states, opening bottom sheets and dialogs, and refreshing cart, payment,
 * coupon and discount views. It also starts external payment steps such as 3DS redirection, Google
 * Pay, Braintree device data and SCA web views. Component sections for status, reorder and
 * recommendations each have a matching show and hide call. Order-validation failures are reported
 * through separate no-argument callbacks, and a successful submission is reported with the order
 * id.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import android.net.Uri
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.action.CommandsContextWrapper
import app.cart3.CartProduct
import app.cart3.DiscountModel
import app.cart4.Cart
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.response.Action
import app.payment.PaymentMethod2
import gr.bribenor.com.clickdelivery.data.model.response.ErrorData
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationHost
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.payment.drawer.PaymentMethodAdapter
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.JalnetecMarker
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantAvailabilityState
import gr.bribenor.com.clickdelivery.presentation.views.v3.notification.NotificationView
import ui.component.DomainNotification
import product.Product
import reminders.OrderAttribute
import reminders.Provisioning
import reminders.Reminder

/**
 * Combining these four supertypes means one implementation must serve the component callbacks,
 * base view, CSR view and notification host contracts together.
 */
interface CheckoutView : ComponentsDelegate.ComponentViewCallbacks, BaseView,
    CheckoutCsrView, NotificationHost {
    /**
     * Both arguments default to null, and Kotlin does not let overrides declare their own
     * defaults, so callers using this interface always get null for any argument they omit.
     */
    fun showAuthActivity(from: String? = null, data : OrderAttribute.Value? = null)
    override fun getDelegateForViewCallbacks(): ComponentsDelegate
    /**
     * This redeclaration and the other members marked override keep the supertype members abstract
     * and add no new behaviour.
     */
    override fun showLoading()
    override fun dismissLoading()
    override fun executeCommands(wrapper: CommandsContextWrapper)
    override fun handleNotifications(notifications: List<DomainNotification>)
    override fun showCsrManualAmountBottomSheet(csr: Provisioning.Csr)
    override fun showCsrDefaultBottomSheet(csr: Provisioning.Csr)
    override fun showCsrAdded()
    fun onCartProductCopied(copy: CartProduct)
    /**
     * isError defaults to false.
     */
    fun showTipSaved(tip: String?, isError: Boolean = false)
    override fun showCancelableLoading()
    fun showPosNotSupportedForCash()
    fun showErrorBottomSheet(text: String?, title: String? = null)
    fun showDeliveryMethodBottomSheet()
    fun showDeliveryMethodsError()
    fun showEditDeliveryAddressContent()
    fun showEditTakeAwayAddressContent()
    fun showCouponBottomSheet()
    /**
     * Callers may pass only the list, because selectedUuid and from both default to null.
     */
    fun showPaymentMethodsSelection(paymentMethod: List<PaymentMethodAdapter.ViewPaymentMethod>, selectedUuid: String? = null, from: OrderAttribute.Value? = null)
    fun showWeightedItemsInfoDialog()
    fun updateCartView(activeShop: Cart)
    fun updateCartBottomPanelViewView(restaurantAvailabilityState: RestaurantAvailabilityState, hasCoupons: Boolean, jalnetec: JalnetecMarker?)
    fun updatePaymentMethodView(paymentMethod: PaymentMethod2)
    fun updateCouponsBadge(numberOfCoupons: Int)
    fun updateManualDiscountView(discounts: MutableList<DiscountModel>?, pointsToCurrencyFactor: Int)
    fun onCartValidationUpdateEvent()
    fun onCartValidationShowLoading()
    /**
     * Both the list and its elements are nullable, so an implementation has to handle a null list
     * as well as null entries.
     */
    fun updateOrderAttributes(orderAttributes: List<OrderAttribute?>?, method: PaymentMethod2, canOrderWithPos : Boolean)
    fun openDeepLink(deeplink: Uri?)
    fun openSimpleWebView(termsAndConditionsUrl: String, s: String)
    fun begin3DSRedirection(action: Action, redirectUri: String)
    /**
     * The amount is an Int and the currency may be null, so an implementation must cope with a
     * missing currency.
     */
    fun beginGooglePayPayment(amount: Int, currency: String?)
    fun checkForGooglePayAvailability(paymentMethod: PaymentMethod, clientKey: String, hasGooglePay: Boolean)
    fun requestBraintreeDeviceData(braintreeToken: String)
    fun openScaWebViewFragment(redirectUrl: String)
    /**
     * Product and reminder may both be null, and onClick defaults to true when a caller omits it.
     */
    fun onProductClicked(product: Product?, reminder: Reminder?, onClick: Boolean = true)
    fun onOfferClicked(offerId: Long, reminderId: String?)
    fun showReminderProductList(reminder : Reminder)
    fun dismissGenericInfoBottomSheet()
    fun openGenericErrorBottomSheet(error: ErrorData?)
    fun showSmallOrderFeeInfoBottomSheet(viewModel: SmallOrderFeeInfoBottomSheet.ViewModel)
    fun showSmallOrderFeeBottomSheet(smallOrderFeeArgs: SmallOrderFeeBottomSheet.ViewModel)
    /**
     * Each of these three show calls has a matching hide call below that takes no arguments.
     */
    fun showStatusComponents(components: List<ComponentDataModel>)
    fun showReorderComponents(components: List<ComponentDataModel>)
    fun showRecommendationComponents(components: List<ComponentDataModel>)
    /**
     * The data for both sections arrives in one object rather than through separate calls for each
     * section.
     */
    fun setRemindersAndCsrList(checkoutItemData: CheckoutItemData)
    fun updateCollapsedCommentView(commentModel: ProductCommentsCollapsedView.DataModel?)
    fun backToShopProfile()
    fun hideReorderComponents()
    fun hideRecommendationComponents()
    fun hideStatusComponents()
    /**
     * Each of these eight callbacks stands for one order-validation failure and takes no
     * arguments, so only the choice of method tells the implementation which check failed.
     */
    fun orderValidationFailedCreditCard()
    fun orderValidationFailedUserNotLoggedIn()
    fun orderValidationFailedUnverifedUser()
    fun orderValidationFailedPartialAddress()
    fun orderValidationFailedAddressNotStored()
    fun orderValidationFailedPayPal()
    fun orderValidationFailedJalnetec()
    fun orderValidationFailedUnkownPhone()
    /**
     * The id of the order that was just submitted is passed as a Long.
     */
    fun onOrderSubmitFinished(orderId: Long)
}
