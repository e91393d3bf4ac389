/*
 * Shows a confirmation bottom sheet whose title, description and optional animation resource
 * travel in the fragment's arguments Bundle, filled by newInstance. When the view is created,
 * readArguments copies the texts into fields, setupLottie shows or hides the animation, and the
 * texts are then bound. The two buttons forward to the ConfirmationListener held in a plain field,
 * not in the arguments, so it has to be set on each instance through setConfirmationListener or
 * mListener.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import app.ui.binding.BottomSheetConfirmationBinding

import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheetDialogFragment
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class ConfirmationBottomSheet : BaseBottomSheetDialogFragment<app.ui.binding.BottomSheetConfirmationBinding>() {

    /**
     * While this is null, taps on accept and reject do nothing.
     */
    var mListener: ConfirmationListener? = null

    private var title = ""
    private var description = ""

    companion object {
        private const val ARGS_TITLE = "args_title"
        private const val ARGS_DESCRIPTION = "args_description"
        private const val ARGS_IMAGE = "args_image"

        /**
         * image is an animation resource id; passing -1 makes setupLottie hide the animation view.
         */
        fun newInstance(title: String, description: String, image: Int): ConfirmationBottomSheet =
            ConfirmationBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(ARGS_TITLE, title)
                    putString(ARGS_DESCRIPTION, description)
                    putInt(ARGS_IMAGE, image)
                }
            }
    }

    override fun inflate(inflater: LayoutInflater): app.ui.binding.BottomSheetConfirmationBinding {
        return app.ui.binding.BottomSheetConfirmationBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the texts are bound below, or the views would show the fields' defaults.
        readArguments()

        setupLottie()

        binding?.run {
            dialogTitle.text = title
            dialogBody.text = description
            rejectButton.setOnClickListener { mListener?.onRejectClick() }
            acceptButton.setOnClickListener { mListener?.onAcceptClick() }
            // Tapping the animation replays it.
            lottieImage.setOnClickListener { lottieImage.playAnimation() }
        }
    }

    private fun readArguments() {
        // The current field value is the fallback both when the key is absent and when arguments
        // is null.
        title = arguments?.getString(ARGS_TITLE, title) ?: title
        description = arguments?.getString(ARGS_DESCRIPTION, description) ?: description
    }

    private fun setupLottie() {
        (arguments?.getInt(ARGS_IMAGE, -1) ?: -1).let { image ->
            binding?.lottieImage?.let {
                // -1 means no image: newInstance(t, d, -1), or a fragment with no arguments, hides
                // the view instead of loading an animation.
                if (image != -1) {
                    it.visible(true)
                    it.setAnimation(image)
                    it.playAnimation()
                } else {
                    it.visible(false)
                }
            }
        }
    }

    fun setConfirmationListener(listener: ConfirmationListener) {
        mListener = listener
    }

    interface ConfirmationListener {
        fun onAcceptClick()
        fun onRejectClick()
    }
}
