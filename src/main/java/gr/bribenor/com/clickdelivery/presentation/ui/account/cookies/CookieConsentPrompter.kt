/*
 * Decides whether to show the cookie consent sheet, and if so shows it on the activity's fragment
 * manager after a short delay. The sheet is tagged with its simple class name. The same tag is
 * used to find a sheet already in the fragment manager, so a second one is not shown.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies

import android.os.Handler
import android.os.Looper
import presenter.BasePresenter
import com.bribenor.domain.usecase.user.UserUseCase
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.tracker.OriginEvent

class CookieConsentPrompter(activity: BaseActivity, private val userUseCase: UserUseCase, private val eventBus: EventBus) : BasePresenter<BaseActivity>(activity) {

    private fun getCookieConsentBottomSheet() = reference?.supportFragmentManager?.findFragmentByTag(CookieConsentBottomSheet::class.simpleName) as? CookieConsentBottomSheet

    private fun postCookiePolicyShownEvent(origin: String) = eventBus.post(OriginEvent(origin))

    private fun shouldShowCookieConsentPrompt(): Boolean {
        // prompt consent only when user hasn't saved any cookie options yet
        return userUseCase.hasUserSavedCookieOptions().not()
    }

    fun promptUserToCookieConsent(eventOrigin: String) {
        if (getCookieConsentBottomSheet() == null && shouldShowCookieConsentPrompt()) {
            // The shown event is posted at once, before the delayed show. The delayed block reads
            // the reference again, so if it is null by then, nothing is shown.
            postCookiePolicyShownEvent(eventOrigin)
            Handler(Looper.getMainLooper()).postDelayed({
                reference?.supportFragmentManager?.let { fragmentManager ->
                    CookieConsentBottomSheet.newInstance(eventOrigin)
                        .show(fragmentManager, CookieConsentBottomSheet::class.simpleName)
                }
            }, BOTTOM_SHEET_DELAY)
        }
    }

    companion object {
        private const val BOTTOM_SHEET_DELAY = 220L
    }
}
