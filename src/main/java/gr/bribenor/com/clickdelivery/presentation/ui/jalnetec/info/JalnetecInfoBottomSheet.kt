/*
 * Shows a bottom sheet with a subtitle and a list of discount tiers, closed by an OK button that
 * reports BottomSheetAction.REJECT. newInstance packs both values into the fragment's arguments
 * bundle, and onViewCreated unpacks them into fields before filling the views, so the data returns
 * when the framework recreates the fragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.JalnetecInfoSheetBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheetDialogFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import app.cart3.DiscountOffer

class JalnetecInfoBottomSheet : BaseBottomSheetDialogFragment<JalnetecInfoSheetBinding>() {

    private var tiers: List<DiscountOffer> = emptyList()
    private var jalnetecSubtitleText: String = ""

    companion object {
        private const val ARGS_TIERS = "args_tiers"
        private const val ARGS_SUBTITLE_TEXT = "args_subtitle_text"

        fun newInstance(tiers: List<DiscountOffer>, jalnetecSubtitleText: String): JalnetecInfoBottomSheet {
            val fragment = JalnetecInfoBottomSheet()
            fragment.arguments = Bundle().apply {
                // The tiers are stored as a Parcelable array, which is why they are read back with
                // filterIsInstance.
                putParcelableArray(ARGS_TIERS, tiers.toTypedArray())
                putString(ARGS_SUBTITLE_TEXT, jalnetecSubtitleText)
            }
            return fragment
        }
    }

    private fun readArguments() {
        // Keeps the current value, empty by default, when the key or the whole arguments bundle is
        // missing.
        jalnetecSubtitleText = arguments?.getString(ARGS_SUBTITLE_TEXT, jalnetecSubtitleText) ?: jalnetecSubtitleText
        // Keep the current tiers when the argument is missing; entries of another type are dropped
        tiers = arguments?.getParcelableArray(ARGS_TIERS)?.filterIsInstance<DiscountOffer>() ?: tiers
    }

    override fun inflate(inflater: LayoutInflater): JalnetecInfoSheetBinding {
        return JalnetecInfoSheetBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the binding block, or the views would show the empty defaults.
        readArguments()
        this.binding?.apply {
            jalnetecSubtitle.text = jalnetecSubtitleText
            jalnetecTiersView.setDataModel(tiers)
            jalnetecOkBtn.setOnClickListener {
                onSafeDismiss(BottomSheetAction.REJECT)
            }
        }
    }
}
