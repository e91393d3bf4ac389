/*
 * Drives the address activity presenter through its real interactor, with fake cart and user use
 * cases, and records every view and cart call as a string. The cart fake keeps the session address
 * in selected: selectedAddress reads it, and setSelectedAddress stores it and logs its id with the
 * second argument. setViewingShopServing logs its flag, and loggedIn feeds isUserLoggedIn. Each
 * test inits the presenter with an action, clears what init recorded, then selects or saves an
 * address and checks the order of the calls.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.activity

import address.Address
import android.app.Application
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.account.fake
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Which address becomes the session's delivery address when the user picks one in the address
 * flow, depending on how the flow was opened.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionAddressTest {

    private val calls = mutableListOf<String>()
    /**
     * Null means there is no session address. The saving test sets one before init.
     */
    private var selected: Address? = null
    private var loggedIn = true

    private val view = object : AddressView {
        override fun goToAddressMap(address: Address?, showEditPin: Boolean) { calls += "map" }
        override fun goToAddressMapVerification(address: Address?) { calls += "pin" }
        override fun goToAddressList(shopId: Long?, addresses: List<Address>?) { calls += "list $shopId" }
        override fun goToAddressDetails(address: Address?, showEdit: Boolean, showDelete: Boolean) { calls += "details" }
        override fun goToAddressInput(shopProfileFlow: Boolean, navigateToExploreShops: Boolean) { calls += "input $shopProfileFlow" }
        override fun goToExploreShops() { calls += "explore shops" }
        override fun updateAddress(address: Address?) { calls += "update ${address?.id}" }
        override fun finishActivity() { calls += "finish" }
        override fun setResult(address: Address?) { calls += "result ${address?.id}" }
        override fun refreshAddresses() { calls += "refresh" }
        override fun dismissLoading() {}
        override fun showCancelableLoading() {}
        override fun showLoading() {}
    }

    private lateinit var presenter: AddressActionPresenter

    @Before
    fun setUp() {
        val cart = fake<CartUseCase>(
            "selectedAddress" to { _ -> selected },
            "getViewingShop" to { _ -> null },
            "setSelectedAddress" to { args ->
                selected = args[0] as Address
                // args[1] is logged as given, so each expected string shows which flag the
                // presenter passed along with the address.
                calls += "session ${selected?.id} ${args[1]}"
                Unit
            },
            "setViewingShopServing" to { args -> calls += "serving ${args[0]}"; Unit },
        )
        val users = fake<UserUseCase>("isUserLoggedIn" to { _ -> loggedIn })
        presenter = AddressActionPresenter(AddressActivityInteractorImpl(users, cart))
        presenter.attachView(view)
    }

    @Test
    fun addingAnAddressFromTheStartMakesItTheSessionAddressAndOpensTheShops() {
        presenter.init(AddressAction.AddAction(showBackButton = false, navigateToExploreShops = true))
        // Clearing drops what init itself navigated to, so only the calls caused by the pick
        // remain.
        calls.clear()

        presenter.onAddressSelected(Address(id = 11))

        assertEquals(listOf("session 11 true", "explore shops"), calls)
        assertEquals(11L, selected?.id)
    }

    @Test
    fun addingAnAddressFromAShopProfileReturnsItAndClearsTheServingFlag() {
        presenter.init(AddressAction.AddAction(showBackButton = true, navigateToExploreShops = false, shopProfileFlow = true))
        calls.clear()

        presenter.onAddressSelected(Address(id = 12))

        // Unlike the explore-shops case, the serving flag is set false and the address is handed
        // back as the result before the screen finishes.
        assertEquals(listOf("session 12 true", "serving false", "result 12", "finish"), calls)
    }

    @Test
    fun selectingAnAddressReturnsItAndCloses() {
        presenter.init(AddressAction.SelectAction(shopId = 5))
        calls.clear()

        presenter.onAddressSelected(Address(id = 13, isServed = true))

        // In the select flow, the result is set before the session address changes, which is the
        // reverse of the add flows.
        assertEquals(listOf("result 13", "session 13 true", "serving false", "finish"), calls)
        assertEquals(13L, selected?.id)
    }

    @Test
    fun aGuestWhoSelectsAnAddressIsSentToTheSearchFirst() {
        loggedIn = false

        // A guest is sent straight to the address input with true as its first flag, and no list
        // is opened.
        presenter.init(AddressAction.SelectAction())

        assertEquals(listOf("input true"), calls)
    }

    @Test
    fun pickingFromTheAddressListMakesItTheSessionAddressAndOpensTheShops() {
        presenter.init(AddressAction.CloseAction)
        calls.clear()

        presenter.onAddressSelected(Address(id = 14))

        assertEquals(listOf("session 14 true", "explore shops"), calls)
    }

    @Test
    fun editingAnAddressNeverChangesTheSessionAddress() {
        presenter.init(AddressAction.EditAction(Address(id = 15), showEditPin = false))
        calls.clear()

        presenter.onAddressSelected(Address(id = 15))

        // Neither the view nor the cart sees anything, and selected stays null.
        assertEquals(emptyList<String>(), calls)
        assertEquals(null, selected)
    }

    @Test
    fun savingTheSessionAddressKeepsTheSessionCopyCurrent() {
        selected = Address(id = 16, street = "Old")
        presenter.init(AddressAction.CloseAction)
        calls.clear()

        // Id 16 matches the session address, so it is stored again with false as the second
        // argument and the view is updated. Id 17 matches nothing and only updates the view.
        presenter.onAddressSaved(Address(id = 16, street = "New"))
        presenter.onAddressSaved(Address(id = 17))

        assertEquals(listOf("session 16 false", "update 16", "update 17"), calls)
        assertEquals("New", selected?.street)
    }
}
