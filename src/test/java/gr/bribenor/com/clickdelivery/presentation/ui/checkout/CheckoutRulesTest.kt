/*
 * Tests CheckoutPresenter and CouponPresenterImpl against the real CartManager, SessionManager and
 * PreferenceStorage singletons, with every other collaborator a dynamic proxy made by stub. Each
 * proxy records its method name and arguments in calls, so called shows both what reached the
 * services, such as submitOrder and validateCoupon, and what reached the view, such as the
 * orderValidationFailed callbacks and the bottom sheets. setUp resets the singletons to a
 * signed-in, verified user with a selected address and cash payment, so each test changes only
 * what it checks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import address.Address
import android.app.Application
import app.cart3.CartValidationState
import app.cart3.MinimumOrderValue
import app.cart3.Order
import app.payment.PaymentMethod2
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.usecase.NotificationUseCase
import domain.user.User
import gr.bribenor.com.clickdelivery.data.model.response.CouponValidationResponse
import gr.bribenor.com.clickdelivery.data.model.response.SubmitOrderResponse
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager as ProvisioningSession
import gr.bribenor.com.clickdelivery.presentation.ui.account.TrampolineSchedulers
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon.CouponBottomSheetView
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon.CouponPresenterImpl
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.utils.extensions.getOrderAttributesForCart
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import preferences.PreferenceStorage
import reminders.OrderAttribute
import reminders.Provisioning
import resource.Resource
import java.lang.reflect.Proxy

/**
 * The checkout's rules: what an order must have before it is submitted, the small-order fee,
 * coupons and the saved rider tip.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckoutRulesTest {

    /**
     * Results are read straight after each call, so the Rx chains must already have finished under
     * this rule.
     */
    @get:Rule
    val schedulers = TrampolineSchedulers()

    /** Each call to a stub, by method name, with its arguments. */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /** An instance of [T] that records its calls and answers from [answers], else with nothing. */
    private inline fun <reified T : Any> stub(vararg answers: Pair<String, (List<Any?>) -> Any?>): T {
        // If two answers share a name, the later one wins.
        val byName = answers.toMap()
        // java.lang.reflect.Proxy can only implement interfaces, so T must be an interface.
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            val arguments = args?.toList().orEmpty()
            calls += method.name to arguments
            // An answer that returns null also falls through to these defaults; a proxy returning
            // null for a primitive return type would throw, hence zero or false for those.
            byName[method.name]?.invoke(arguments) ?: when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                java.lang.Double.TYPE -> 0.0
                List::class.java -> emptyList<Any>()
                else -> null
            }
        } as T
    }

    /**
     * The argument lists of every recorded call to name, in call order.
     */
    private fun called(name: String) = calls.filter { it.first == name }.map { it.second }

    /**
     * A getter, so each use fetches the singleton as it stands.
     */
    private val cartManager get() = CartManager.getInstance()
    /**
     * What validateForSubmit answers; a test sets FAILED to block the final check.
     */
    private var validation = CartValidationState.SUCCESS
    /**
     * Backs the string preference stub; onSaveTipClicked keeps its choice here under
     * "pref_key_save_tip".
     */
    private val stored = mutableMapOf<String, String>()

    /**
     * The user is written under "pref_key_user" and the SessionManager instance is reset, so the
     * checks that follow see this user and not one held from before; null stands for signed out.
     */
    private fun signIn(user: User?) {
        PreferenceStorage.getInstance().saveData("pref_key_user", user)
        SessionManager.setInstance(null)
    }

    /**
     * Only submitOrder, the cart stub's validateForSubmit and cart, and the string preferences get
     * answers; every other collaborator answers defaults. By default the submit answer carries
     * order id "77".
     */
    private fun checkout(submitAnswer: SubmitOrderResponse = response(orderId = "77")): CheckoutPresenter =
        CheckoutPresenter(
            stub(), NotificationUseCase(stub()),
            stub("submitOrder" to { Single.just(submitAnswer) }),
            stub(), stub(), stub(), stub(), stub(),
            stub(
                "validateForSubmit" to { Single.just(validation) },
                "cart" to { Single.just(Order()) },
            ),
            CacheStore,
            stub(
                "loadStringData" to { stored[it[0]] },
                "saveStringData" to { stored[it[0] as String] = it[1] as String },
                "removeData" to { stored.remove(it[0]) },
            ),
            stub(),
        ).apply { attachView(stub<CheckoutView>()) }

    /**
     * The status is set after construction and defaults to "ok".
     */
    private fun response(orderId: String? = null, status: String = "ok") =
        SubmitOrderResponse(orderId = orderId).apply { this.status = status }

    @Before
    fun setUp() {
        // Storage is initialised first, because signIn and the cart manager write through it.
        PreferenceStorage.init(RuntimeEnvironment.getApplication())
        // The cart, the minimum order value and the coupon are all reset, since the singletons
        // outlive each test.
        cartManager.reset(false, true, true)
        cartManager.setMinimumOrderValue(null)
        cartManager.resetCoupon()
        signIn(User(id = 1, sessionId = "s", cellphone = "6900000000", verified = true))
        cartManager.setSelectedAddress(Address(id = 5, street = "Odos", phone = "6900000000"))
        cartManager.setSelectedPaymentMethod(PaymentMethod2.CASH, null, null, null)
    }

    @Test
    fun aCashOrderThatPassesEveryCheckIsSubmittedAndFollowedToItsOrder() {
        checkout().submitOrder(false, null, false)

        // The single submitOrder call carries the Order, whose payment data must be set.
        val order = called("submitOrder").single()[0] as Order
        assertTrue(order.paymentData is app.cart3.PaymentData)
        // The string order id "77" reaches the view as the number 77.
        assertEquals(listOf(listOf<Any?>(77L)), called("onOrderSubmitFinished"))
    }

    @Test
    fun anOrderMissingAPreconditionIsStoppedWithItsReason() {
        // Runs setUp again for a fresh baseline, applies one change, clears calls, checks that
        // nothing was submitted and returns only the orderValidationFailed callbacks.
        fun stopReason(arrange: () -> Unit): List<String> {
            setUp()
            arrange()
            calls.clear()
            checkout().submitOrder(false, null, false)
            assertTrue(called("submitOrder").isEmpty())
            return calls.map { it.first }.filter { it.startsWith("orderValidationFailed") }
        }

        assertEquals(listOf("orderValidationFailedUserNotLoggedIn"), stopReason { signIn(null) })
        // A five-digit cellphone is rejected as an unknown phone; the callback name is spelled as
        // the view declares it.
        assertEquals(listOf("orderValidationFailedUnkownPhone"), stopReason { signIn(User(sessionId = "s", cellphone = "69000")) })
        assertEquals(listOf("orderValidationFailedUnverifedUser"), stopReason {
            signIn(User(sessionId = "s", cellphone = "6900000000", verified = false))
        })
        assertEquals(listOf("orderValidationFailedCreditCard"), stopReason {
            cartManager.setSelectedPaymentMethod(PaymentMethod2.CREDIT_CARD, null, null, null)
        })
        assertEquals(listOf("orderValidationFailedPayPal"), stopReason {
            cartManager.setSelectedPaymentMethod(PaymentMethod2.PAYPAL_VAULT, null, null, null)
        })
        // With no address, nothing is submitted and no orderValidationFailed callback is made
        // either.
        assertEquals(emptyList<String>(), stopReason { cartManager.setSelectedAddress(null) })
    }

    @Test
    fun aCartThatFailsItsLastValidationIsNotSubmitted() {
        validation = CartValidationState.FAILED

        // Anything thrown on the failed validation path is swallowed; the test only checks that
        // nothing was submitted or finished.
        runCatching { checkout().submitOrder(false, null, false) }

        assertTrue(called("submitOrder").isEmpty())
        assertTrue(called("onOrderSubmitFinished").isEmpty())
    }

    @Test
    fun anOrderUnderTheSoftMinimumFirstAsksForTheSmallOrderFee() {
        // Trace: nothing remains to the hard minimum (0.0) but 3.0 remains to the soft one, so the
        // first submit shows the sheet with fee 1.5 and a payment total 1.5 above the order total,
        // and submits nothing.
        cartManager.setMinimumOrderValue(MinimumOrderValue(sofAmount = 1.5, remainderForHardMov = 0.0, remainderForSoftMov = 3.0))
        val presenter = checkout()

        presenter.submitOrder(false, null, false)
        val sheet = called("showSmallOrderFeeBottomSheet").single()[0] as SmallOrderFeeBottomSheet.ViewModel
        assertEquals(1.5, sheet.smallOrderFee, 0.0)
        assertEquals(sheet.orderTotal + 1.5, sheet.paymentTotal, 0.0)
        assertTrue(called("submitOrder").isEmpty())

        // Passing true as the last argument means the fee was accepted, so this second call
        // submits.
        presenter.submitOrder(false, null, true)
        assertEquals(1, called("submitOrder").size)
    }

    @Test
    fun noSmallOrderFeeIsAskedBelowTheHardMinimum() {
        // With 2.0 still missing to the hard minimum, no fee sheet is shown and the order goes
        // straight to submitOrder.
        cartManager.setMinimumOrderValue(MinimumOrderValue(sofAmount = 1.5, remainderForHardMov = 2.0, remainderForSoftMov = 3.0))

        checkout().submitOrder(false, null, false)

        assertTrue(called("showSmallOrderFeeBottomSheet").isEmpty())
        assertEquals(1, called("submitOrder").size)
    }

    @Test
    fun theFeeInfoShowsTheShopsSmallOrderFee() {
        cartManager.setMinimumOrderValue(MinimumOrderValue(sofAmount = 0.8))

        checkout().onSmallOrderFeeInfoClicked()

        val info = called("showSmallOrderFeeInfoBottomSheet").single()[0] as SmallOrderFeeInfoBottomSheet.ViewModel
        // The info sheet shows the sofAmount set on the cart, 0.8.
        assertEquals(0.8, info.smallOrderFee, 0.0)
    }

    /**
     * Each value is given as its id, amount and label; selected matches the amount, so "2" means
     * tip_2 labelled "2 €".
     */
    private fun tip(selected: String?) = OrderAttribute(
        id = "tip", selected = selected,
        values = listOf(OrderAttribute.Value("tip_0", "0", "none"), OrderAttribute.Value("tip_1", "1", "1 €"), OrderAttribute.Value("tip_2", "2", "2 €")),
    )

    @Test
    fun savingTheChosenTipKeepsItForNextOrders() {
        checkout().onSaveTipClicked(tip("2"))

        // The id, not the amount, is stored, and the view is told the label along with false.
        assertEquals("tip_2", stored["pref_key_save_tip"])
        assertEquals(listOf(listOf<Any?>("2 €", false)), called("showTipSaved"))
    }

    @Test
    fun savingWithNoTipChosenKeepsAndSelectsTheFirstPositiveAmount() {
        // Trace: with no selection, tip_0's amount "0" is skipped, so tip_1 is both stored and set
        // on the order with amount "1".
        checkout().onSaveTipClicked(tip(null))

        assertEquals("tip_1", stored["pref_key_save_tip"])
        assertEquals("1", cartManager.orderAttributes["tip"]?.value)
    }

    @Test
    fun tappingSaveAgainForgetsTheSavedTipAndClearsItFromTheOrder() {
        // The tip is already saved and on the order, so this tap acts as an undo.
        stored["pref_key_save_tip"] = "tip_2"
        cartManager.orderAttributes["tip"] = tip("2").selectedValue

        checkout().onSaveTipClicked(tip("2"))

        assertNull(stored["pref_key_save_tip"])
        assertNull(cartManager.orderAttributes["tip"])
        // Undoing shows no saved message.
        assertTrue(called("showTipSaved").isEmpty())
    }

    @Test
    fun theChosenTipGoesWithTheCartWhenNoShopTagExcludesIt() {
        // The tip is offered for cash, excluded for shops tagged "no_tips", and set on the global
        // provisioning.
        val offered = tip(null).copy(enabled = true, exclusions = listOf("no_tips"), payment_methods = listOf(PaymentMethod2.CASH))
        ProvisioningSession.getInstance().setProvisioning(Provisioning(orderAttributes = listOf(offered)))
        cartManager.orderAttributes["tip"] = tip("2").selectedValue

        // The cart here has no shop tagged "no_tips", so the chosen amount "2" goes along for a
        // cash delivery.
        val inCart = getOrderAttributesForCart(PaymentMethod2.CASH, "delivery").map { it.selected }
        // Provisioning is cleared before the assertion, so a failure here cannot leave it set for
        // later tests.
        ProvisioningSession.getInstance().setProvisioning(null)

        assertEquals(listOf("2"), inCart)
    }

    @Test
    fun aCouponIsPutOnTheCartAndRemovedFromIt() {
        val presenter = checkout()

        presenter.addCoupon("SAVE5")
        // The code is kept on the cart manager until removeCoupon clears it to null.
        assertEquals("SAVE5", cartManager.couponCode)

        presenter.removeCoupon()
        assertNull(cartManager.couponCode)
    }

    /**
     * answer is only dereferenced if validateCoupon is reached; with cart false the cart stub
     * answers null, which steers the presenter to the subscription check, and that always answers
     * the error "invalid_code".
     */
    private fun couponScreen(answer: CouponValidationResponse?, cart: Boolean = true): CouponPresenterImpl =
        CouponPresenterImpl(
            stub("validateCoupon" to { Single.just(answer!!) }),
            stub("cart" to { if (cart) Single.just(Order()) else null }),
            stub("validateSubscriptionCoupon" to { Single.just(Resource.Error<Any>("invalid_code")) }),
        ).apply { attachView(stub<CouponBottomSheetView>()) }

    @Test
    fun aCouponTheServerAcceptsIsSentWithTheCartAndReported() {
        val accepted = CouponValidationResponse(discount = 5.0).apply { status = "ok" }

        couponScreen(accepted).onCouponSubmitted("SAVE5", app.cart4.Cart())

        // The Order sent for validation carries the code, and the success callback gets the code
        // together with the server's response.
        assertEquals("SAVE5", (called("validateCoupon").single()[0] as Order).coupon)
        assertEquals(listOf(listOf<Any?>("SAVE5", accepted)), called("onCouponValidateSuccess"))
    }

    @Test
    fun aRejectedCouponShowsTheServersMessage() {
        val rejected = CouponValidationResponse().apply { status = "error"; message = "Expired" }

        couponScreen(rejected).onCouponSubmitted("OLD", app.cart4.Cart())

        // With status "error", the server's message is passed on to the failure callback as is.
        assertEquals(listOf(listOf<Any?>("Expired")), called("onCouponValidateFail"))
    }

    @Test
    fun withoutACartTheCodeIsCheckedAsASubscriptionCoupon() {
        // With no cart passed and none from the cart stub, the code goes to
        // validateSubscriptionCoupon alone, and its error text reaches onCouponValidateFail.
        couponScreen(null, cart = false).onCouponSubmitted("SUB1", null)

        assertEquals(listOf(listOf<Any?>("SUB1")), called("validateSubscriptionCoupon"))
        assertEquals(listOf(listOf<Any?>("invalid_code")), called("onCouponValidateFail"))
    }
}
