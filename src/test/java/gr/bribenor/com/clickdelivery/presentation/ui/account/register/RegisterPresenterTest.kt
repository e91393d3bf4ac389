/*
 * Exercises sign-up through the real presenter and interactor, with fake authentication, user and
 * configuration use cases and a view stub. The stub logs to one calls list, including loading and
 * dismiss, so tests can check the full order of callbacks. The fake register wraps its work in
 * Single.defer, so its entry is logged on subscription, after the presenter shows loading, and
 * registerResult is read at that moment. The configuration fake answers nothing, so a call to any
 * of its non-default methods would throw.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.register

import android.app.Application
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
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

/** Sign-up: the field checks that run before the request, and how its outcomes reach the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegisterPresenterTest {

    @get:Rule
    val schedulers = TrampolineSchedulers()

    private val calls = mutableListOf<String>()
    /**
     * Defaults to success; the failure tests replace it before calling doRegister.
     */
    private var registerResult: Single<Resource<User>> = Single.just(Resource.Success(User(id = 2)))

    private val view = object : RegisterView {
        override fun showLoading() { calls += "loading" }
        override fun showCancelableLoading() {}
        override fun dismissLoading() { calls += "loaded" }
        override fun init(signUpTitle: String) {}
        override fun showFirstNameError() { calls += "first name error" }
        override fun showLastNameError() { calls += "last name error" }
        override fun showEmailError() { calls += "email error" }
        override fun showPasswordError() { calls += "password error" }
        override fun showComplianceDialog() {}
        override fun onRegistrationStarted() { calls += "started" }
        override fun setSubmitEnabled(isEnabled: Boolean) { calls += "submit $isEnabled" }
        override fun onRegisterSuccess(userStatistics: DomainUserStatistics) {
            calls += "registered ${userStatistics.totalOrders}"
        }
        override fun onRegisterError(errorTitle: String, errorMessage: String) {
            calls += "register error $errorTitle: $errorMessage"
        }
    }

    private lateinit var presenter: RegisterPresenterImpl

    @Before
    fun setUp() {
        val authentication = fake<AuthenticationUseCase>(
            "register" to { args -> Single.defer { calls += "register " + args.take(7).joinToString(","); registerResult } },
            "logoutLocal" to { _ -> calls += "logout local"; Unit },
        )
        val users = fake<UserUseCase>(
            "getUserStatistics" to { _ -> Single.just(Resource.Success(DomainUserStatistics(totalOrders = 0))) },
        )
        presenter = RegisterPresenterImpl(RegisterInteractorImpl(authentication, users, fake<ConfigurationUseCase>()))
        presenter.attachView(view)
    }

    @Test
    fun submitNeedsTextInAllFourFieldsButNotAValidEmail() {
        // Text without an @ still enables submit: the submit check needs only non-blank text in
        // each field, and the address is validated later, in doRegister.
        presenter.checkUserInput("Anna", "Papa", "anna", "secret")
        // A whitespace-only last name counts as empty and disables submit.
        presenter.checkUserInput("Anna", " ", "anna@mail.example", "secret")

        assertEquals(listOf("submit true", "submit false"), calls)
    }

    @Test
    fun everyInvalidFieldIsFlaggedAtOnceAndNothingIsSent() {
        // Null, whitespace, an incomplete address and an empty password are all flagged, in field
        // order, so validation does not stop at the first failure.
        presenter.doRegister(" ", null, "anna@", "")

        assertEquals(listOf("first name error", "last name error", "email error", "password error"), calls)
    }

    @Test
    fun anInvalidEmailAloneStopsTheRegistration() {
        presenter.doRegister("Anna", "Papa", "anna.mail.example", "secret")

        assertEquals(listOf("email error"), calls)
    }

    @Test
    fun theFormIsSentAsTheRequestExpectsAndSuccessReportsTheStatistics() {
        presenter.doRegister("Anna", "Papa", "anna@mail.example", "secret")

        // The request gets the e-mail three times and the password twice, then the names, in seven
        // arguments; take(7) logs only those seven. Loading comes after started and wraps the
        // request and the success.
        assertEquals(
            listOf(
                "started",
                "loading",
                "register anna@mail.example,anna@mail.example,secret,secret,anna@mail.example,Anna,Papa",
                "registered 0",
                "loaded",
            ),
            calls
        )
    }

    @Test
    fun aRegistrationTheServerRefusesShowsItsMessage() {
        // calls[3] comes after started, loading and the register entry; the expected error title
        // is the e-mail entered, not the server's error code.
        registerResult = Single.just(Resource.Error("email_taken", "The e-mail is already in use"))

        presenter.doRegister("Anna", "Papa", "anna@mail.example", "secret")

        assertEquals("register error anna@mail.example: The e-mail is already in use", calls[3])
    }

    @Test
    fun aFailedRequestClearsTheLocalSessionAndShowsAnError() {
        registerResult = Single.error(RuntimeException("no connection"))

        presenter.doRegister("Anna", "Papa", "anna@mail.example", "secret")

        // drop(3) skips started, loading and the register entry; a thrown error logs out locally,
        // reports an empty message and still dismisses loading.
        assertEquals(listOf("logout local", "register error anna@mail.example: ", "loaded"), calls.drop(3))
    }
}
