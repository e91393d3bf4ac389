/*
 * Backs the password-change screen. The change request goes to the authentication use case, the
 * strength hint comes from cached provisioning, and each outcome is posted on the event bus as a
 * tracking event.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.change

import gr.bribenor.com.clickdelivery.tracker.ReservedTrackingEvent
import gr.bribenor.com.clickdelivery.tracker.ResetErrorEvent
import gr.bribenor.com.clickdelivery.tracker.StubTrackingEvent

import org.greenrobot.eventbus.EventBus

import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase

class PasswordChangeInteractorImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val authenticationUseCase: AuthenticationUseCase,
    private val eventBus: EventBus
) : PasswordChangeInteractor {
    override fun changePassword(
        oldPassword: String,
        newPassword: String
    ) = authenticationUseCase.changePassword(oldPassword, newPassword)

    override fun getPasswordStrengthMessage(): String {
        // Gives an empty string when nothing is cached or when the messages or the strength
        // message are absent.
        return configurationUseCase.provisioningCached?.messages?.passwordStrengthMessage.orEmpty()
    }

    override fun postPasswordChangeSubmittedEvent() {
        eventBus.post(ReservedTrackingEvent())
    }

    /**
     * The failure event carries the error message text unchanged.
     */
    override fun postPasswordChangeFailedEvent(errorMessage: String) {
        eventBus.post(ResetErrorEvent(errorMessage))
    }

    override fun postPasswordChangeSucceededEvent() {
        eventBus.post(StubTrackingEvent())
    }
}
