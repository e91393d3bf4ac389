/*
 * Wires AddCreditCardPresenterImpl to AddCreditCardInteractorImpl over a faked PaymentsApi and a
 * faked view, both built with fake from name-to-handler pairs. The API fake records the flow
 * argument of each getCreditCardTicket call in flows. The view fake records each callback in
 * shown, so a test sees both what was requested and the order in which the screen reacted.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add

import android.app.Application
import app.payments.PaymentsApi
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

/**
 * Adding a card: the screen asks for the bank's card page (a ticket) for its flow and loads it, or
 * shows an error when none comes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddCreditCardTest {

    @get:Rule
    val schedulers = TrampolineSchedulers()

    private val flows = mutableListOf<String?>()
    private val shown = mutableListOf<String>()

    /**
     * Each call builds fresh fakes. The given ticket is returned as it is, so a Success carries
     * the page and an Error carries none.
     */
    private fun openAddCard(mode: String?, ticket: Resource<*>) {
        val payments = fake<PaymentsApi>("getCreditCardTicket" to { args ->
            flows += args[0] as String?
            Single.just(ticket)
        })
        val screen = fake<AddCreditCardResultView>(
            "showLoading" to { shown += "loading" },
            "dismissLoading" to { shown += "loaded" },
            "onTicket" to { args -> shown += "ticket " + args[0] },
            "onError" to { shown += "error" },
        )
        AddCreditCardPresenterImpl(AddCreditCardInteractorImpl(payments)).apply { attachView(screen) }.setup(mode)
    }

    @Test
    fun theCardPageOfTheTicketIsLoaded() {
        openAddCard("list", Resource.Success("https://bank.example/ticket/1"))

        // The list mode requests a null flow, while the subscription mode below is passed through
        // unchanged.
        assertEquals(listOf<String?>(null), flows)
        assertEquals(listOf("loading", "ticket https://bank.example/ticket/1", "loaded"), shown)
    }

    @Test
    fun aCardForTheSubscriptionAsksForTheSubscriptionFlow() {
        openAddCard("subscription", Resource.Success("https://bank.example/ticket/2"))

        assertEquals(listOf<String?>("subscription"), flows)
    }

    @Test
    fun withoutATicketTheScreenShowsAnError() {
        openAddCard("list", Resource.Error<String>("error_empty_data"))

        // The error is reported between loading and loaded, in place of the ticket.
        assertEquals(listOf("loading", "error", "loaded"), shown)
    }
}
