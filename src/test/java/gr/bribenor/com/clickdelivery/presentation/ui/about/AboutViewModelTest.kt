/*
 * Builds the about view model twice from a proxied UserUseCase that answers only isUserLoggedIn,
 * then compares the categories of the menu items in its initial state. A call to any other
 * non-default method of the use case would throw through the fake.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about

import android.app.Application
import com.bribenor.domain.usecase.user.UserUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.account.fake
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.AccountMenuOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The about menu: the personal data entry is offered to a signed-in user only, second in the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AboutViewModelTest {

    /**
     * Reads uiState.value straight after construction, so the test relies on the items being built
     * at construction time.
     */
    private fun items(loggedIn: Boolean) =
        AboutViewModel(fake<UserUseCase>("isUserLoggedIn" to { _ -> loggedIn })).uiState.value.items.map { it.category }

    @Test
    fun aSignedInUserGetsThePersonalDataEntrySecond() {
        val signedIn = items(loggedIn = true)
        val signedOut = items(loggedIn = false)

        assertEquals(AccountMenuOption.PERSONAL_DATA, signedIn[1])
        // Taking the entry out of the signed-in list must leave exactly the signed-out list, so no
        // other item differs in content or order.
        assertEquals(signedOut, signedIn.minus(AccountMenuOption.PERSONAL_DATA))
        assertFalse(AccountMenuOption.PERSONAL_DATA in signedOut)
    }
}
