/*
 * Bottom sheet that tells the user about a product shortage. It plays an animation and offers
 * accept or reject. The host learns of acceptance only through a listener set with
 * setOnProductShortageListener. Reject closes the sheet through onSafeDismiss with the REJECT
 * action and never calls the listener.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ProductShortageSheetBinding
import assets.LottieAssets
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheetDialogFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction

class ProductShortageBottomSheet :
    BaseBottomSheetDialogFragment<ProductShortageSheetBinding>() {
    /**
     * Stays null until the setter runs; newInstance does not set it. While it is null, accepting
     * only closes the sheet.
     */
    private var mListener: ProductShortageListener? = null

    companion object {
        fun newInstance(): ProductShortageBottomSheet {
            return ProductShortageBottomSheet()
        }
    }

    interface ProductShortageListener {
        fun onAcceptClick()
    }

    override fun inflate(inflater: LayoutInflater) = ProductShortageSheetBinding.inflate(inflater)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        binding?.apply {
            lottieImage.apply {
                setAnimation(LottieAssets.ORDER_TIME_OUT_LOTTIE)
                playAnimation()
                // Tapping the animation replays it.
                setOnClickListener { playAnimation() }
            }
            rejectButton.setOnClickListener { onSafeDismiss(BottomSheetAction.REJECT) }
            acceptButton.setOnClickListener {
                // The sheet is dismissed before the listener is called, so the listener runs while
                // the sheet is already closing.
                dismiss()
                mListener?.onAcceptClick()
            }
        }
    }

    fun setOnProductShortageListener(listener: ProductShortageListener) {
        mListener = listener
    }
}
