/*
 * Drives the optional review screen, where each rating option can get a thumbs up, a thumbs down
 * or no choice. On creation it reads the order info and the rating options from the navigation
 * route as Gson JSON. The mutable domain option list is the source of truth, and every change
 * re-maps it into UiState. Thumb intents toggle one option and post a tracking event. Submitting
 * emits an event carrying only the options that have a choice, while missing or unreadable options
 * put an error into the state instead.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import domain.DomainChoiceAttribute
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.navigation.toRoute
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.model.OrderInfo
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.presentation.ui.review.tracking.OrderReviewTracking
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import mapper2.toComposeOrderRatingLikeList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import order.rating.RatingLikeItem

class OptionalReviewViewModel(
    private val reviewTracking: OrderReviewTracking,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(savedStateHandle) {

    /**
     * Stays null when the route has no order info or its JSON fails to parse, and is then passed
     * to tracking as null.
     */
    private var orderInfo: OrderInfo? = null
    private val _uiEvent = MutableSharedFlow<OptionalReviewEvent>()
    override val uiEvent = _uiEvent.asSharedFlow()

    private val _uiState = MutableStateFlow(UiState())
    override val uiState = _uiState.asStateFlow()

    /**
     * UiState.ratingOptions is always re-derived from this list and never edited directly.
     */
    private var domainRatingOptions = mutableListOf<DomainChoiceAttribute>()

    init {
        // Runs once at construction, so options and order info are in place before any intent
        // arrives.
        handleArguments(savedStateHandle.toRoute<NavArg.Reviews.OptionalReview>())
    }

    private fun emitSuccessState() {
        _uiState.value = uiState.value.copy(
            ratingOptions = domainRatingOptions.toComposeOrderRatingLikeList(),
        )
    }

    private fun getSelectedAttributes(): List<DomainChoiceAttribute> {
        // UNKNOWN means no choice. For options typed UP, UNKNOWN and DOWN, only the first and last
        // are submitted.
        return domainRatingOptions.filter { it.type != DomainChoiceAttribute.AttributeType.UNKNOWN }
    }

    private fun handleArguments(args: NavArg.Reviews.OptionalReview) {
        args.orderInfoJson?.let {
            try {
                val type = object : TypeToken<OrderInfo>() {}.type
                Gson().fromJson<OrderInfo>(it, type)
            } catch (e: Exception) {
                null
            }?.let { orderInfo ->
                this.orderInfo = orderInfo
            }
        }
        // The inner chain yields null when parsing throws or gives null, so the error shows both
        // for absent options and for bad JSON.
        args.options?.let {
            try {
                val type = object : TypeToken<List<DomainChoiceAttribute>>() {}.type
                Gson().fromJson<List<DomainChoiceAttribute>>(it, type)
            } catch (e: Exception) {
                null
            }?.let { options ->
                handleCachedRatingOptions(options)
            }
        } ?: showGenericError()
    }

    private fun handleCachedRatingOptions(domainRatingOptions: List<DomainChoiceAttribute>) {
        updateDomainRatingOptions(domainRatingOptions)
        emitSuccessState()
    }

    private fun showGenericError() {
        _uiState.value = uiState.value.copy(
            error = UiError(
                titleRes = StringResources.failure,
                messageRes = StringResources.generic_failure
            )
        )
    }

    private fun submitReview() {
        // MutableSharedFlow() has no replay or buffer, so emit suspends until current collectors
        // take the event, and it is lost if none are collecting.
        viewModelScope.launch {
            _uiEvent.emit(
                OptionalReviewEvent.SubmitReviewPressed(
                    ratingOptions = getSelectedAttributes()
                )
            )
        }
    }

    private fun updateDomainRatingOptions(domainRatingOptions: List<DomainChoiceAttribute>) {
        // Stores a fresh mutable copy, so later index writes never touch the list that was passed
        // in.
        this.domainRatingOptions = domainRatingOptions.toMutableList()
    }

    private fun updateLikeType(
        ratingItemId: String,
        desiredAttributeType: DomainChoiceAttribute.AttributeType
    ) {
        val ratingOptionIndex =
            domainRatingOptions.indexOfFirst { domainRatingOption -> domainRatingOption.id == ratingItemId }

        if (ratingOptionIndex >= 0) {
            val existingOption = domainRatingOptions[ratingOptionIndex]

            // Choosing the already selected type again clears the selection
            val newType = if (existingOption.type == desiredAttributeType) {
                DomainChoiceAttribute.AttributeType.UNKNOWN
            } else {
                desiredAttributeType
            }

            // Only id, title, subtitle and type are carried into the replacement.
            domainRatingOptions[ratingOptionIndex] = DomainChoiceAttribute(
                id = existingOption.id,
                title = existingOption.title,
                subtitle = existingOption.subtitle,
                type = newType,
            )

            // Tracking receives the option after its type has changed.
            reviewTracking.postOptionalReviewTrackingEvent(orderInfo, domainRatingOptions[ratingOptionIndex])
        }

        // State is re-emitted even when no option has the given id.
        handleCachedRatingOptions(domainRatingOptions)
    }

    override fun processIntent(intent: ViewIntent) {
        when (intent) {
            is OnThumbsUpToggled -> updateLikeType(
                intent.id,
                DomainChoiceAttribute.AttributeType.UP
            )

            is OnThumbsDownToggled -> updateLikeType(
                intent.id,
                DomainChoiceAttribute.AttributeType.DOWN
            )

            // The other intents are matched by type, but this one is matched by equality against a
            // single instance.
            SubmitReview.INSTANCE -> submitReview()
        }
    }

    data class UiState(
        val ratingOptions: List<RatingLikeItem> = emptyList(),
        val error: UiError? = null
    )

    sealed interface OptionalReviewEvent {
        data class SubmitReviewPressed(val ratingOptions: List<DomainChoiceAttribute>) :
            OptionalReviewEvent
    }
}
