/*
 * Runs the profile presenter over its real interactor, with a fake user use case whose cached user
 * is Maria Papa, marked verified, and records each view callback as a string. The fake updateUser
 * compares its third argument with that user's cellphone: the same value answers Verified and any
 * other value answers NeedsVerification. The tests attach the view, call validateUserInput or
 * updateUser directly, and compare the recorded calls in order.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile

import android.app.Application
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import com.bribenor.domain.usecase.user.UserUseCase.UserUpdateResult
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

/** Editing the profile: saving needs every field filled and something changed, and a new phone number waits for SMS verification. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileEditTest {

    @get:Rule
    val schedulers = TrampolineSchedulers()

    private val calls = mutableListOf<String>()
    private val user = User(id = 1, firstName = "Maria", lastName = "Papa", cellphone = "+306912345678", verified = true)

    private val view = object : UserProfileView {
        override fun showLoading() {}
        override fun dismissLoading() {}
        override fun showCancelableLoading() {}
        override fun onUserFetched(user: User) { calls += "fetched ${user.firstName}" }
        override fun onFetchUserError() { calls += "fetch failed" }
        override fun onCanSaveChanges(canSave: Boolean) { calls += "can save $canSave" }
        override fun onUserUpdated(user: User) { calls += "updated" }
        override fun onUserUpdateError() { calls += "update failed" }
        override fun onSmsVerification() { calls += "verify by sms" }
    }

    private val presenter = ProfilePresenter(
        UserProfileInteractorImpl(
            fake<AuthenticationUseCase>(),
            fake<UserUseCase>(
                "getCurrentUserCached" to { _ -> user },
                "updateUser" to { args ->
                    Single.just(if (args[2] == user.cellphone) UserUpdateResult.Verified else UserUpdateResult.NeedsVerification)
                }
            )
        )
    )

    @Before
    fun open() {
        presenter.attachView(view)
    }

    @Test
    fun savingNeedsEveryFieldAndAChange() {
        // Values equal to the cached user give false because nothing changed. A last name of a
        // single space also gives false, so blank counts as empty. Only Marina, with the other
        // fields filled, gives true.
        presenter.validateUserInput("Maria", "Papa", "+306912345678")
        presenter.validateUserInput("Maria", " ", "+306912345678")
        presenter.validateUserInput("Marina", "Papa", "+306912345678")

        assertEquals(listOf("can save false", "can save false", "can save true"), calls)
    }

    @Test
    fun aNewPhoneWaitsForSmsVerification() {
        // The same phone with a new first name saves at once and reports updated. A new phone with
        // the old name gets NeedsVerification and asks for SMS verification instead.
        presenter.updateUser("Marina", "Papa", "+306912345678")
        presenter.updateUser("Maria", "Papa", "+306999999999")

        assertEquals(listOf("updated", "verify by sms"), calls)
    }
}
