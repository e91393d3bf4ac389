/*
 * Builds the favourite shops view model over a hand-written FavoriteShopsUseCase that returns a
 * fixed result and records removed ids. It uses Dispatchers.Unconfined so coroutines start at
 * once. The main looper is idled after construction and after removals, so work posted to the main
 * thread finishes before uiState is read. rows turns a Success state into one string per header or
 * shop, so a test compares the whole layout in one list, and the cast fails if the state is not
 * Success.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite

import android.app.Application
import android.os.Looper
import app.search.model.FavoriteShop
import app.cart3.RatingsInfo
import app.ui.model.SwipeableItem
import com.bribenor.domain.repository.SessionRepository
import com.bribenor.domain.usecase.shop.list.FavoriteShopsUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.account.fake
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite.FavoriteShopsViewModel.FavoriteShopsUiState
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Favourite shops: open shops first, closed ones under a header with their count, and removal. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoriteShopsViewModelTest {

    private val removed = mutableListOf<Long>()

    /**
     * Only the id and the open flag vary; open goes in as the seventh constructor argument.
     */
    private fun shop(id: Long, open: Boolean) =
        FavoriteShop(id, "Shop $id", "Pizza", null, null, true, open, false, null, RatingsInfo(average = 4.5, total = 10), 25, null)

    private fun viewModel(shops: Result<List<FavoriteShop>>): FavoriteShopsViewModel {
        val useCase = object : FavoriteShopsUseCase {
            override suspend fun addShopToFavorites(shopId: Long) = Result.success(Unit)
            override suspend fun removeShopFromFavorites(shopId: Long): Result<Unit> { removed += shopId; return Result.success(Unit) }
            // delayMs is ignored, so every load returns at once with the given result.
            override suspend fun getFavoriteShops(delayMs: Long) = shops
        }
        return FavoriteShopsViewModel(fake<SessionRepository>(), useCase, Dispatchers.Unconfined).also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun rows(viewModel: FavoriteShopsViewModel) =
        (viewModel.uiState.value as FavoriteShopsUiState.Success).favoriteShops.map {
            when (it) {
                is SwipeableItem.HeaderItem -> "closed ${it.viewText.quantity}"
                is SwipeableItem.ContentItem -> "shop ${it.shopItem.id}"
            }
        }

    @Test
    fun openShopsComeFirstAndClosedOnesFollowTheirHeaderOnceEach() {
        // Shop 2 is given twice but listed once; the header counts the two closed shops, which
        // follow it in their original order.
        val viewModel = viewModel(Result.success(listOf(shop(1, false), shop(2, true), shop(2, true), shop(3, false))))

        assertEquals(listOf("shop 2", "closed 2", "shop 1", "shop 3"), rows(viewModel))
    }

    @Test
    fun removingAShopUpdatesTheClosedHeaderAndDropsItWithTheLastClosedShop() {
        val viewModel = viewModel(Result.success(listOf(shop(1, false), shop(2, true), shop(3, false))))

        // Removing one closed shop brings the header's count from 2 down to 1.
        viewModel.onRemoveClicked(1)
        idle()
        assertEquals(listOf("shop 2", "closed 1", "shop 3"), rows(viewModel))

        viewModel.onRemoveClicked(3)
        // Id 9 is not in the list; the removed list later shows that the use case is never called
        // for it and the layout does not change.
        viewModel.onRemoveClicked(9)
        idle()
        assertEquals(listOf("shop 2"), rows(viewModel))
        assertEquals(listOf(1L, 3L), removed)
    }

    @Test
    fun noFavouritesOrAFailedLoadIsAnError() {
        // An empty success becomes an error with a fixed code, while a failure carries the
        // exception's message.
        assertEquals(FavoriteShopsUiState.Error("error_empty_data"), viewModel(Result.success(emptyList())).uiState.value)
        assertEquals(FavoriteShopsUiState.Error("offline"), viewModel(Result.failure(RuntimeException("offline"))).uiState.value)
    }

    @Test
    fun removingTheLastClosedShopWithNoOpenOnesIsAnError() {
        val viewModel = viewModel(Result.success(listOf(shop(1, false))))

        viewModel.onRemoveClicked(1)
        idle()
        // Expects Error() with default arguments, unlike the load errors, which carry a message.
        assertEquals(FavoriteShopsUiState.Error(), viewModel.uiState.value)
    }
}
