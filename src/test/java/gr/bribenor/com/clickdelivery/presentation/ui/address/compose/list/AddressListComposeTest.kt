package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import address.Address
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.usecase.LauncherUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.account.fake
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Compose address list of a shop (serving mode): what a refresh loads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressListComposeTest {

    @Test
    fun aRefreshLoadsTheShopsListAgain() {
        val shops = mutableListOf<Long?>()
        // Suspend functions that answer a Result carry a mangled name and hand back the bare value.
        val addresses = fake<AddressUseCase>("getAddressListByShopId-gIAlu-s" to { args -> shops += args[0] as Long?; listOf(Address(id = 3)) })
        val launcher = LauncherUseCase(CacheStore, fake(), fake(), addresses, fake(), fake(), Dispatchers.Unconfined)
        val viewModel = AddressListViewModel(addresses, fake(), fake(), CacheStore, launcher, EventBus(), SavedStateHandle(mapOf("screenName" to "user_addresses", "shopId" to 5L)))

        viewModel.processIntent(Refresh.INSTANCE)

        assertEquals(listOf<Long?>(5L, 5L), shops)
    }
}
