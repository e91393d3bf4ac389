/*
 * Runs ComponentCommandInvoker against stubs built with java.lang.reflect.Proxy and records two
 * things. Every call the stubs receive goes into calls, and every command the invoker passes on
 * through commandFlowable goes into emitted. TrampolineSchedulers makes the Rx work finish inside
 * run, so both lists can be checked right after it. setUp resets the coupon and sets an address on
 * the CartManager singleton before each test, because the handlers change that shared state.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components

import address.Address
import android.app.Application
import app.action.Action
import app.action.CartClearOffersCommand
import app.action.CartSetCouponCommand
import app.action.CartUnsetCouponCommand
import app.action.CartValidateCommand
import app.action.Command
import app.action.CommandsContextWrapper
import app.action.Destination
import app.action.DismissCommand
import app.action.ReplaceComponentCommand
import app.action.SetCommand
import app.action.TriggerCommand
import app.action.UpdateComponentCommand
import app.action.UrlFetchCommand
import com.bribenor.domain.usecase.ComponentUseCase
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.account.TrampolineSchedulers
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import preferences.PreferenceStorage
import resource.Resource
import java.lang.reflect.Proxy

/**
 * Server commands dispatched by ComponentCommandInvoker: each type to its handler, the handler's
 * follow-up lists, and what reaches the screens through the command stream.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComponentCommandInvokerTest {

    @get:Rule
    val schedulers = TrampolineSchedulers()

    /**
     * Method name and argument list of each call on any stub, in call order.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * What the use case's urlFetch stub returns; a test swaps it before each run.
     */
    private var fetched: Single<Resource<*>> = Single.just(Resource.Success(true))

    /** An instance of [T] that records its calls and answers from [answers], else with nothing. */
    private inline fun <reified T : Any> stub(vararg answers: Pair<String, (List<Any?>) -> Any?>): T {
        // A call whose method is not named in answers returns null. The proxy implements only the
        // one interface T.
        val byName = answers.toMap()
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name to args?.toList().orEmpty()
            byName[method.name]?.invoke(args?.toList().orEmpty())
        } as T
    }

    /**
     * Only the first argument is a ComponentUseCase whose urlFetch answers with fetched. The other
     * five are empty stubs whose calls are only recorded.
     */
    private val invoker = ComponentCommandInvoker(
        ComponentUseCase(stub("urlFetch" to { fetched })), stub(), stub(), stub(), stub(), stub()
    )
    private val emitted = mutableListOf<Command>()

    /**
     * Wraps the commands with the owner launcher, which the subscriber in setUp checks on every
     * emission.
     */
    private fun run(vararg commands: Command) =
        invoker.executeCommands(CommandsContextWrapper("launcher", commands.toList()))

    @Before
    fun setUp() {
        PreferenceStorage.init(RuntimeEnvironment.getApplication())
        CartManager.getInstance().resetCoupon()
        CartManager.getInstance().selectedAddress = Address(id = 5)
        // Subscribing before each test appends every command emitted during it to emitted. An
        // emission with any other owner fails the assertion inside the subscriber.
        invoker.commandFlowable.subscribe {
            assertEquals("launcher", it.owner)
            emitted += it.command
        }
    }

    @Test
    fun eachCommandReachesItsHandlerAndItsFollowUps() {
        val loader = TriggerCommand(null, null, Action.ShowLoader())
        run(
            CartSetCouponCommand("SUMMER", listOf(DismissCommand(null, null)), null),
            CartUnsetCouponCommand("WINTER", listOf(Destination.StudentPass), listOf(ReplaceComponentCommand("x", null))),
            CartValidateCommand(listOf(loader), null),
            CartClearOffersCommand(null, null),
            UpdateComponentCommand("card.1", null, null, null),
            TriggerCommand(listOf(Destination.AddressList), null, Action.ResetAddress()),
            SetCommand("k", null, "v"),
        )

        assertEquals("SUMMER", CartManager.getInstance().couponCode)
        // The ResetAddress trigger clears the address that setUp set.
        assertNull(CartManager.getInstance().selectedAddress)
        // Only the first two arguments of each recorded call are compared, so validateCart is
        // matched on 500L and true whatever follows. The whole list must match, so no other stub
        // calls may happen.
        assertEquals(listOf("validateCart" to listOf(500L, true), "clearOffers" to emptyList<Any?>()), calls.map { it.first to it.second.take(2) })
        // a trigger without a handler of its own goes to the screens; an update without url removes the component
        assertEquals(
            listOf(DismissCommand(null, null), ReplaceComponentCommand("x", null), loader,
                ReplaceComponentCommand("card.1", null), Destination.AddressList),
            emitted,
        )

        // Unsetting WINTER earlier left SUMMER in place; this unset names the stored code, so the
        // coupon is removed and its first list is emitted.
        run(CartUnsetCouponCommand("SUMMER", listOf(Destination.StudentPass), null))
        assertNull(CartManager.getInstance().couponCode)
        assertEquals(Destination.StudentPass, emitted.last())
    }

    @Test
    fun aUrlFetchRunsItsSuccessListOnlyForTrue() {
        val fetch = UrlFetchCommand("https://x/fetch", listOf(Destination.AddressList), listOf(Destination.StudentPass))
        // Each answer is run in turn. Success(true) emits the first list, while Success(false) and
        // an error both emit the second list, giving the three destinations asserted below.
        for (answer in listOf<Single<Resource<*>>>(Single.just(Resource.Success(true)), Single.just(Resource.Success(false)),
                Single.error(IllegalStateException()))) {
            fetched = answer
            run(fetch)
        }

        assertEquals(
            listOf(Destination.AddressList, Destination.StudentPass, Destination.StudentPass),
            emitted.filterIsInstance<Destination>(),
        )
    }
}
