/*
 * Shows a bottom sheet whose subtitle states the small-order fee amount. newInstance packs a
 * parcelable ViewModel into the fragment arguments. onViewCreated reads it back to fill the
 * subtitle, and the OK button dismisses the sheet.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import app.ui.binding.SmallOrderFeeInfoBinding
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.utils.AppUtils
import kotlinx.parcelize.Parcelize

class SmallOrderFeeInfoBottomSheet : BottomSheetFragment<SmallOrderFeeInfoBinding>() {

    @Parcelize
    data class ViewModel(

        val smallOrderFee: Double,

    ) : Parcelable

    companion object {

        private const val ARG_VIEW_MODEL = "arg_view_model"

        /**
         * The ViewModel goes into the arguments bundle as a Parcelable, so it survives the
         * fragment being recreated.
         */
        fun newInstance(viewModel: ViewModel): SmallOrderFeeInfoBottomSheet {
            return SmallOrderFeeInfoBottomSheet().apply {
                arguments = bundleOf(
                    ARG_VIEW_MODEL to viewModel,
                )
            }
        }
    }

    override fun inflate(inflater: LayoutInflater): SmallOrderFeeInfoBinding {
        return SmallOrderFeeInfoBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parseExtras()
        setupOkButtonListener()
    }

    private fun parseExtras() {
        val viewModel = arguments?.getParcelable<ViewModel>(ARG_VIEW_MODEL)
        // Without a ViewModel there is no fee to show, so the sheet closes itself. It uses the
        // state-loss-tolerant dismiss because this runs during view creation.
        if (viewModel == null) {
            dismissAllowingStateLoss()
        } else {
            setupSmallOrderFee(viewModel.smallOrderFee)
        }
    }

    private fun setupSmallOrderFee(smallOrderFee: Double) {
        // The fee is formatted as a price and inserted into the subtitle string resource. Nothing
        // is set if the binding is null.
        binding?.subtitleTextView?.text = resources.getString(
            StringResources.small_order_fee_info_bottom_sheet_subtitle,
            AppUtils.formatPrice(smallOrderFee)
        )
    }

    private fun setupOkButtonListener() {
        binding?.okButton?.setOnClickListener {
            onSafeDismiss()
        }
    }
}
