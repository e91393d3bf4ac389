/*
 * Shows a bottom sheet telling the user an order can no longer be rated, with a Lottie animation,
 * a title and a description that carries a day count. Once the view exists, onViewCreated calls
 * init, which plays the animation, fills both texts and wires the click handlers. The day count
 * comes from the session's provisioning, or the constant 30 when none is found. Tapping the
 * animation replays it, and tapping OK dismisses the sheet with the ACCEPT action.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import app.ui.binding.BottomSheetRatingBinding

import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheetDialogFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

/**
 * Bottom sheet shown when an order can no longer be rated.
 */
class UserRatingOrderBottomSheet : BaseBottomSheetDialogFragment<BottomSheetRatingBinding>() {

    /**
     * Runs only after view creation, when the binding exists; if the binding is null, every step
     * here silently does nothing.
     */
    private fun init() {
        playLottieAnimation()
        setupRateUnavailable()
        setupListeners()
    }

    private fun playLottieAnimation() {
        binding?.bottomSheetRatingLottie?.let {
            it.playAnimation()
        }
    }

    private fun setupListeners() {
        setupLottieListener()
        setupOkButtonListener()
    }

    private fun setupLottieListener() {
        binding?.bottomSheetRatingLottie?.let { ratingLottie ->
            ratingLottie.singleClick {
                ratingLottie.playAnimation()
            }
        }
    }

    private fun setupOkButtonListener() {
        binding?.bottomSheetRatingButtonOk?.setOnClickListener {
            onSafeDismiss(BottomSheetAction.ACCEPT)
        }
    }

    private fun setupRateUnavailable() {
        binding?.bottomSheetRatingTitle?.apply {
            text = this@UserRatingOrderBottomSheet.resources.getString(StringResources.user_order_rating_unavailable_title)
        }

        // Falls back to a fixed threshold when no provisioning is available
        val remainingDays = SessionManager
            .getInstance()
            .getProvisioning()
            ?.reviewDaysThreshold ?: FALLBACK_REVIEW_DAYS_THRESHOLD

        binding?.bottomSheetRatingDescription?.apply {
            // The day count fills the description's format placeholder, so with no provisioning
            // the text reads with 30.
            text = this@UserRatingOrderBottomSheet.resources.getString(StringResources.user_order_rating_unavailable_description, remainingDays)
        }
    }

    override fun inflate(inflater: LayoutInflater) = BottomSheetRatingBinding.inflate(inflater)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before the base class inflates the view; if the dialog is not created yet, the call
        // is skipped.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object {
        /**
         * Takes no arguments, because all displayed values are read from resources and the session
         * at view creation.
         */
        fun newInstance(): UserRatingOrderBottomSheet = UserRatingOrderBottomSheet()

        private const val FALLBACK_REVIEW_DAYS_THRESHOLD = 30
    }
}
