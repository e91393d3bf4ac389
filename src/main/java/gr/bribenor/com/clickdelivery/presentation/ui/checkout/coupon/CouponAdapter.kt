/*
 * Shows selectable coupons in a list and reports taps to a Callbacks host without changing any
 * selection itself. Each row binds its icon, name, formatted expiry, description, checkbox and
 * opacity from one Coupon. A tap calls onCouponUnselected for a selected coupon and
 * onCouponSelected otherwise. The host is expected to push the changed coupon back through set(),
 * which replaces the row's item and rebinds it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.ui.binding.ShopCouponSelectionBinding
import coupon.Coupon
import date.DateFormatter
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseRecyclerAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseRecyclerAdapter.BaseViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.updateText
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage

class CouponAdapter(private val callbacks: Callbacks) : BaseRecyclerAdapter<Coupon>() {

    interface Callbacks {
        fun onCouponSelected(code: String, enabled: Boolean, errorMessage: String?)
        fun onCouponUnselected()
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Coupon> {
        val view =
            ShopCouponSelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CouponViewHolder(view)
    }

    /** Puts [coupon] in the place of the listed coupon with the same code. */
    fun set(coupon: Coupon) {
        // indexOf matches by Coupon equality; when nothing matches it returns -1 and the call does
        // nothing, so an unknown coupon is never appended.
        val index = data.indexOf(coupon)
        if (index >= 0) {
            data[index] = coupon
            notifyItemChanged(index)
        }
    }

    inner class CouponViewHolder(private val itemViewBinding: ShopCouponSelectionBinding) :
        BaseViewHolder<Coupon>(itemViewBinding) {
        override fun onBindData(data: Coupon?) {
            data?.let {
                with(itemViewBinding) {
                    logoImageView.loadCircleImage(
                        url = it.icon,
                        placeholderRes = Drawables.ic_account_placeholder
                    )
                    titleTextView.updateText(it.name)
                    setupExpirationDate(subtitleTextView, it.expirationDate)
                    descriptionTextView.updateText(it.description)
                    addCheckBox.isChecked = it.selected
                    // Disabled coupons are only dimmed to half opacity; they still react to taps.
                    root.alpha = if (it.enabled) 1f else .5f

                    root.singleClick {
                        // The branch reads the selected flag captured at bind time, so the row
                        // keeps toggling the same way until set() rebinds it with a new coupon.
                        if (it.selected) {
                            callbacks.onCouponUnselected()
                        } else {
                            // Disabled coupons also land here, with enabled false and their
                            // validationMessage, so the host decides whether to show an error.
                            callbacks.onCouponSelected(it.code, it.enabled, it.validationMessage)
                        }
                    }
                }
            }
        }
    }

    private fun setupExpirationDate(subtitleTextView: TextView?, expirationDate: String?) {
        if (subtitleTextView != null) {
            // Any exception from reading the prefix string or from formatting the date falls to
            // the catch below, and a null date sets null text without formatting.
            try {
                val expirationText =
                    subtitleTextView.resources.getString(StringResources.coupon_expiration)
                subtitleTextView.updateText(with(DateFormatter) { expirationDate?.formatDateWithPrefix(expirationText) })
            } catch (e: Exception) {
                // fall back to the raw date when it cannot be formatted
                subtitleTextView.updateText(expirationDate)
            }
        }
    }
}
