/*
 * Shows payment options as radio rows and reports which one the user picks. Each row is bound from
 * a parcelable ViewPaymentMethod item. Enabled rows are styled as selected or unselected, and all
 * other rows are greyed out with a status badge. A click on an enabled row clears isSelected on
 * every item in the adapter's data, marks the clicked item, tells the listener, then redraws the
 * whole list. The selection state therefore lives in the shared item objects, not in the views.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.drawer

import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.payment.PaymentMethod2
import app.payment.PaymentMethodStatus
import app.ui.binding.PaymentMethodRadioBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseRecyclerAdapter
import gr.bribenor.com.clickdelivery.utils.ViewUtils
import gr.bribenor.com.clickdelivery.utils.extensions.setTextStyleBoldAndGreyDark
import gr.bribenor.com.clickdelivery.utils.extensions.setTextStyleRegularAndGrey
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import reminders.OrderAttribute
import theme.ThemeHelper

/**
 * orderAttributeId and selectedValue never change per row; the same two values are passed back to
 * the listener on every selection.
 */
class PaymentMethodAdapter(
    private val listener: PaymentMethodListener?,
    private val orderAttributeId: String?,
    private val selectedValue: OrderAttribute.Value?
) : BaseRecyclerAdapter<PaymentMethodAdapter.ViewPaymentMethod>() {

    /**
     * Called synchronously inside the click handler, after the isSelected flags have been updated
     * and before the list is redrawn.
     */
    interface PaymentMethodListener {
        fun onPaymentMethodSelected(
            paymentMethod: PaymentMethod2,
            orderAttributeId: String?,
            selectedValue: OrderAttribute.Value?
        )
    }

    /**
     * title, subtitle and icon hold resource ids. paymentMethodStatus has no default, so every
     * caller must supply it. isSelected is mutable because the click handler in the view holder
     * changes it in place.
     */
    data class ViewPaymentMethod(
        val title: Int = StringResources.payment_with_credit_card,
        val subtitle: Int? = null,
        val icon: Int = Drawables.ic_credit_card,
        val paymentMethod: PaymentMethod2 = PaymentMethod2.CASH,
        val paymentMethodStatus: PaymentMethodStatus,
        var isSelected: Boolean = false
    ) : Parcelable {

        /**
         * Fields are written in a fixed order that createFromParcel reads back one for one. For
         * example, a null subtitle writes title, 0, icon…, while subtitle 5 writes title, 1, 5,
         * icon….
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(title)
            // Presence marker for the subtitle, followed by its value when set
            if (subtitle == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(subtitle)
            }
            parcel.writeInt(icon)
            parcel.writeParcelable(paymentMethod, flags)
            // The status is stored by its enum name, so reading it back with valueOf needs the
            // same constant name to exist on the reading side.
            parcel.writeString(paymentMethodStatus.name)
            // The boolean travels as 1 or 0; the reader treats any non-zero value as true.
            parcel.writeInt(if (isSelected) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ViewPaymentMethod> {
                override fun createFromParcel(parcel: Parcel): ViewPaymentMethod {
                    // Kotlin evaluates arguments left to right, so the reads happen in the same
                    // order as the writes. The subtitle value is read only when its marker is
                    // non-zero.
                    return ViewPaymentMethod(
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt(),
                        parcel.readParcelable<PaymentMethod2>(ViewPaymentMethod::class.java.classLoader)!!,
                        parcel.readString()!!.let { PaymentMethodStatus.valueOf(it) },
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<ViewPaymentMethod?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewPaymentMethod> {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val binding: PaymentMethodRadioBinding =
            PaymentMethodRadioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PaymentMethodViewHolder(binding)
    }

    inner class PaymentMethodViewHolder(private val itemViewBinding: PaymentMethodRadioBinding) :
        BaseViewHolder<ViewPaymentMethod>(itemViewBinding) {

        /**
         * Unchecks the radio, tints the row grey and makes it non-clickable and non-focusable. It
         * then picks the badge text from the status: DISABLED and UNAVAILABLE share one message,
         * and any other status gets no new badge.
         */
        private fun disableMethod(status: PaymentMethodStatus) = with(itemViewBinding) {
            paymentRadio.isChecked = false
            paymentItemTitle.setTextStyleRegularAndGrey()
            paymentItemIcon.setColorFilter(
                ThemeHelper.getThemeColor(
                    root.context,
                    ColorResources.colorIconSecondary
                )
            )
            notAvailable.visibility = View.VISIBLE
            root.isClickable = false
            root.isFocusable = false
            when (status) {
                PaymentMethodStatus.DISABLED,
                PaymentMethodStatus.UNAVAILABLE -> {
                    ViewUtils.createCustomBadge(
                        this.notAvailable, StringResources.not_available,
                        ColorResources.colorSecondaryBackground,
                        ColorResources.colorTextSecondary
                    )
                }
                PaymentMethodStatus.TEMPORARILY_UNAVAILABLE -> {
                    ViewUtils.createCustomBadge(
                        this.notAvailable, StringResources.temporarily_not_available,
                        ColorResources.colorSecondaryBackground,
                        ColorResources.colorTextSecondary
                    )
                }

                PaymentMethodStatus.UNAVAILABLE_FRAUDSTER -> {
                    ViewUtils.createCustomBadge(
                        this.notAvailable, StringResources.unavailable_payment_method_fraud,
                        ColorResources.colorSecondaryBackground,
                        ColorResources.colorTextSecondary
                    )
                }

                else -> {
                }
            }
        }

        /**
         * Must run after showSelectedMethod or showUnselectedMethod, because both of those hide
         * notAvailable, and this badge reuses that same view.
         */
        private fun showEdenredBadge() = with(itemViewBinding) {
            notAvailable.visibility = View.VISIBLE
            ViewUtils.createCustomBadgeWithStartDrawable(
                Drawables.ic_edenred_logo,
                this.notAvailable, StringResources.edenred_badge_text,
                ColorResources.edenredBadgeBackgroundColor,
                ColorResources.colorTextRed
            )
        }

        /**
         * Differs from showUnselectedMethod in the checked radio, the bold dark title and the
         * primary icon tint.
         */
        private fun showSelectedMethod() = with(itemViewBinding) {
            paymentRadio.isChecked = true
            notAvailable.visible(false)
            paymentItemTitle.setTextStyleBoldAndGreyDark()
            paymentItemIcon.setColorFilter(
                ThemeHelper.getThemeColor(
                    root.context,
                    ColorResources.colorIconPrimary
                )
            )
        }

        private fun showUnselectedMethod() = with(itemViewBinding) {
            paymentRadio.isChecked = false
            notAvailable.visible(false)
            paymentItemTitle.setTextStyleRegularAndGrey()
            paymentItemIcon.setColorFilter(
                ThemeHelper.getThemeColor(
                    root.context,
                    ColorResources.colorIconSecondary
                )
            )
        }

        /**
         * A null item binds nothing, so the row keeps whatever it showed before.
         */
        override fun onBindData(`object`: ViewPaymentMethod?) {
            with(itemViewBinding) {
                `object`?.let { data ->
                    paymentItemTitle.setText(data.title)
                    // The subtitle view is shown only for a non-null resource id; otherwise it is
                    // GONE and takes no space.
                    paymentItemSubtitle.visibility = data.subtitle?.let {
                        paymentItemSubtitle.setText(it)
                        View.VISIBLE
                    } ?: View.GONE
                    paymentItemIcon.setImageResource(data.icon)

                    // Only ENABLED rows get the selection styling and a click handler; every other
                    // status goes to disableMethod.
                    if (data.paymentMethodStatus == PaymentMethodStatus.ENABLED) {
                        if (data.isSelected) {
                            showSelectedMethod()
                        } else {
                            showUnselectedMethod()
                        }

                        // The extra badge appears only on the credit card row, and only while the
                        // remote flag is on.
                        if (RemoteConfigFlags.getInstance().isTicketRestaurantEnabled() &&
                            data.paymentMethod ==
                            PaymentMethod2.CREDIT_CARD
                        ) {
                            showEdenredBadge()
                        }

                        // Selection is single-choice: every item is cleared first, so exactly one
                        // item is left selected after the click.
                        root.singleClick {
                            this@PaymentMethodAdapter.data.forEach {
                                it?.isSelected = false
                            }
                            data.isSelected = true
                            listener?.onPaymentMethodSelected(
                                data.paymentMethod,
                                orderAttributeId,
                                selectedValue
                            )
                            // Rebinding every row is what unchecks the radio of the previously
                            // selected row.
                            notifyDataSetChanged()
                        }
                    } else {
                        disableMethod(data.paymentMethodStatus)
                    }

                    // This runs after both branches, so the Google Pay icon keeps its own colours
                    // whether it is enabled, selected or disabled.
                    if (data.paymentMethod == PaymentMethod2.GOOGLE_PAY) {
                        paymentItemIcon.clearColorFilter()
                    }
                }
            }
        }
    }
}
