package app.verification

import android.app.Activity
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number.AddMobileFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp.OTPFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEventR
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEventT
import gr.bribenor.com.clickdelivery.utils.extensions.getCurrentBaseFragment
import presenter.BasePresenter

class PhoneVerificationPresenter(baseActivity: BaseActivity) :
    BasePresenter<BaseActivity>(baseActivity), AddMobileFragment.Callbacks, OTPFragment.Callbacks {

    /**
     * Used for back presses from either fragment; does nothing when getReference() returns null.
     */
    private fun closeVerificationFlow() {
        getReference()?.let { baseActivity ->
            // Pops the flow off the back stack. AddMobileFragment itself is popped only when it is on top;
            // without it, the stack is popped up to and including OTPFragment (flag 1 pops inclusively)
            if (hasAddMobileOpened())
                baseActivity.supportFragmentManager.popBackStackImmediate(
                    AddMobileFragment.TAG, if (isAddMobileCurrentlyOnTop()) 1 else 0
                )
            else
                baseActivity.supportFragmentManager.popBackStackImmediate(OTPFragment.TAG, 1)

            // If there are no more opened BaseFragment, then it's time to close the whole activity.
            // Otherwise, do nothing and continue showing at the point it has been reached
            if (hasNoMoreOpenedBaseFragments()) {
                baseActivity.finish()
            }
        }
    }

    private fun hasAddMobileOpened(): Boolean {
        getReference()?.let { baseActivity ->
            // The AddMobileFragment is open when the fragment manager still finds it by its tag
            return baseActivity.supportFragmentManager.findFragmentByTag(AddMobileFragment.TAG) != null
        }

        // Else, we assume it hasn't opened
        return false
    }

    private fun hasNoMoreOpenedBaseFragments(): Boolean {
        getReference()?.let { baseActivity ->
            // Checks whether a BaseFragment is currently open
            return when (baseActivity.getCurrentBaseFragment()) {
                null -> true
                else -> false
            }
        }

        // Without an activity, no BaseFragment is open
        return true
    }

    private fun isAddMobileCurrentlyOnTop(): Boolean {
        getReference()?.let { baseActivity ->
            return baseActivity.getCurrentBaseFragment() is AddMobileFragment
        }

        // Without an activity, AddMobileFragment is treated as not on top.
        return false
    }

    private fun postOTPRetryEvent(eventOriginName: String) {
        // Both tracking events share the "sms_verification" label and differ only by origin.
        EventBus.getDefault().post(
            ScreenOriginEventR("sms_verification", eventOriginName)
        )
    }

    private fun postOTPVerificationSucceededEvent(eventOriginName: String) {
        EventBus.getDefault().post(
            ScreenOriginEventT("sms_verification", eventOriginName)
        )
    }

    /**
     * True means the press was consumed by closing the flow; false when another fragment is on top
     * or no activity is referenced.
     */
    fun handledBackPressed(): Boolean {
        getReference()?.let { baseActivity ->
            when (baseActivity.getCurrentBaseFragment()) {
                is OTPFragment, is AddMobileFragment -> {
                    closeVerificationFlow()
                    return true
                }
                else -> return false
            }
        }

        return false
    }

    override fun onAddMobileBackPressed() {
        closeVerificationFlow()
    }

    override fun onAddMobileVerifyPhone(eventOrigin: String) {
        // Opened under OTPFragment.TAG so closeVerificationFlow can pop up to it when
        // AddMobileFragment.TAG is not found.
        getReference()?.openFragment(
            OTPFragment.newInstance(eventOrigin),
            tag = OTPFragment.TAG
        )
    }

    override fun onOTPBackPressed() {
        closeVerificationFlow()
    }

    override fun onOTPRetry(eventOrigin: String) {
        getReference()?.let { baseActivity ->
            // Opens the AddMobileFragment to the user again
            baseActivity.openFragment(
                AddMobileFragment.newInstance(AddMobileFragment.State.SaveState, eventOrigin),
                tag = OTP_RETRY_TAG
            )
            // Posted only when an activity is referenced, after the fragment is opened.
            postOTPRetryEvent(eventOrigin)
        }
    }

    override fun onOTPUserVerified(eventOrigin: String) {
        getReference()?.let { baseActivity ->
            baseActivity.setResult(Activity.RESULT_OK)
            postOTPVerificationSucceededEvent(eventOrigin)
            baseActivity.finish()
        }
    }

    companion object {

        const val PHONE_VERIFICATION_EVENT_ORIGIN_CHECKOUT = "checkout"
        const val PHONE_VERIFICATION_EVENT_ORIGIN_USER_ACCOUNT = "account"

        private const val OTP_RETRY_TAG = "tryAgain"
    }
}
