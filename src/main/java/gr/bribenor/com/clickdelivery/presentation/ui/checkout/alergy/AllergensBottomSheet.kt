/*
 * Shows allergen information in a bottom sheet, with a collapsible call-center number, a dialer
 * shortcut and a link to an allergen web page. Tapping the contact row alternates between open and
 * close, which expand or collapse the number and turn the arrow. At full screen the heading moves
 * into the toolbar.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.alergy

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.RotateAnimation
import app.ui.binding.BottomSheetAllergensBinding
import gr.bribenor.com.clickdelivery.AppConfig
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheetDialogFragment
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.ViewUtils
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class AllergensBottomSheet : BaseBottomSheetDialogFragment<BottomSheetAllergensBinding>(),
    BaseBottomSheetDialogFragment.FullscreenListener {

    override fun inflate(inflater: LayoutInflater): BottomSheetAllergensBinding {
        return BottomSheetAllergensBinding.inflate(inflater)
    }

    override fun onFullScreen() {
        setToolbarTitle(getString(StringResources.food_label))
        binding?.title?.visible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no formatted call-center number, the whole contact section is hidden, but the text
        // below is still assigned, possibly empty or null.
        if (AppConfig.GET_COMPANY_CALL_CENTER_FORMATTED().isNullOrEmpty()) {
            binding?.contactContainer?.visibility = View.GONE
        }

        binding?.brandNumber?.text = AppConfig.GET_COMPANY_CALL_CENTER_FORMATTED()

        // Toggles the call center number section
        binding?.allergensContactContainer?.setOnClickListener {
            // The number's current visibility is the toggle state: open makes it visible and close
            // hides it, so each tap flips it.
            if (binding?.brandNumber?.visibility == View.VISIBLE)
                close()
            else
                open()
        }

        // Registering this sheet makes the base class call onFullScreen or onHalfScreen as the
        // sheet is resized.
        setBottomSheetResizeListener(this)

        binding?.brandNumber?.setOnClickListener {
            // Dials the raw call-center number, while the formatted one is only displayed, then
            // closes the sheet.
            AppUtils.startDialerActivity(view.context, AppConfig.GET_COMPANY_CALL_CENTER())
            dismiss()
        }

        binding?.allergenInfoLink?.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        context?.getString(
                            StringResources.static_url_allergens_information
                        )
                    )
                )
            )
        }
        binding?.allergensCloseBtn?.setOnClickListener {
            dismiss()
        }
    }

    private fun open() {
        ViewUtils.animateExpand(binding?.brandNumber)
        // Half-turn about the arrow's center, from 0 to 180 degrees; close runs the reverse, from
        // 180 back to 0.
        val rotate = RotateAnimation(
            0.0f, 180.0f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f
        )
        // Keeps the arrow at its end angle after the 250 ms animation, so it stays flipped while
        // the number is shown.
        rotate.fillAfter = true
        rotate.duration = 250
        rotate.setInterpolator(context, android.R.anim.accelerate_decelerate_interpolator)
        binding?.run {
            // Clearing any running rotation first means a quick second tap restarts the animation
            // instead of stacking on the first.
            arrow.clearAnimation()
            arrow.startAnimation(rotate)
            brandNumber.visible(true)
        }
    }

    private fun close() {
        ViewUtils.animateCollapse(binding?.brandNumber)
        val rotate = RotateAnimation(
            180.0f, 0.0f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.fillAfter = true
        rotate.duration = 250
        rotate.setInterpolator(context, android.R.anim.accelerate_decelerate_interpolator)
        binding?.run {
            arrow.clearAnimation()
            arrow.startAnimation(rotate)
            brandNumber.visible(false)
        }
    }

    /**
     * Nothing happens at half height, so the title hidden in onFullScreen stays hidden.
     */
    override fun onHalfScreen() {}

    companion object {

        fun newInstance(): AllergensBottomSheet {
            return AllergensBottomSheet()
        }
    }
}
