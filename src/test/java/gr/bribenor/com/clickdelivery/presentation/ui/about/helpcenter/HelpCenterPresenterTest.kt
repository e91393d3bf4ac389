/*
 * Wires the real presenter and interactor to a fake ConfigurationUseCase and a view stub, and both
 * write to one calls list. Each test therefore checks the order of the page request and the view
 * callback. The schedulers rule makes the Rx chain finish inside setup, before the assertion reads
 * the list.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter

import android.app.Application
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.account.TrampolineSchedulers
import gr.bribenor.com.clickdelivery.presentation.ui.account.fake
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import resource.Resource

/** The help centre: which page is asked for, and what the screen gets back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelpCenterPresenterTest {

    @get:Rule
    val schedulers = TrampolineSchedulers()

    private val calls = mutableListOf<String>()
    /**
     * Mutable so a test can swap the answer before calling setup; the fake reads it on each call.
     */
    private var answer: Resource<String> = Resource.Success("https://help.example/ticket/7")

    private val view = object : HelpCenterView {
        override fun onTicket(ticket: String) { calls += "ticket $ticket" }
        override fun onError(title: String?, message: String?) { calls += "error" }
        override fun showLoading() {}
        override fun dismissLoading() {}
        override fun showCancelableLoading() {}
    }

    /**
     * The fake logs the three arguments it gets, and the view is attached inside presenter() so
     * every test starts with a view in place.
     */
    private fun presenter() = HelpCenterPresenterImpl(HelpCenterInteractorImpl(fake<ConfigurationUseCase>(
        "getHelpCenterUrl" to { args -> calls += "page ${args[0]} ${args[1]} ${args[2]}"; Single.just(answer) },
    ))).also { it.attachView(view) }

    @Test
    fun withoutAViewTheHomePageIsAskedForWithTheWholeQuery() {
        presenter().setup(mapOf("order" to "42"))

        // With no view key in the query, the page is HOME; the query map is passed whole, and a
        // third map carrying the core version is added.
        assertEquals(listOf("page HOME {order=42} {X-core-version=9.16.1}", "ticket https://help.example/ticket/7"), calls)
    }

    @Test
    fun anAnswerWithoutATicketIsAnError() {
        answer = Resource.Error("not_found", "no ticket")

        presenter().setup(mapOf("view" to "ORDER"))

        // A view key's value becomes the page, but the key also stays in the query map passed
        // along.
        assertEquals(listOf("page ORDER {view=ORDER} {X-core-version=9.16.1}", "error"), calls)
    }
}
