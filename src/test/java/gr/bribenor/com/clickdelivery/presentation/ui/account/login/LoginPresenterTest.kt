/*
 * Tests the e-mail sign-in presenter with its real interactor, fake AuthenticationUseCase and
 * UserUseCase, and a view stub. All of them write to one calls list, so each test asserts the
 * exact sequence of requests and view callbacks. The fake login reads loginResult on every call,
 * so a test sets it before doLogin to choose success, a server refusal or a failed request. The
 * schedulers rule keeps the chain synchronous, so the list is complete when doLogin returns.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.login

import android.app.Application
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import domain.user.AuthProvider
import domain.user.DomainUserStatistics
import domain.user.User
import gr.bribenor.com.clickdelivery.presentation.ui.account.TrampolineSchedulers
import gr.bribenor.com.clickdelivery.presentation.ui.account.fake
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import resource.Resource

/** The e-mail sign-in: what enables submit, what is checked before the request, and its outcomes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginPresenterTest {

    @get:Rule
    val schedulers = TrampolineSchedulers()

    private val calls = mutableListOf<String>()
    /**
     * Defaults to success; the failure tests replace it before calling doLogin.
     */
    private var loginResult: Single<Resource<User>> = Single.just(Resource.Success(User(id = 1)))
    /**
     * The success callback reports this 7, which shows that the statistics come from
     * getUserStatistics after the login.
     */
    private val statistics = DomainUserStatistics(totalOrders = 7)

    private val view = object : LoginView {
        override fun showLoading() {}
        override fun dismissLoading() {}
        override fun showCancelableLoading() {}
        override fun onLoginSuccess(userStatistics: DomainUserStatistics, provider: AuthProvider) {
            calls += "success ${userStatistics.totalOrders} $provider"
        }
        override fun onLoginError(provider: AuthProvider) { calls += "error $provider" }
        override fun setSubmitEnabled(enabled: Boolean) { calls += "submit $enabled" }
        override fun showEmailError() { calls += "email error" }
        override fun showPasswordError() { calls += "password error" }
        override fun showComplianceDialog() { calls += "compliance" }
    }

    private lateinit var presenter: LoginPresenterImpl

    @Before
    fun setUp() {
        // Only login and logoutLocal are answered, so any other non-default auth call would throw,
        // and the tests also prove that no other auth request is made.
        val authentication = fake<AuthenticationUseCase>(
            "login" to { args -> calls += "login ${args[0]} ${args[1]}"; loginResult },
            "logoutLocal" to { _ -> calls += "logout local"; Unit },
        )
        val users = fake<UserUseCase>(
            "getUserStatistics" to { _ -> Single.just(Resource.Success(statistics)) },
        )
        presenter = LoginPresenterImpl(LoginInteractorImpl(authentication, users))
        presenter.attachView(view)
    }

    @Test
    fun submitIsEnabledOnlyWhenBothFieldsHaveText() {
        // Three cases give one setSubmitEnabled each: a whitespace-only password disables submit,
        // a null e-mail disables it, and a padded e-mail with a password enables it.
        presenter.checkUserInput("anna@mail.example", "  ")
        presenter.checkUserInput(null, "secret")
        presenter.checkUserInput(" anna@mail.example ", "secret")

        assertEquals(listOf("submit false", "submit false", "submit true"), calls)
    }

    @Test
    fun anInvalidEmailIsRejectedBeforeAnyRequest() {
        // The address has no @, and because the list holds only the error, login was never called.
        presenter.doLogin("anna.mail.example", "secret")

        assertEquals(listOf("email error"), calls)
    }

    @Test
    fun aBlankPasswordIsRejectedBeforeAnyRequest() {
        presenter.doLogin("anna@mail.example", " ")

        assertEquals(listOf("password error"), calls)
    }

    @Test
    fun aSuccessfulLoginReportsTheUsersStatistics() {
        presenter.doLogin("anna@mail.example", "secret")

        // NORMAL is the provider reported for e-mail sign-in, on both success and error.
        assertEquals(listOf("login anna@mail.example secret", "success 7 NORMAL"), calls)
    }

    @Test
    fun aLoginTheServerRefusesIsAnErrorWithoutFetchingStatistics() {
        // A Resource.Error is treated as a refusal: no logoutLocal call and no statistics fetch.
        loginResult = Single.just(Resource.Error("wrong_credentials", "Wrong e-mail or password"))

        presenter.doLogin("anna@mail.example", "wrong")

        assertEquals(listOf("login anna@mail.example wrong", "error NORMAL"), calls)
    }

    @Test
    fun aFailedRequestClearsTheLocalSessionAndReportsAnError() {
        // A thrown error, unlike a Resource.Error, clears the local session before the error
        // callback.
        loginResult = Single.error(RuntimeException("no connection"))

        presenter.doLogin("anna@mail.example", "secret")

        assertEquals(listOf("login anna@mail.example secret", "logout local", "error NORMAL"), calls)
    }
}
