/*
 * Runs a privacy-data screen where the user toggles marketing, alcohol and tobacco opt-ins and can
 * ask for account deletion, with a presenter doing the fetch and save. After the view is created
 * it sets up the toolbar and click handlers, then asks the presenter to fetch. The fetch result
 * fills two parallel field sets: "Temp" values that clicks edit and that are sent on save, and
 * "ServerValue" values holding the last state the server confirmed. A successful save copies Temp
 * into ServerValue, while a failed save rolls Temp back to ServerValue. After each result the
 * session user's ban-deletion flag is synced and the checkboxes, delete button and top banner are
 * redrawn.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.privacy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import app.ui.binding.UserPrivacyDataBinding
import app.lifecycle.Detachable
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.model.response.PrivacyProfileResponse
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.ConfirmationBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import assets.LottieAssets
import theme.ThemeHelper

/**
 * Serves as the presenter's view through UserPrivacyDataView and as the toolbar's listener for
 * back and subtitle events.
 */
class UserPrivacyDataFragment : Hilt_UserPrivacyDataFragment<UserPrivacyDataBinding, UserPrivacyDataView, Detachable, PrivacyPresenter>(), UserPrivacyDataView, CustomSimpleToolbar.ToolbarListener {

    companion object {
        /**
         * Tags passed to showErrorDialog; the fetch tag is used on fetch failure, the second on
         * save failure.
         */
        const val BOTTOM_SHEET_TAG_USER_PRIVACY_DATA_FETCH_ERROR = "user_privacy_data_fetch_error_dialog"
        const val BOTTOM_SHEET_TAG_USER_PRIVACY_DATA_ERROR = "user_privacy_data_save_error_dialog"

        fun newInstance(): UserPrivacyDataFragment {
            return UserPrivacyDataFragment()
        }
    }

    /**
     * Set when the delete button is pressed and cleared when a save fails.
     */
    private var mIsDeleteAccount: Boolean = false

    /**
     * Working values. A null opt-in means the response had no value for it, and its row is hidden;
     * click handlers treat null as false.
     */
    private var mHasMarketingOptinTemp: Boolean? = false
    private var mHasAlcoholOptinTemp: Boolean? = false
    private var mHasTobaccoOptinTemp: Boolean? = false
    private var mHasBanDeletionTemp: Boolean = false

    /**
     * Last state the server confirmed, kept so a failed save can restore the Temp values.
     */
    private var mHasMarketingOptinServerValue: Boolean? = false
    private var mHasAlcoholOptinServerValue: Boolean? = false
    private var mHasTobaccoOptinServerValue: Boolean? = false
    private var mHasBanDeletionServerValue: Boolean = false

    /**
     * Once the banner is closed it stays hidden for this fragment instance, even when later
     * updates run.
     */
    private var mHasDismissedDeleteNotification = false

    override fun getScreenType(): String {
        return "privacy_data"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()

        initListeners()

        // The content view is only made visible in onUserPrivacyDataFetched, so the screen stays
        // hidden until a fetch succeeds.
        presenter?.requestPrivacyDataFetch()
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): UserPrivacyDataBinding {
        return UserPrivacyDataBinding.inflate(inflater, container, false)
    }

    private fun initToolbar() {
        // Skips toolbar setup entirely when there is no binding.
        if (binding?.privacyToolbar != null) {
            binding!!.privacyToolbar.setToolBarTitle(getString(StringResources.drawer_personal_data))
            binding!!.privacyToolbar.setToolBarTitleVisibility(true)
            binding!!.privacyToolbar.listener = (this)
            binding!!.privacyToolbar.enableElevation(true)
        }
    }

    private fun initListeners() {
        binding?.run {
            deleteAccountInfoLayout.deleteAccountTopInfoClose.setOnClickListener {
                mHasDismissedDeleteNotification = true
                // Slides the banner up by its own height as measured at click time; for a 120 px
                // banner, translationY goes from 0 to -120 over 350 ms, then HideTopInfoListener
                // sets it GONE.
                val animator = ValueAnimator.ofFloat(
                        0f, (-deleteAccountInfoLayout.deleteAccountTopInfo.height).toFloat()
                )
                animator.duration = 350
                animator.interpolator = AnimationUtils.loadInterpolator(context, android.R.anim.decelerate_interpolator) as TimeInterpolator
                animator.addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    deleteAccountInfoLayout.deleteAccountTopInfo.translationY = value
                }
                animator.addListener(HideTopInfoListener(this))
                animator.start()
            }
        }

        binding?.marketingOptinViewGroup?.setOnClickListener {
            // Toggles only the local value (null becomes true, true becomes false, false becomes
            // true); nothing is sent until the send button is pressed.
            mHasMarketingOptinTemp = !(mHasMarketingOptinTemp ?: false)
            binding?.checkboxMarketingOptin?.isChecked = mHasMarketingOptinTemp ?: false
        }

        binding?.alcoholOptinViewGroup?.setOnClickListener {
            mHasAlcoholOptinTemp = !(mHasAlcoholOptinTemp ?: false)
            binding?.checkboxAlcoholOptin?.isChecked = mHasAlcoholOptinTemp ?: false
        }

        binding?.tobaccoOptinViewGroup?.setOnClickListener {
            mHasTobaccoOptinTemp = !(mHasTobaccoOptinTemp ?: false)
            binding?.checkboxTobaccoOptin?.isChecked = mHasTobaccoOptinTemp ?: false
        }

        // Sends every Temp value together, including the current ban-deletion flag.
        binding?.sendPrivacyDataButton?.setOnClickListener { presenter?.savePrivacyData(mHasMarketingOptinTemp, mHasAlcoholOptinTemp, mHasTobaccoOptinTemp, mHasBanDeletionTemp) }

        binding?.deleteAccountButton?.setOnClickListener {
            // Deletion is not requested yet; the save happens only if the bottom sheet is
            // accepted.
            mIsDeleteAccount = true
            showDeleteConfirmationBottomSheet()
        }
    }

    private fun showDeleteConfirmationBottomSheet() {
        val confirmationBottomSheet = ConfirmationBottomSheet.newInstance(
                getString(StringResources.user_privacy_delete_account_dialog_title),
                getString(StringResources.user_privacy_delete_account_dialog_text),
                LottieAssets.ORDER_TIME_OUT_LOTTIE)
        confirmationBottomSheet.show(childFragmentManager, confirmationBottomSheet.tag)
        confirmationBottomSheet.setConfirmationListener(object : ConfirmationBottomSheet.ConfirmationListener {
            override fun onAcceptClick() {
                // Saves the deletion request along with any unsaved checkbox edits. If the save
                // fails, onUserPrivacyDataSaveError resets this flag from the server value.
                mHasBanDeletionTemp = true
                presenter?.savePrivacyData(mHasMarketingOptinTemp, mHasAlcoholOptinTemp, mHasTobaccoOptinTemp, mHasBanDeletionTemp)
                confirmationBottomSheet.onSafeDismiss()
            }

            override fun onRejectClick() {
                confirmationBottomSheet.onSafeDismiss()
            }
        })
    }

    /**
     * Forwards the toolbar back press to the host activity, but only while the fragment is
     * attached.
     */
    override fun onToolbarBackPressed() {
        if (activity != null) {
            activity!!.onBackPressed()
        }
    }

    /**
     * Subtitle clicks have no action on this screen.
     */
    override fun onSubtitleClicked() {}

    override fun onUserPrivacyDataFetched(userPrivacyDataResponse: PrivacyProfileResponse) {
        // Both copies start from the response, so a later rollback returns to exactly what was
        // fetched.
        mHasMarketingOptinTemp = userPrivacyDataResponse.hasMarketingOptin()
        mHasMarketingOptinServerValue = mHasMarketingOptinTemp

        mHasAlcoholOptinTemp = userPrivacyDataResponse.hasAlcoholOptin()
        mHasAlcoholOptinServerValue = mHasAlcoholOptinTemp

        mHasTobaccoOptinTemp = userPrivacyDataResponse.hasTobaccoOptin()
        mHasTobaccoOptinServerValue = mHasTobaccoOptinTemp

        mHasBanDeletionTemp = userPrivacyDataResponse.hasBanDeletion()
        mHasBanDeletionServerValue = mHasBanDeletionTemp

        // The session user's flag must be written before updateTopInfoForDeleteAccount runs,
        // because that method reads the session rather than the local fields.
        if (SessionManager.getInstance().isLoggedIn) {
            SessionManager.getInstance().user.hasBanDeletion = mHasBanDeletionTemp
        }

        updateTopInfoForDeleteAccount()

        updateCheckBoxesAndDeleteAccountButton()

        binding?.fragmentUserPrivacyData.visible(true)
    }

    override fun onUserPrivacyDataFetchError() {
        // The content stays hidden here, because only the fetched callback makes it visible.
        showErrorDialog(StringResources.connection_error, StringResources.connection_error_desc, BOTTOM_SHEET_TAG_USER_PRIVACY_DATA_FETCH_ERROR)
    }

    private fun updateTopInfoForDeleteAccount() {
        // The banner shows only for a logged-in user whose session flag is true and who has not
        // closed it.
        if (SessionManager.getInstance().isLoggedIn && SessionManager.getInstance().user.hasBanDeletion == true && !mHasDismissedDeleteNotification) {
            binding?.deleteAccountInfoLayout?.deleteAccountTopInfo.visible(true)
        } else {
            binding?.deleteAccountInfoLayout?.deleteAccountTopInfo.visible(false)
        }
    }

    private fun updateCheckBoxesAndDeleteAccountButton() {
        if (binding != null) {
            // Rows whose value is null are hidden, and their checkboxes are left unchecked.
            binding!!.marketingOptinViewGroup.visible(mHasMarketingOptinTemp != null)
            binding!!.alcoholOptinViewGroup.visible(mHasAlcoholOptinTemp != null)
            binding!!.tobaccoOptinViewGroup.visible(mHasTobaccoOptinTemp != null)

            binding!!.checkboxMarketingOptin.isChecked = mHasMarketingOptinTemp ?: false
            binding!!.checkboxAlcoholOptin.isChecked = mHasAlcoholOptinTemp ?: false
            binding!!.checkboxTobaccoOptin.isChecked = mHasTobaccoOptinTemp ?: false

            // Once deletion has been requested, the button is disabled so the same request cannot
            // be sent twice.
            binding!!.deleteAccountButton.isEnabled = !mHasBanDeletionTemp
        }
        // Colors follow the enabled state set above: the call-to-action colors when enabled, the
        // secondary background and text colors when disabled.
        if (binding?.deleteAccountButton?.isEnabled == true) {
            binding?.deleteAccountButton?.backgroundTintList = ColorStateList.valueOf(
                    ThemeHelper.getThemeColor(binding!!.deleteAccountButton.context, ColorResources.colorCTASecondary))

            binding?.deleteAccountButton?.setTextColor(ThemeHelper.getThemeColor(binding!!.deleteAccountButton.context, ColorResources.primaryButtonText))
        } else {
            binding?.deleteAccountButton?.backgroundTintList = ColorStateList.valueOf(
                    ThemeHelper.getThemeColor(binding!!.deleteAccountButton.context, ColorResources.colorSecondaryBackground))

            binding?.deleteAccountButton?.setTextColor(ThemeHelper.getThemeColor(binding!!.deleteAccountButton.context, ColorResources.colorTextSecondary))
        }
    }

    override fun onUserPrivacyDataSaved() {
        // The save succeeded, so the sent Temp values become the new rollback point.
        mHasMarketingOptinServerValue = mHasMarketingOptinTemp
        mHasAlcoholOptinServerValue = mHasAlcoholOptinTemp
        mHasTobaccoOptinServerValue = mHasTobaccoOptinTemp
        mHasBanDeletionServerValue = mHasBanDeletionTemp
        if (SessionManager.getInstance().isLoggedIn) {
            SessionManager.getInstance().user.hasBanDeletion = mHasBanDeletionTemp
        }

        updateTopInfoForDeleteAccount()

        updateCheckBoxesAndDeleteAccountButton()
    }

    override fun onUserPrivacyDataSaveError() {
        // Reverts every working value, including ban deletion, to the last confirmed state, and
        // redraws before the error dialog is shown.
        mIsDeleteAccount = false
        mHasMarketingOptinTemp = mHasMarketingOptinServerValue
        mHasAlcoholOptinTemp = mHasAlcoholOptinServerValue
        mHasTobaccoOptinTemp = mHasTobaccoOptinServerValue
        mHasBanDeletionTemp = mHasBanDeletionServerValue
        if (SessionManager.getInstance().isLoggedIn) {
            SessionManager.getInstance().user.hasBanDeletion = mHasBanDeletionTemp
        }
        updateCheckBoxesAndDeleteAccountButton()

        showErrorDialog(StringResources.failure, StringResources.generic_error, BOTTOM_SHEET_TAG_USER_PRIVACY_DATA_ERROR)
    }

    /**
     * A nested class that holds only the binding passed in, with no reference to the fragment.
     */
    class HideTopInfoListener(binding: UserPrivacyDataBinding) : AnimatorListenerAdapter() {
        private val binding: UserPrivacyDataBinding

        init {
            this.binding = binding
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // GONE removes the banner from layout after the slide, so the space it took closes;
            // its negative translationY is not reset.
            binding.deleteAccountInfoLayout.deleteAccountTopInfo.visibility = View.GONE
        }
    }

}
