/*
 * Bottom sheet that shows an order total, a small order fee and the resulting payment total, and
 * offers either a pay button or a Google Pay button, plus a way to add more items. The figures
 * arrive as a Parcelable ViewModel in the fragment arguments. newInstance stores it there, and
 * onViewCreated reads it back before attaching click listeners. Clicks go to
 * SmallOrderFeeCallbacks, which onAttach takes from the parent fragment or else from the host
 * context, and which onDetach clears.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.View.VISIBLE
import androidx.core.os.bundleOf
import app.ui.binding.SmallOrderFeeBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class SmallOrderFeeBottomSheet : BottomSheetFragment<SmallOrderFeeBinding>() {

    data class ViewModel(
        val orderTotal: Double,
        val smallOrderFee: Double,
        val paymentTotal: Double,
        val productsTotal: Int,
        val googlePayEnabled: Boolean
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Fields are written in declaration order, and createFromParcel reads them back in that
         * same order, so adding or reordering a field means changing both together. The Boolean is
         * written as 1 or 0 and read back as true for any nonzero value.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(orderTotal)
            parcel.writeDouble(smallOrderFee)
            parcel.writeDouble(paymentTotal)
            parcel.writeInt(productsTotal)
            parcel.writeInt((if (googlePayEnabled) 1 else 0))
        }

        companion object {
            @JvmField val CREATOR = ArgsCreator()
        }

        class ArgsCreator: Parcelable.Creator<ViewModel> {

            override fun createFromParcel(parcel: Parcel?): ViewModel {
                return ViewModel(
                    parcel!!.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    (parcel.readInt() != 0)
                )
            }

            override fun newArray(size: Int): Array<ViewModel?> {
                return arrayOfNulls(size!!)
            }
        }
    }

    interface SmallOrderFeeCallbacks {
        fun onPayButtonClicked()
        fun onAddMoreButtonClicked()
    }

    private var callbacks: SmallOrderFeeCallbacks? = null

    companion object {
        private const val ARG_VIEW_MODEL = "arg_view_model"

        fun newInstance(viewModel: ViewModel): SmallOrderFeeBottomSheet {
            return SmallOrderFeeBottomSheet().apply {
                arguments = bundleOf(ARG_VIEW_MODEL to viewModel)
            }
        }
    }

    override fun inflate(layoutInflater: LayoutInflater): SmallOrderFeeBinding {
        return SmallOrderFeeBinding.inflate(layoutInflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? SmallOrderFeeCallbacks
        val parentFragment = parentFragment
        // A parent fragment that implements the callbacks replaces the host context. If neither
        // implements them, callbacks stays null and clicks do nothing.
        if (parentFragment is SmallOrderFeeCallbacks) {
            callbacks = parentFragment
        }
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are parsed before listeners are attached. The listeners are attached even when
        // parsing has already started a dismiss because the arguments were missing.
        parseExtras()
        setupListeners()
    }

    private fun parseExtras() {
        val data = arguments?.getParcelable<ViewModel>(ARG_VIEW_MODEL)
        data?.let {
            setupOrderTotal(data.orderTotal)
            setupSmallOrderFee(data.smallOrderFee)
            setupPaymentTotal(data.paymentTotal)
            setupPayButton(data.productsTotal, data.paymentTotal, data.googlePayEnabled)
        } ?: run {
            // Without a ViewModel argument there is nothing to show, so the sheet closes. The
            // state-loss variant lets this run even after the host's state has been saved.
            dismissAllowingStateLoss()
        }
    }

    private fun setupListeners() {
        setupPayButtonListener()
        setupGooglePayButtonListener()
        setupAddMoreButtonListener()
    }

    private fun setupOrderTotal(orderTotal: Double) {
        binding?.orderTotalView?.setPrice(orderTotal)
    }

    private fun setupSmallOrderFee(smallOrderFee: Double) {
        binding?.smallOrderFeeView?.setPrice(smallOrderFee, "+")
    }

    private fun setupPaymentTotal(paymentTotal: Double) {
        binding?.paymentTotalView?.setPrice(paymentTotal)
    }

    private fun setupPayButton(productsTotal: Int, paymentTotal: Double, googlePayEnabled: Boolean) {
        // Only one pay control is made visible here: the Google Pay container when it is enabled,
        // otherwise the pay button with the item count and the total. For example, productsTotal 3
        // and paymentTotal 12.5 give the count text "3" and the price 12.5. The other control
        // keeps its layout visibility.
        if (googlePayEnabled)
            binding?.googlePayContainer?.visibility = VISIBLE
        else
            binding?.payButton?.apply {
                setProductsCount(productsTotal.toString())
                setPrice(paymentTotal)
                visibility = VISIBLE
            }
    }

    private fun setupPayButtonListener() {
        binding?.payButton?.singleClick {
            callbacks?.onPayButtonClicked()
        }
    }

    private fun setupGooglePayButtonListener() {
        binding?.googlePayButton?.googlePayButtonLayout?.singleClick {
            callbacks?.onPayButtonClicked()
        }
    }

    /**
     * Unlike the pay buttons, this one both notifies the callbacks and closes the sheet, reporting
     * BottomSheetAction.REJECT.
     */
    private fun setupAddMoreButtonListener() {
        binding?.addMoreButton?.setOnClickListener {
            callbacks?.onAddMoreButtonClicked()
            onSafeDismiss(BottomSheetAction.REJECT)
        }
    }
}
