/*
 * Checks which payment methods PaymentUseCaseImpl offers at checkout. Each method's status comes
 * from the shop's PaymentMethodsInfo ticket, the user that getCurrentUserCached returns, and the
 * provisioning held in SessionManager. SessionManager is a single shared instance, so provisioning
 * set in one test would carry into the next; clearProvisioning resets it after each test.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.payments

import app.cart3.PaymentMethodsInfo
import app.payment.PaymentMethodStatus
import com.bribenor.domain.repository.PaymentRepository
import com.bribenor.domain.usecase.user.UserUseCase
import domain.user.User
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import gr.bribenor.com.clickdelivery.presentation.ui.account.fake
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.app.Application
import reminders.Provisioning

/** Which payment methods checkout offers: the fraud flag, then the shop's ticket, then provisioning. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentMethodAvailabilityTest {

    /**
     * The ticket allows credit card and PayPal only.
     */
    private val ticket = PaymentMethodsInfo(
        creditCard = true, cash = false, paypal = true, googlePay = false, ticketRestaurant = false, posOnDelivery = false
    )

    private fun useCase(user: User?) = PaymentUseCaseImpl(
        SessionManager.getInstance(),
        fake<PaymentRepository>(),
        fake<UserUseCase>("getCurrentUserCached" to { _ -> user })
    )

    @After
    fun clearProvisioning() = SessionManager.getInstance().setProvisioning(null)

    @Test
    fun methodsTheTicketAllowsAreEnabledWhenNothingIsProvisioned() {
        val payments = useCase(User(id = 1))

        assertEquals(PaymentMethodStatus.ENABLED, payments.paypalIsEnabled(ticket))
        assertEquals(PaymentMethodStatus.ENABLED, payments.creditCardIsEnabled(ticket))
        // Google Pay and cash are both refused by the ticket, yet their statuses differ:
        // UNAVAILABLE for Google Pay, DISABLED for cash.
        assertEquals(PaymentMethodStatus.UNAVAILABLE, payments.googlePayIsEnabled(ticket))
        assertEquals(PaymentMethodStatus.DISABLED, payments.cashIsEnabled(ticket))
    }

    @Test
    fun aUserFlaggedAsFraudGetsNoOnlinePayment() {
        val payments = useCase(User(id = 1, isFraud = true))

        // The flag overrides the ticket both ways: PayPal, which the ticket allows, and Google
        // Pay, which it refuses, both become UNAVAILABLE_FRAUDSTER.
        assertEquals(PaymentMethodStatus.UNAVAILABLE_FRAUDSTER, payments.paypalIsEnabled(ticket))
        assertEquals(PaymentMethodStatus.UNAVAILABLE_FRAUDSTER, payments.googlePayIsEnabled(ticket))
    }

    @Test
    fun provisioningDecidesForMethodsTheTicketAllows() {
        // Provisioning disables PayPal although the ticket allows it, while credit card, which
        // provisioning does not set, stays ENABLED. The null user here still gets a result.
        SessionManager.getInstance().setProvisioning(Provisioning(isPaypalEnabled = PaymentMethodStatus.DISABLED))
        val payments = useCase(null)

        assertEquals(PaymentMethodStatus.DISABLED, payments.paypalIsEnabled(ticket))
        assertEquals(PaymentMethodStatus.ENABLED, payments.creditCardIsEnabled(ticket))
    }
}
