/*
 * Builds the checkout header from an address block, a coupon row and a payment method row. Clicks
 * on the coupon and payment rows, and address clicks relayed from the embedded address view, all
 * go to one CheckoutClickListener that callers install with setCheckOutHeaderListener. Until a
 * listener is installed, those clicks are dropped. The coupon row switches between an add icon and
 * an applied code, with a badge that fades in when a coupon count is shown. The payment row maps a
 * PaymentMethod2 value and optional card text to an icon and a label, or accepts a plain string.
 */
package gr.bribenor.com.clickdelivery.presentation.views.cart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.cart4.Cart
import app.cart4.Shop
import app.payment.PaymentMethod2
import app.ui.binding.CheckoutHeaderBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StyleableResources
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutAddressListener
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutClickListener
import gr.bribenor.com.clickdelivery.utils.extensions.fadeInView
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import theme.ThemeHelper.getThemeColor

class CheckoutHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), CheckoutAddressListener {

    /**
     * Nullable because it is installed after construction. Every forwarding call uses a safe call,
     * so clicks before then do nothing.
     */
    private var listener: CheckoutClickListener? = null
    private val binding = CheckoutHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Both attributes are optional. A missing couponCode yields null and shows the add icon,
        // and a missing paymentMethod sets the label to null. recycle runs on the array that apply
        // returns, after both reads.
        context.obtainStyledAttributes(
            attrs, StyleableResources.CheckoutHeaderView
        ).apply {
            setCouponCode(getString(StyleableResources.CheckoutHeaderView_couponCode))
            setPaymentMethod(getString(StyleableResources.CheckoutHeaderView_paymentMethod))
        }.recycle()
        initListener()
    }

    private fun initListener() {
        // The listener is looked up when the click happens, so a listener installed after init
        // still receives it.
        binding.couponBtn.singleClick {
            listener?.onCheckoutCouponClicked()
        }
        binding.paymentMethodBtn.singleClick {
            listener?.onCheckoutPaymentMethodClicked()
        }
    }

    fun setCheckOutHeaderListener(listener: CheckoutClickListener) {
        this.listener = listener
    }

    fun setAddress(cart: Cart?, pageType: String) {
        binding.addressInfoView.apply {
            setView(cart, pageType)
            // The header registers itself, so address clicks pass through onDeliveryAddressClicked
            // and onTakeAwayAddressClicked to the checkout listener.
            setAddressInfoListener(listener = this@CheckoutHeaderView)
        }
    }

    override fun onDeliveryAddressClicked() {
        listener?.onDeliveryAddressClicked()
    }

    override fun onTakeAwayAddressClicked(shop: Shop?) {
        // The shop argument is not forwarded, so the checkout listener never receives it.
        listener?.onTakeAwayAddressClicked()
    }

    fun setCouponCode(couponCode: String?) {
        // A null string and an empty string both fall through to the no-coupon state.
        if (couponCode.isNullOrEmpty()) {
            setNoCouponCode()
            return
        }
        binding.couponAddIcon.visible(false)
        binding.couponCode.visible(true)
        binding.couponCode.text = couponCode
        // An applied code hides the coupon badge. setNoCouponCode, in contrast, leaves the badge
        // visibility as it was.
        binding.couponBadgeView.visible(false)
    }

    fun setTotalCoupons(couponsSize: Int) {
        // The coupon button is shown before the count is set, and the badge fades in if it is not
        // already visible.
        updateCouponVisibility(true)
        binding.couponBadgeView.setTotal(couponsSize)
    }

    fun setNoCouponCode() {
        binding.couponCode.visible(false)
        binding.couponAddIcon.visible(true)
    }

    fun setPaymentMethod(paymentMethod: PaymentMethod2?, cardString: String?, hasSelectedPOS: Boolean, hasPOS: Boolean) {
        // Any other method, or null, reaches the empty else branch and leaves the icon and the
        // label as they were.
        when (paymentMethod) {
            PaymentMethod2.CASH -> {
                binding.paymentMethodIcon.visible(false)
                // hasSelectedPOS takes precedence over hasPOS, so with both true the label reads
                // the cash-on-POS text. Only when no POS is selected does hasPOS choose the
                // not-supported variant.
                binding.paymentMethodValue.text = when {
                    hasSelectedPOS -> resources.getText(StringResources.payment_with_cash_pos)
                    hasPOS -> resources.getText(StringResources.payment_with_cash_pos_not_supported)
                    else -> resources.getText(StringResources.payment_with_cash)
                }
            }

            PaymentMethod2.CREDIT_CARD, PaymentMethod2.PIRAEUS_CREDIT_CARD -> setPaymentMethodCreditCard(cardString)

            PaymentMethod2.PAYPAL, PaymentMethod2.PAYPAL_VAULT -> setPaymentMethodPayPal(cardString)

            PaymentMethod2.GOOGLE_PAY -> setPaymentMethodGooglePay()

            else -> {}
        }
    }

    fun setPaymentMethod(text: String?) {
        binding.paymentMethodValue.text = text
    }

    private fun setPaymentMethodCreditCard(cardString: String?) {
        // A non-null cardString, even an empty one, shows the card icon tinted with the theme's
        // colorIconPrimary and uses the string as the label. Null hides the icon and shows the
        // generic credit card label.
        if (cardString != null) {
            binding.paymentMethodIcon.visible(true)
            binding.paymentMethodIcon.setColorFilter(
                context.getThemeColor(
                    ColorResources.colorIconPrimary
                )
            )
            binding.paymentMethodIcon.setImageResource(Drawables.ic_credit_card)
            binding.paymentMethodValue.text = cardString
        } else {
            binding.paymentMethodIcon.visible(false)
            binding.paymentMethodValue.text =
                context.resources.getText(StringResources.payment_with_credit_card)
        }
    }

    private fun setPaymentMethodPayPal(cardString: String?) {
        // Follows the same rule as the credit card case, with the PayPal icon and label.
        if (cardString != null) {
            binding.paymentMethodIcon.visible(true)
            binding.paymentMethodIcon.setColorFilter(
                context.getThemeColor(
                    ColorResources.colorIconPrimary
                )
            )
            binding.paymentMethodIcon.setImageResource(Drawables.ic_paypal)
            binding.paymentMethodValue.text = cardString
        } else {
            binding.paymentMethodIcon.visible(false)
            binding.paymentMethodValue.text =
                context.resources.getText(StringResources.payment_with_paypal)
        }
    }

    private fun setPaymentMethodGooglePay() {
        binding.paymentMethodIcon.visible(false)
        binding.paymentMethodValue.text = context.resources.getText(StringResources.payment_with_google_pay)
    }

    fun updateCouponVisibility(show: Boolean) {
        binding.couponBtn.visible(show)
        if (show) {
            // The fade starts only when the badge is not already visible, so repeated calls leave
            // a shown badge alone. Hiding is immediate, with no animation.
            if (binding.couponBadgeView.visibility != View.VISIBLE)
                binding.couponBadgeView.fadeInView(300L)
        } else
            binding.couponBadgeView.visible(false)
    }
}
