/*
 * Sits between the reset presenter and the domain layer. It turns provisioning configuration into
 * a password strength warning, passes reset requests to the authentication use case, and posts a
 * tracking event on the EventBus for failure, submission and success.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset

import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import gr.bribenor.com.clickdelivery.tracker.ResetErrorEvent
import gr.bribenor.com.clickdelivery.tracker.ReservedTrackingEvent
import gr.bribenor.com.clickdelivery.tracker.StubTrackingEvent
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import org.greenrobot.eventbus.EventBus
import resource.Resource
import javax.inject.Inject

class PasswordResetInteractorImpl @Inject constructor(
    private val authenticationUseCase: AuthenticationUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val eventBus: EventBus
) : PasswordResetInteractor {

    /**
     * Maps each provisioning emission to its strength message; when the messages or the text are
     * missing, it emits "" and never null.
     */
    override fun getPasswordWarningFlowable(): Flowable<String> {
        return configurationUseCase
            .provisioningFlowable
            .map { provisioning ->
                provisioning
                    .messages
                    ?.passwordStrengthMessage
                    .orEmpty()
            }
    }

    /**
     * Only the failure event carries data, the error message; the submitted and succeeded events
     * below are posted without arguments.
     */
    override fun postPasswordChangeFailedEvent(errorMessage: String) {
        eventBus.post(ResetErrorEvent(errorMessage))
    }

    override fun postPasswordChangeSubmittedEvent() {
        eventBus.post(ReservedTrackingEvent())
    }

    override fun postPasswordChangeSucceededEvent() {
        eventBus.post(StubTrackingEvent())
    }

    override fun resetPassword(token: String, newPassword: String): Single<Resource<*>> {
        return authenticationUseCase.resetPassword(token, newPassword)
    }
}
