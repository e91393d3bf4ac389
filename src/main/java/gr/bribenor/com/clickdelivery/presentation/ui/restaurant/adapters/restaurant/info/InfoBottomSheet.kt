/*
 * Shows a bottom sheet with a fixed toolbar title, a block of info text and a close button. The
 * text goes from newInstance into the fragment's arguments and is read back in onViewCreated. The
 * sheet registers itself as its own listener so it can hide or show the title when full-screen
 * mode changes.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.InfoBottomSheetBinding
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class InfoBottomSheet : BottomSheetFragment<InfoBottomSheetBinding>(), BottomSheetFragment.BottomSheetListener {

    companion object {
        private const val INFO = "info"
        /**
         * Keeping the text in arguments rather than in a field lets the fragment read it again
         * after the system recreates it from saved state.
         */
        fun newInstance(info: String): InfoBottomSheet {
            val args = Bundle()
            args.putString(INFO, info)
            return InfoBottomSheet().apply {
                arguments = args
            }
        }
    }

    override val isHalfScreen = false
    override val paddingTop: Int = AppUtils.convertDpToPixel(22)

    override val shouldShowShadow: Boolean = true

    override fun onFullScreenModeChange(fullScreen: Boolean) {
        // When hidden, the title is passed View.INVISIBLE as its hidden state, so it keeps its
        // slot in the layout while the sheet is full screen.
        if (fullScreen) binding?.titleTextView?.visible(false, View.INVISIBLE)
        else binding?.titleTextView?.visible(true)
    }

    override fun setBottomViewEndY(endY: Int) { }
    override fun updateScrollBehavior(enabled: Boolean) {}

    override fun inflate(inflater: LayoutInflater): InfoBottomSheetBinding {
        return InfoBottomSheetBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.infoTextView?.text = arguments?.getString(INFO)

        setToolbarTitle(getString(StringResources.restaurant_info))

        binding?.button?.setOnClickListener {
            onSafeDismiss()
        }
        // Registration comes after the views are bound, so full-screen callbacks can always reach
        // titleTextView.
        setBottomSheetListener(this)
    }

    override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetAction) { }
}
