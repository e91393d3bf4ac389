/*
 * Sends one reset presenter through four continue clicks, changing what the fake resetPassword
 * returns between them, and records what the view is told. The interactor's other use case is a
 * bare fake and its EventBus is a new instance, not the default one. Only success and
 * error-message calls are recorded; loading and the strength warning are ignored.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password

import android.app.Application
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.account.TrampolineSchedulers
import gr.bribenor.com.clickdelivery.presentation.ui.account.fake
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset.PasswordResetInteractorImpl
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset.PasswordResetPresenterImpl
import gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset.PasswordResetView
import io.reactivex.rxjava3.core.Single
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import resource.Resource
import java.io.IOException

/** The reset link's new password: the server's answers as the reset screen shows them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasswordResetPresenterTest {

    @get:Rule
    val schedulers = TrampolineSchedulers()

    @Test
    fun onlyTheTooShortRefusalShowsTheServersMessage() {
        val shown = mutableListOf<String>()
        // Typed as Resource<*> so one variable can hold both success and error answers; the lambda
        // reads it at call time, so each reassignment affects only later clicks.
        var answer: Single<Resource<*>> = Single.just(Resource.Success(true))
        val authentication = fake<AuthenticationUseCase>("resetPassword" to { _ -> answer })
        val presenter = PasswordResetPresenterImpl(PasswordResetInteractorImpl(authentication, fake(), EventBus()))
        presenter.attachView(object : PasswordResetView {
            override fun showLoading() {}
            override fun showCancelableLoading() {}
            override fun dismissLoading() {}
            override fun postSuccessEvent() { shown += "success" }
            override fun showErrorMessage(errorMessage: String?) { shown += "error $errorMessage" }
            override fun updatePasswordStrengthWarning(message: String?) {}
        })

        presenter.onContinueClicked("key", "new-password")
        answer = Single.just(Resource.Error("password_too_short", "At least 6 characters", false))
        presenter.onContinueClicked("key", "short")
        answer = Single.just(Resource.Error("invalid_key", "This link is not valid", false))
        // Four clicks give three entries, so one of the last two outcomes reaches the view as an
        // error with a null message and the other makes neither call.
        presenter.onContinueClicked("used-key", "new-password")
        answer = Single.error(IOException("offline"))
        presenter.onContinueClicked("key", "new-password")

        assertEquals(listOf("success", "error At least 6 characters", "error null"), shown)
    }
}
