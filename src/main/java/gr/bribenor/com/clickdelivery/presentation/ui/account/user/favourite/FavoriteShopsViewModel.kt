/*
 * Loads the user's favourite shops through the use case, turns them into swipeable rows off the
 * main thread and exposes the screen's state as a StateFlow. The rows live in one snapshot list
 * that is shared by the Success state and the SwipeHandler, so later removals change it in place
 * instead of emitting a new state. A removal first updates that list and the closed-shops header,
 * then asks the use case to drop the shop in the background.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.favourite

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.bribenor.domain.repository.SessionRepository
import com.bribenor.domain.usecase.shop.list.FavoriteShopsUseCase
import logging.Logger
import gr.bribenor.com.clickdelivery.compose.composable.swipeable.SwipeHandler
import gr.bribenor.com.clickdelivery.Strings
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import app.search.model.FavoriteShop
import app.ui.model.SwipeableItem
import app.ui.model.SwipeableItem.ContentItem
import app.ui.model.SwipeableItem.HeaderItem
import domain.combo.ViewTextPluralsResource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapper2.toComposeAddAddress
import java.util.UUID

class FavoriteShopsViewModel(
    private val cartManagerRepository: SessionRepository,
    private val favoritesUseCase: FavoriteShopsUseCase,
    private val dispatcher: CoroutineDispatcher
) : BaseViewModel() {

    sealed interface FavoriteShopsUiState {
        data object Loading : FavoriteShopsUiState
        data class Error(val message: String? = null) : FavoriteShopsUiState
        /**
         * Success wraps the view model's own mutable list, so rows removed later show up in the UI
         * without a new Success being emitted.
         */
        data class Success(val favoriteShops: SnapshotStateList<SwipeableItem>) : FavoriteShopsUiState
    }

    private val _favoriteShops: SnapshotStateList<SwipeableItem> = mutableStateListOf()

    private val _uiState = MutableStateFlow<FavoriteShopsUiState>(FavoriteShopsUiState.Loading)
    override val uiState: StateFlow<FavoriteShopsUiState> = _uiState.asStateFlow()

    /**
     * Uses the same list instance as the UI, so swipe tracking and removals see the same rows.
     */
    private var swipeHandler = SwipeHandler(_favoriteShops)

    init {
        getFavoriteShops()
    }

    private fun getFavoriteShops() {
        viewModelScope.launch {
            // FAVORITE_SHOPS_DELAY is passed straight to the use case; how it is used there is not
            // visible here.
            val result = favoritesUseCase.getFavoriteShops(FAVORITE_SHOPS_DELAY)
            result.onSuccess {
                val list = transformToComposeList(it)
                // An empty list gives Error with a message key, while removing the last shop later
                // gives Error with a null message.
                if (list.isEmpty()) {
                    _uiState.value = FavoriteShopsUiState.Error("error_empty_data")
                } else {
                    // Clearing first keeps a repeated load from adding the same rows twice.
                    _favoriteShops.clear()
                    _favoriteShops.addAll(list)
                    _uiState.value = FavoriteShopsUiState.Success(_favoriteShops)
                }
            }
            result.onFailure { throwable ->
                Logger.e(throwable)
                _uiState.value = FavoriteShopsUiState.Error(throwable.message)
            }
        }
    }

    private fun handleClosedShopsHeader(totalFavorites: Int) {
        // Only the first header is updated, since the transform adds at most one.
        val headerItem = _favoriteShops.filterIsInstance<HeaderItem>().firstOrNull()
        if (headerItem != null) {
            val updatedHeader = headerItem.copy(
                viewText = headerItem.viewText.copy(quantity = totalFavorites)
            )
            // The index is looked up again because copy made a new header, and the old one is
            // replaced at the same position.
            val index = _favoriteShops.indexOf(headerItem)
            if (index != -1) {
                _favoriteShops[index] = updatedHeader
            }
        }
    }

    // Open shops come first; closed ones follow under a header with their count.
    private suspend fun transformToComposeList(listOfShops: List<FavoriteShop>): List<SwipeableItem> = withContext(dispatcher) {
        // distinctBy keeps the first shop for each id, so each id maps to exactly one row.
        val mappedShops = listOfShops.distinctBy {
            it.id
        }.map {
            it.toComposeAddAddress()
        }.map { shop ->
            ContentItem(shop.id, shopItem = shop)
        }

        // partition keeps the original order inside both the open and the closed group.
        val (opened, closed) = mappedShops.partition {
            it.shopItem.isOpen
        }

        buildList {
            addAll(opened)
            if (closed.isNotEmpty()) {
                add(
                    HeaderItem(
                        UUID.randomUUID().mostSignificantBits,
                        viewText = ViewTextPluralsResource(
                            Strings.closed_shop_header,
                            closed.size
                        )
                    )
                )
                addAll(closed)
            }
        }
    }

    private fun updateHeaders() {
        val totalClosedShops = _favoriteShops.filterIsInstance<ContentItem>().filterNot {
            it.shopItem.isOpen
        }.size
        // With no closed shops left, the header is removed, so the call below finds no header and
        // changes nothing. For example, with 3 closed shops, removing one sets the header quantity
        // to 2.
        if (totalClosedShops == 0) {
            _favoriteShops.removeIf {
                it is HeaderItem
            }
        }
        handleClosedShopsHeader(totalClosedShops)
    }

    fun onRemoveClicked(
        shopId: Long
    ) {
        // If no row has this id, nothing changes and the use case is not called.
        val status = _favoriteShops.removeIf {
            it.id == shopId
        }
        if (status) {
            // Removing the last shop shows Error with no message, the same screen as an empty
            // initial load; a closed-shops header left on its own does not count as a shop.
            if (_favoriteShops.none { it is ContentItem }) {
                _uiState.value = FavoriteShopsUiState.Error()
            } else {
                swipeHandler.resetSwipedId()
                updateHeaders()
            }
            // Runs after the local list has changed, so the row disappears without waiting for the
            // use case.
            removeShopFromFavorites(shopId)
        }
    }

    private fun removeShopFromFavorites(shopId: Long) {
        viewModelScope.launch {
            favoritesUseCase.removeShopFromFavorites(shopId)
        }
    }

    fun onShopClicked() {
        // Clears the selected address in the session before the shop is opened.
        cartManagerRepository.clearSelectedAddress()
    }

    fun onSwipeEnded(shopId: Long) {
        swipeHandler.onSwipeEnded(shopId)
    }

    fun onSwipeStarted(shopId: Long) {
        swipeHandler.onSwipeStarted(shopId)
    }

    companion object {
        private const val FAVORITE_SHOPS_DELAY = 250L
    }
}
