/*
 * Drives a screen for scoring an order's attributes. On creation it reads the typed navigation
 * route and decodes the order and the attribute list from JSON. It then posts an OrderInfoEvent on
 * the EventBus and fills UiState. The mutable attributes list is the shared state: RatingUpdated
 * intents replace its entries and recompute the ratings and isFormValid. ContinueClicked emits
 * ScaleReviewAdded with that list, but only once the form is valid.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.add

import org.greenrobot.eventbus.EventBus
import domain.DomainScoreAttribute
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import domain.combo.ViewText
import logging.Logger
import androidx.navigation.toRoute
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.model.OrderInfo
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.tracker.OrderInfoEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import mapper3.toViewModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import rating.toRatingInfo

class AddReviewViewModel(
    private val eventBus: EventBus,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(savedStateHandle) {

    /**
     * Stays false unless the route sets it, and is passed to toRatingInfo for every displayed
     * rating.
     */
    private var ownDelivery: Boolean = false
    /**
     * Entries are replaced in place by onRatingUpdated, so their order matches the ratings in
     * UiState.
     */
    private var attributes: MutableList<DomainScoreAttribute> = mutableListOf()

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * With no replay, an event emitted while nothing is collecting is dropped rather than queued.
     */
    private val _uiEvent: MutableSharedFlow<ReviewEvent> = MutableSharedFlow()
    override val uiEvent: SharedFlow<ReviewEvent> = _uiEvent.asSharedFlow()

    init {
        // This runs once per ViewModel instance, so state is built from the route before any
        // intent arrives.
        handleArguments(savedStateHandle.toRoute<NavArg.Reviews.AddReview>())
    }

    private fun handleArguments(review: NavArg.Reviews.AddReview) {
        // A malformed or null order returns early, skipping the EventBus post and leaving UiState
        // at its defaults, where isFormValid is false.
        val orderInfo: OrderInfo = try {
            Gson().fromJson(
                review.orderInfoJson,
                object : TypeToken<OrderInfo>() {}.type
            )
        } catch (e: Exception) {
            return
        } ?: return

        // Bad or missing attribute JSON yields an empty list, and an empty list makes isFormValid
        // true, because none() over no items is true.
        attributes = try {
            Gson().fromJson<List<DomainScoreAttribute>>(
                review.scaleAttributesJson,
                object : TypeToken<List<DomainScoreAttribute>>() {}.type
            ) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }.toMutableList()

        ownDelivery = review.ownDelivery

        // The event is posted only after the order decodes, and before the state update.
        postRatingDrawerLoadedEvent(orderInfo, review.editMode)

        _uiState.update { state ->
            state.copy(
                title = if(review.editMode)
                        StringResources.user_order_rating_edit_title.toViewModel()
                    else
                        StringResources.user_order_rate_order.toViewModel(),
                subtitle = orderInfo.shopName.toViewModel(),
                ratings = attributes.map { it.toRatingInfo(ownDelivery) },
                isFormValid = isFormValid()
            )
        }
    }

    /**
     * For example, scores [3, 0] are invalid, while [3, 5] and an empty list are valid.
     */
    private fun isFormValid() = attributes.none { it.score <= 0 }

    private fun onContinueClicked() {
        // Checks the state's validity flag, which stays false until the order loads, so an invalid form never emits.
        if (!_uiState.value.isFormValid) return

        viewModelScope.launch {
            _uiEvent.emit(ReviewEvent.ScaleReviewAdded(attributes))
        }
    }

    private fun onRatingUpdated(id: String, score: Int) {
        Logger.log("onRatingReviewUpdated > $id -> $score")

        // An unknown id matches nothing, so the call changes neither the list nor the state.
        val index = attributes.indexOfFirst { it.id == id }
        if (index >= 0) {
            val attribute = attributes[index]
            // This builds a new attribute that keeps the title and subtitle. For example, changing
            // id "a" from 0 to 4 can flip isFormValid to true.
            attributes[index] = DomainScoreAttribute(id, attribute.title, attribute.subtitle, score)
            _uiState.update {
                it.copy(
                    ratings = attributes.map { attr -> attr.toRatingInfo(ownDelivery) },
                    isFormValid = isFormValid()
                )
            }
        }
    }

    private fun postRatingDrawerLoadedEvent(order: OrderInfo, editMode: Boolean){
        // This selects the string passed as the second argument of OrderInfoEvent.
        val events =
            if (editMode) USER_ORDERS_EDIT else USER_ORDERS_NEW
        eventBus.post(OrderInfoEvent(order, events))
    }

    override fun processIntent(intent: BaseViewModel.ViewIntent) {
        // Intents of any other type are ignored.
        when (intent) {
            is RatingUpdated -> onRatingUpdated(intent.id, intent.score)
            is ContinueClicked -> onContinueClicked()
        }
    }

    /**
     * The defaults cover the state before, or instead of, a successful load: no titles, no ratings
     * and an invalid form.
     */
    data class UiState(
        val title: ViewText? = null,
        val subtitle: ViewText? = null,
        val ratings: List<RatingInfo> = emptyList(),
        val isFormValid: Boolean = false
    )

    /**
     * One display row per attribute, built by toRatingInfo with the ownDelivery flag.
     */
    data class RatingInfo(
        val id: String,
        val title: String,
        val subtitle: String,
        val score: Int,
        val showOwnDeliveryInfo: Boolean
    )

    /**
     * One-shot events delivered through uiEvent rather than kept in the state.
     */
    interface ReviewEvent {
        data class ScaleReviewAdded(val attributes: List<DomainScoreAttribute>): ReviewEvent
    }

    companion object {
        private const val USER_ORDERS_NEW = "user_orders_new"
        private const val USER_ORDERS_EDIT = "user_orders_edit"
    }

}
