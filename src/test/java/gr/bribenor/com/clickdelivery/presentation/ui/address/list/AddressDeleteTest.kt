/*
 * Tests AddressListPresenterImpl deleting an address, using a real AddressListInteractorImpl and a
 * real LauncherUseCase over the shared CacheStore. The fakes log each delete request, session
 * change, view removal and vendor purge into calls, so the order of those effects is asserted.
 * Deleting the selected address (id 7) also clears it from the session, drops the cached ADDRESSES
 * and sets SHOULD_REFRESH_LAUNCHER; deleting any other address only removes it and purges vendors
 * at its coordinates.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.list

import address.Address
import android.app.Application
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.LauncherUseCase
import com.bribenor.domain.usecase.SearchUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.account.TrampolineSchedulers
import gr.bribenor.com.clickdelivery.presentation.ui.account.fake
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import resource.Resource

/** Deleting an address from the address list, and what happens to the session's address. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressDeleteTest {

    @get:Rule
    val schedulers = TrampolineSchedulers()

    private val calls = mutableListOf<String>()
    /**
     * The cart's selected address, id 7 at the start; setSelectedAddress overwrites it, so a test
     * can read what the presenter left there.
     */
    private var selected: Address? = Address(id = 7)

    /**
     * CacheStore is one shared object, so clearing it after each test stops ADDRESSES or
     * SHOULD_REFRESH_LAUNCHER from leaking into the next one.
     */
    @After
    fun tearDown() = CacheStore.clear()

    private fun presenter(deleted: Boolean): AddressListPresenterImpl {
        // deleted is what the server reports; false stands for a refused delete.
        val addresses = fake<AddressUseCase>("deleteAddress" to { args ->
            calls += "delete ${args[0]}"
            Single.just(Resource.Success(deleted))
        })
        val cart = fake<CartUseCase>(
            "selectedAddress" to { _ -> selected },
            "setSelectedAddress" to { args -> selected = args[0] as Address?; calls += "session ${selected?.id}"; Unit },
        )
        // Logs latitude and longitude, which the tests take from the deleted address.
        val search = fake<SearchUseCase>("deleteAllVendorsByLatLong" to { args ->
            calls += "vendors ${args[0]} ${args[1]}"
            Completable.complete()
        })
        val launcher = LauncherUseCase(CacheStore, fake(), cart, addresses, fake(), fake(), Dispatchers.Unconfined)
        val view = fake<AddressListView>(
            "removeAddress" to { args -> calls += "removed ${(args[0] as Address).id}"; Unit },
            "showLoading" to { _ -> Unit },
            "dismissLoading" to { _ -> Unit },
        )
        return AddressListPresenterImpl(AddressListInteractorImpl(addresses, cart, launcher, search, CacheStore, EventBus()))
            .apply { attachView(view) }
    }

    @Test
    fun deletingTheSessionAddressClearsItAndRefreshesTheLauncher() {
        // Seeded so the test can show that the cached list is dropped.
        CacheStore[CacheStore.CacheKey.ADDRESSES] = listOf(Address(id = 7))

        presenter(deleted = true).handleAddressDelete(Address(id = 7, latitude = 37.9, longitude = 23.7))

        // Trace: the server confirms id 7, which matches the selected id 7, so the session is
        // cleared before the row is removed and the vendors at 37.9/23.7 are purged.
        assertEquals(listOf("delete 7", "session null", "removed 7", "vendors 37.9 23.7"), calls)
        assertNull(CacheStore.get<Any>(CacheStore.CacheKey.ADDRESSES))
        assertTrue(CacheStore.get<Boolean>(CacheStore.CacheKey.SHOULD_REFRESH_LAUNCHER) == true)
    }

    @Test
    fun deletingAnotherAddressLeavesTheSessionAddress() {
        presenter(deleted = true).handleAddressDelete(Address(id = 8, latitude = 1.0, longitude = 2.0))

        // No "session" line, because id 8 is not the selected id 7.
        assertEquals(listOf("delete 8", "removed 8", "vendors 1.0 2.0"), calls)
        assertEquals(7L, selected?.id)
    }

    @Test
    fun aRefusedDeleteRemovesNothing() {
        presenter(deleted = false).handleAddressDelete(Address(id = 7))

        // After a refusal there is no session change, no removal from the view and no vendor
        // purge.
        assertEquals(listOf("delete 7"), calls)
        assertEquals(7L, selected?.id)
    }
}
