/*
 * Connects the presenter to the domain layer. Sending and checking codes are delegated to the
 * authentication use case, which returns its Single<Resource<*>> unchanged. The current user comes
 * from the user use case's cache. Analytics events go onto the EventBus. Every event carries the
 * screen name "sms_verification", which matches the fragment's getScreenType, plus the caller's
 * origin. The event class alone marks the stage: Q when the screen loads, S when a code is
 * submitted and P when verification fails.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp

import org.greenrobot.eventbus.EventBus
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import domain.user.User
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEventP
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEventQ
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEventS
import io.reactivex.rxjava3.core.Single
import resource.Resource

class OTPInteractorImpl(
    private val authenticationUseCase: AuthenticationUseCase,
    private val userUseCase: UserUseCase,
    private val eventBus: EventBus
) : OTPInteractor {

    override fun triggerOTP(): Single<Resource<*>> {
        return authenticationUseCase.triggerOTP()
    }

    override fun verifyOTP(otpCode: String): Single<Resource<*>> {
        return authenticationUseCase.verifyOTP(otpCode)
    }

    /**
     * Returns the cached user without fetching, so it can be null.
     */
    override fun getCurrentUser(): User? {
        return userUseCase.getCurrentUserCached()
    }

    /**
     * Adds nothing beyond the inherited detach.
     */
    override fun detach() {
        super.detach()
    }

    override fun postScreenLoadedEvent(eventOrigin: String) {
        eventBus.post(ScreenOriginEventQ("sms_verification", eventOrigin))
    }

    override fun postOnSmsVerificationSubmittedEvent(eventOrigin: String) {
        eventBus.post(ScreenOriginEventS("sms_verification", eventOrigin))
    }

    override fun postOnSmsVerificationFailedEvent(eventOrigin: String) {
        eventBus.post(ScreenOriginEventP("sms_verification", eventOrigin))
    }
}
