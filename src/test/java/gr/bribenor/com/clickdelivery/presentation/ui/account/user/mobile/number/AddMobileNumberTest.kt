/*
 * Runs the phone-number presenter and interactor against a ConfigurationUseCaseImpl whose only
 * answering dependency method is getCountryCodes, and a UserUseCase fake whose cached user already
 * has a cellphone. Setup-screen callbacks go to setups and all others go to calls, so the state
 * screens and the input flow are asserted separately. The @Before step attaches the view and calls
 * init, which selects the code and splits the stored number. Because of that, calls opens with the
 * selected code and the local digits.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number

import android.app.Application
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.repository.AppConfigRepository
import com.bribenor.domain.usecase.configuration.ConfigurationUseCaseImpl
import com.bribenor.domain.usecase.user.UserUseCase
import country.code.CountryCode
import domain.user.User
import gr.bribenor.com.clickdelivery.presentation.ui.account.TrampolineSchedulers
import gr.bribenor.com.clickdelivery.presentation.ui.account.fake
import io.reactivex.rxjava3.core.Single
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import resource.Resource

/** Adding or changing the account's mobile number: the stored number is split by its country code, submit needs a change, and the full number is saved. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddMobileNumberTest {

    @get:Rule
    val schedulers = TrampolineSchedulers()

    private val greece = CountryCode("GR", "Greece", "+30", true, "")
    private val cyprus = CountryCode("CY", "Cyprus", "+357", false, "")

    private val calls = mutableListOf<String>()
    private val saved = mutableListOf<String>()
    private val setups = mutableListOf<String>()
    /**
     * Begins with +357, which matches Cyprus and not Greece's +30, so the split gives CY and the
     * local digits 6991234.
     */
    private val user = User(id = 1, cellphone = "+3576991234", verified = true)

    private val view = object : AddMobileView {
        override fun initSaveMobileState() { setups += "save" }
        override fun initTryAgainState() { setups += "try again" }
        override fun iniVerifyMobileState() { setups += "verify" }
        override fun checkSubmit(canUpdatePhone: Boolean) { calls += "submit $canUpdatePhone" }
        override fun showLoading() {}
        override fun dismissLoading() {}
        override fun showCancelableLoading() {}
        override fun onUpdateUserPhoneSuccess() { calls += "saved" }
        override fun onUpdateUserPhoneError(code: String?) { calls += "error $code" }
        override fun showCountryCodeList(countryCodeList: List<CountryCode>) {}
        override fun onFetchCountryCodesError() { calls += "codes failed" }
        override fun updateSelectedCountryCode(selectedCountryCode: CountryCode?) { calls += "code ${selectedCountryCode?.isoCode}" }
        override fun updateUserPhone(number: String?) { calls += "number $number" }
    }

    private val presenter = PhoneNumberPresenter(
        PhoneNumberInteractor(
            ConfigurationUseCaseImpl(
                fake<AppConfigRepository>("getCountryCodes" to { _ -> Single.just(Resource.Success(listOf(greece, cyprus))) }),
                fake(), fake(), CacheStore
            ),
            fake<UserUseCase>(
                "getCurrentUserCached" to { _ -> user },
                "updateUser" to { args -> saved += args.last() as String; Single.just(UserUseCase.UserUpdateResult.NeedsVerification) }
            ),
            EventBus.builder().build()
        )
    )

    @Before
    fun open() {
        presenter.attachView(view)
        // A null state is passed; the states test shows this leads to the verify screen.
        presenter.init(null, "user_profile")
    }

    @Test
    fun theStoredNumberIsSplitAndAChangedNumberIsSaved() {
        // Entering the stored digits keeps submit off, and changing them turns it on.
        presenter.checkUserInput("6991234")
        presenter.checkUserInput("6995678")
        // Only local digits are passed in, and the saved value has the selected calling code in
        // front of them.
        presenter.updateUserPhone("6995678")

        assertEquals(listOf("code CY", "number 6991234", "submit false", "submit true", "saved"), calls)
        assertEquals(listOf("+3576995678"), saved)
    }

    @Test
    fun anotherCountryCodeMakesTheSameDigitsANewNumber() {
        // With +30 selected, the stored digits make a different full number, so submit turns on;
        // whitespace alone turns it off. drop(3) skips the entries from init and from the code
        // change.
        presenter.setSelectedCountryCode(greece)
        presenter.checkUserInput("6991234")
        presenter.checkUserInput(" ")

        assertEquals(listOf("submit true", "submit false"), calls.drop(3))
    }

    @Test
    fun eachStateShowsItsOwnScreen() {
        // Each explicit state gets its own setup call, after the verify screen from the @Before
        // step's null init.
        presenter.init(AddMobilePresenter.PresenterState.PresenterSaveState, "user_profile")
        presenter.init(AddMobilePresenter.PresenterState.PresenterTryAgainState, "user_profile")
        presenter.init(AddMobilePresenter.PresenterState.PresenterVerifyState, "user_profile")

        assertEquals(listOf("verify", "save", "try again", "verify"), setups)
    }
}
