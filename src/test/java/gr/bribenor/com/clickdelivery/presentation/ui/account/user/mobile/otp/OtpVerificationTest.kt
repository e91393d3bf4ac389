/*
 * Drives the SMS code presenter through its real interactor, with fake authentication and user use
 * cases, and records what the presenter tells the view. The view object appends init, submit and
 * verified callbacks to calls, and appends each verify error with its finish flag to errors. The
 * tests compare those two lists. The fake verifyOTP answers by code: 12345 succeeds, 11111 fails
 * with invalid_challenge, and any other code fails with server_error. Before each test, open
 * attaches the view before init, so the init callback is recorded too.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp

import android.app.Application
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import domain.combo.ViewText
import domain.user.User
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.account.TrampolineSchedulers
import gr.bribenor.com.clickdelivery.presentation.ui.account.fake
import io.reactivex.rxjava3.core.Single
import mapper3.toViewModel
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import resource.Resource

/** Verifying the mobile number by SMS: a five-digit code can be sent, a right code verifies, a wrong one is told apart from other failures. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtpVerificationTest {

    @get:Rule
    val schedulers = TrampolineSchedulers()

    private val calls = mutableListOf<String>()
    /**
     * Each entry pairs the error text shown with the finish flag passed alongside it.
     */
    private val errors = mutableListOf<Pair<ViewText, Boolean>>()

    private val view = object : OTPView {
        override fun onInit(mobile: String?) { calls += "init $mobile" }
        override fun enableOTPSubmit(condition: Boolean) { calls += "submit $condition" }
        override fun showLoading() {}
        override fun dismissLoading() {}
        override fun showCancelableLoading() {}
        override fun onOTPVerifySuccess() { calls += "verified" }
        override fun onOTPVerifyError(message: ViewText?, finish: Boolean) { errors += message!! to finish }
        override fun onTriggerOTPSuccess() {}
        override fun onTriggerOTPError(message: ViewText?) {}
    }

    private val presenter = OtpPresenterImpl(
        OTPInteractorImpl(
            fake<AuthenticationUseCase>("verifyOTP" to { args ->
                Single.just(
                    when (args[0]) {
                        "12345" -> Resource.Success(true)
                        "11111" -> Resource.Error<Any>("invalid_challenge")
                        else -> Resource.Error<Any>("server_error")
                    }
                )
            }),
            fake<UserUseCase>("getCurrentUserCached" to { _ -> User(id = 1, cellphone = "+306912345678") }),
            EventBus.builder().build()
        )
    )

    @Before
    fun open() {
        presenter.attachView(view)
        // The cached user's cellphone is what onInit receives, so the first recorded call is init
        // +306912345678.
        presenter.init("user_profile")
    }

    @Test
    fun aFiveDigitCodeIsSentAndTheRightOneVerifies() {
        // Four digits keep submit disabled and the fifth digit enables it, giving submit false and
        // then submit true.
        presenter.checkUserInput("1234")
        presenter.checkUserInput("12345")
        presenter.verifyOTP("12345")

        assertEquals(listOf("init +306912345678", "submit false", "submit true", "verified"), calls)
    }

    @Test
    fun aWrongCodeIsToldApartFromOtherFailures() {
        // invalid_challenge maps to the invalid code text with finish true, while server_error
        // from 22222 maps to the general error text with finish false.
        presenter.verifyOTP("11111")
        presenter.verifyOTP("22222")

        assertEquals(
            listOf(
                StringResources.user_confirm_invalid_code.toViewModel() to true,
                StringResources.user_confirm_error.toViewModel() to false
            ),
            errors
        )
    }
}
