package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import auth.AuthTarget
import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.MaxQuantityInfo
import app.cart3.ShopViewType
import app.payment.CreditCard
import app.payment.PaymentMethod2
import app.search.model.MenuItem
import com.google.gson.JsonElement
import com.bribenor.domain.usecase.ItemFlowableProvider
import coupon.Coupon
import gr.bribenor.com.clickdelivery.data.model.response.Action
import gr.bribenor.com.clickdelivery.data.model.response.ErrorData
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.csr.CsrClickListener
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.csr.CsrDonateListener
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.ScaWebResultType
import io.reactivex.rxjava3.core.Flowable
import reminders.OrderAttribute
import reminders.Provisioning

/**
 * By extending these listener interfaces, the presenter gets CSR click and donate events directly.
 */
interface CheckoutPresenterContract : BasePresenter, CsrClickListener, CsrDonateListener,
    ComponentsDelegate.CommandOverrider, ItemFlowableProvider {
    override fun attachView(view: BaseView)
    override fun detach()
    override fun getTag(): String?
    override fun setTag(tag: String?)
    override fun getFlowable(item: MenuItem, position: Int): Flowable<MaxQuantityInfo>
    override fun removeFlowable(item: MenuItem, position: Int)
    override fun onClickedCsr(csr: Provisioning.Csr)
    override fun onCsrDonateButtonClicked(csr: Provisioning.Csr?, clickable: Boolean)
    fun checkPreselectedPaymentMethod()
    /**
     * Default values declared in this interface apply to every implementation, which may not
     * redeclare them.
     */
    fun getUserCoupons(onClick: Boolean = false)
    fun addCoupon(coupon: String?)
    fun removeCoupon()
    fun getCachedCoupons(): List<Coupon>
    fun updateCart()
    fun updatePanelView()
    fun getDeliveryTiers()
    fun checkShowPosNotSupportedForCash()
    fun checkAvailableFeatures()
    fun updatePaymentMethod(paymentMethod: PaymentMethod2, cached: Boolean)
    /**
     * Overload for card payments. firstTime has no default, so callers must always pass it.
     */
    fun updatePaymentMethod(
        paymentMethod: PaymentMethod2,
        creditCard: CreditCard?,
        firstTime: Boolean
    )

    fun updateGooglePayPaymentMethod(enabled: Boolean, isEnabledForCheckout: Boolean = false)
    /**
     * amount may be null, so implementations must handle that case.
     */
    fun updateDiscount(amount: Long?)
    fun onDeletePaymentMethod(paidWithCreditCard: CreditCard)
    fun doUpdateOnPaymentMethodChange(hasUserCoupons: Boolean)
    fun checkRecentOrders()
    fun validateCart()
    fun validateUserAuth(target : AuthTarget, force : Boolean = false, from : String? = null, data : OrderAttribute.Value? = null)
    fun initPiniataEvent()
    fun onJalnetecExpired()
    fun getShopType(): ShopViewType?
    fun onSaveTipClicked(orderAttribute: OrderAttribute?)
    /**
     * data is optional here, while submitOrderWithData requires it.
     */
    fun submitOrder(skipScaIfPossible: Boolean, data: JsonElement? = null, isApplePayConfirmed: Boolean = false)
    fun enableGooglePay(token: String, isPaymayWallet: Boolean)
    fun disableGooglePay()
    fun copyProduct(product: CartProduct)
    fun deleteProduct(product: CartProduct?)
    fun postItemCommentClickedEvent(isReminder: Boolean)
    fun deleteOffer(offer: CartOffer?)
    fun onSmallOrderFeeInfoClicked()
    fun removeCsr()

    fun onCheckoutItemClicked(checkoutItem: CheckoutItem)
    /**
     * forceRemove defaults to true here but to false in onProductQuantityUpdated, so leaving it
     * out behaves differently for offers and products.
     */
    fun onOfferQuantityUpdated(offer: CartOffer, qty: Int, forceRemove: Boolean = true)
    fun onCommentsChanged(comments: String)
    fun onBraintreeDeviceDataReceived(deviceDataJson: String?)
    /**
     * Unlike submitOrder, both arguments are required and data cannot be null.
     */
    fun submitOrderWithData(data: JsonElement, skipScaCall: Boolean)
    fun handleScaWebViewClientResult(result: ScaWebResultType, error: ErrorData?, flow: String)
    fun onErrorScaResult(action: Action)
    fun onProductQuantityUpdated(cartProduct: CartProduct, qty: Int, hasComboAvailable : Boolean = true, forceRemove: Boolean = false)
    fun onProductItemCartUpdated()
}
