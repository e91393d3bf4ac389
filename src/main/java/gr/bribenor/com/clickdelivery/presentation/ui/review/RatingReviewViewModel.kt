/*
 * Runs an order rating flow: it picks the first review screen, collects score and choice
 * attributes from later screens, and submits the finished rating. The review info arrives either
 * as a navigation argument or, when an order id is passed, is loaded from the ratings use case.
 * Every step reads the review info and the mutable list of selected attributes; each screen's
 * answers replace matching entries in that list before submission. Screen-level state goes out
 * through a state flow, while one-off navigation, finish and result signals go through a shared
 * flow. Submitted ratings are stored in the memory cache as a pending update.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.rating.domain.DomainRatingAttribute
import com.google.gson.Gson
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.cache.CacheStore.CacheKey
import com.bribenor.domain.usecase.ratings.RatingsUseCase
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.model.PendingReviewUpdate
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.data.model.toViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg.Reviews.AddReview
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg.Reviews.Initial
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg.Reviews.OptionalReview
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg.Reviews.ThankYouReview
import gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ThankYouReviewState
import gr.bribenor.com.clickdelivery.presentation.ui.review.tracking.OrderReviewTracking
import gr.bribenor.com.clickdelivery.tracker.TrackingScreen
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import domain.order.UserOrder
import domain.DomainChoiceAttribute
import domain.DomainScoreAttribute
import rating.Rating

class RatingReviewViewModel(
    private val ratingsUseCase: RatingsUseCase,
    private val memoryCache: CacheStore,
    private val reviewTracking: OrderReviewTracking,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * initialNavigation is set once, when the starting screen is chosen; errorDrawer stays set
     * until an ErrorDrawerDismissed intent clears it.
     */
    data class UiState(
        val initialNavigation: NavArg? = null,
        val loading: Boolean = false,
        val errorDrawer: UiError? = null,
    )

    sealed interface UiEvent {
        data class SetActivityResult(val orderId: Long, val rating: Rating) : UiEvent
        data object FinishReviewFlow : UiEvent
        /**
         * Every Navigation emitted here passes singleTop = false, so the default of true is never
         * used in this class.
         */
        data class Navigation(val value: NavArg, val singleTop: Boolean = true) : UiEvent
    }

    companion object {
        /**
         * A score attribute counts as perfect only at exactly this value, and the perfect-rating
         * shortcut sets every score to it.
         */
        const val MAX_RATING = 5
        /**
         * The average score must be strictly above this for a rating to count as positive: scores
         * 2 and 3 average 2.5 and pass, while 2 and 2 average 2.0 and do not.
         */
        const val MIN_RATING = 2.0f
    }

    /**
     * Set only when the review info is loaded by order id, and cleared after each successful
     * submission, so the cached update carries null when the info came from navigation.
     */
    private var cachedOrder: UserOrder? = null

    /**
     * Assigned only in handleReviewInfo once the rating can be rated; any intent that reads it
     * before then throws.
     */
    private lateinit var reviewInfo: ReviewInfo
    /**
     * Starts as the distinct score attributes followed by the distinct choice attributes of the
     * loaded rating, and is what gets submitted.
     */
    private var selectedAttributes: MutableList<DomainRatingAttribute> = mutableListOf()

    private val _uiState = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private val _uiEvent = MutableSharedFlow<UiEvent>()
    override val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * A passed order id takes precedence over a passed review info.
     */
    init {
        val orderId = savedStateHandle.get<Long>("arg_order_id")
        val reviewInfo = savedStateHandle.get<ReviewInfo>("arg_review_info")
        // -1 marks that no order id was passed
        handleInitialNavigation(orderId = orderId ?: -1, reviewInfo)
    }

    override fun processIntent(intent: ViewIntent) {
        when (intent) {

            // Positive low-screen branches submit first. A failed ThankYouReviewClicked shows the
            // error drawer, while OnSubmitReviewLowExit finishes the flow whatever the outcome.
            PerfectRatingClicked.INSTANCE -> onPerfectRatingClicked()
            is DetailedReviewClicked -> onDetailedReviewClicked()
            is ScaleReviewAdded -> onScaleReviewAdded(intent.attributes)
            is ErrorDrawerDismissed -> onErrorDrawerDismissed()
            is OnSubmitOptionalReviewClicked -> onSubmitOptionalReviewClicked(intent.list)
            OnThankYouSuccess.INSTANCE -> navigateToThankYouSuccess()
            OnThankYouLow.INSTANCE -> navigateToThankYouLow()
            is ThankYouReviewClicked -> submitReview(intent.comment, false,
                onSuccess = { emitUiEvent(UiEvent.FinishReviewFlow) },
                onFailure = { showRatingError() })

            DismissReviewScreen.INSTANCE -> emitUiEvent(UiEvent.FinishReviewFlow)
            OnSubmitReviewFailed.INSTANCE -> showRatingError()
            OnSubmitReviewLowExit.INSTANCE -> submitReview(null, false,
                onSuccess = { emitUiEvent(UiEvent.FinishReviewFlow) },
                onFailure = { emitUiEvent(UiEvent.FinishReviewFlow) })
        }
    }

    /**
     * Runs only after a successful submission, with the rating returned by the use case rather
     * than the one that was sent.
     */
    private fun cachePendingReviewUpdate(rating: Rating) {
        val update = PendingReviewUpdate(order = cachedOrder, rating = rating)
        memoryCache.set(CacheKey.PENDING_REVIEW_UPDATE, update)
        cachedOrder = null
    }

    private fun emitLoadingState(isLoading: Boolean) {
        _uiState.update {
            it.copy(loading = isLoading)
        }
    }

    /**
     * Launches a coroutine so callers, including init and plain callbacks, can emit without
     * suspending.
     */
    private fun emitUiEvent(event: UiEvent) {
        viewModelScope.launch {
            _uiEvent.emit(event)
        }
    }

    private fun getAddReviewNavigationEvent(): AddReview? {
        // Returns null if Gson throws while serializing either part, and callers then finish the
        // flow or skip the navigation. Edit mode is on when the existing overall value is above
        // zero.
        return AddReview(
            orderInfoJson = (try { Gson().toJson(reviewInfo.orderInfo) } catch (e: Exception) { null }) ?: return null,
            scaleAttributesJson = (try { Gson().toJson(getScaleAttributes()) } catch (e: Exception) { null }) ?: return null,
            ownDelivery = reviewInfo.rating.ownDelivery,
            editMode = reviewInfo.rating.overall > 0
        )
    }

    private fun getOptionalAttributes(): List<DomainChoiceAttribute> {
        // toSet keeps the first of any equal attributes in their original order before turning
        // them back into a list.
        return reviewInfo.rating.attributes.filterIsInstance<DomainChoiceAttribute>().toSet().toList()
    }

    private fun getOptionalReviewNavigationEvent(): OptionalReview? {
        // An empty options list still serializes, so this yields a screen unless Gson throws.
        return OptionalReview(
            orderInfoJson = (try { Gson().toJson(reviewInfo.orderInfo) } catch (e: Exception) { null }) ?: return null,
            options = (try { Gson().toJson(getOptionalAttributes()) } catch (e: Exception) { null }) ?: return null,
        )
    }

    /**
     * A failed load finishes the flow. A successful one feeds the same handleReviewInfo checks as
     * a review info passed by navigation, tagged with the push notification origin.
     */
    private fun getReviewInfoFromPushNotification(orderId: Long) {
        viewModelScope.launch {
            emitLoadingState(true)
            ratingsUseCase.getRateableOrder(orderId).onSuccess {
                emitLoadingState(false)
                cachedOrder = it.userOrder
                handleReviewInfo(
                    ReviewInfo(
                        orderInfo = it.userOrder.toViewModel(),
                        rating = it.orderRating,
                        eventOrigin = TrackingScreen.PUSH_NOTIFICATIONS
                    )
                )
            }.onFailure {
                emitUiEvent(UiEvent.FinishReviewFlow)
            }
        }
    }

    private fun getScaleAttributes(): List<DomainScoreAttribute> {
        return reviewInfo.rating.attributes.filterIsInstance<DomainScoreAttribute>().toSet().toList()
    }

    /**
     * Reached only for an already perfect rating, which opens straight on the detailed add-review
     * screen.
     */
    private fun handleAddReview() {
        reviewTracking.postAddRatingTrackingEvents(reviewInfo)

        getAddReviewNavigationEvent()?.let { addReviewEvent ->
            _uiState.update {
                it.copy(
                    initialNavigation = addReviewEvent,
                    loading = false
                )
            }
        } ?: emitUiEvent(UiEvent.FinishReviewFlow)
    }

    private fun handleInitialNavigation(orderId: Long, reviewInfo: ReviewInfo?) {
        when {
            // Comparing with -1 relies on the fallback used in init when no order id is present.
            orderId != -1L -> getReviewInfoFromPushNotification(orderId)
            reviewInfo != null -> handleReviewInfo(reviewInfo)
            else -> emitUiEvent(UiEvent.FinishReviewFlow)
        }
    }

    private fun handleInitialReview() {
        // A serialization failure leaves this null and finishes the flow instead of showing the
        // initial screen.
        val initialReviewEvent: Initial? = (try {
            Gson().toJson(reviewInfo.orderInfo)
        } catch (e: Exception) {
            null
        })?.let {
            Initial(it)
        }

        initialReviewEvent?.let { initialReview ->
            _uiState.update {
                it.copy(
                    initialNavigation = initialReview,
                    loading = false
                )
            }
        } ?: emitUiEvent(UiEvent.FinishReviewFlow)
    }

    /**
     * A positive average is submitted at once and then shows the success thank-you. A low one is
     * not submitted here: the low thank-you screen later submits through ThankYouReviewClicked or
     * OnSubmitReviewLowExit.
     */
    private fun handleRatingScore() {
        when {
            isPositiveRating() -> submitReview(null, false,
                onSuccess = { processIntent(OnThankYouSuccess.INSTANCE) },
                onFailure = { showRatingError() })
            else -> processIntent(OnThankYouLow.INSTANCE)
        }
    }

    private fun handleReviewInfo(reviewInfo: ReviewInfo) {
        // A rating that cannot be rated ends the flow before the review info is stored.
        if (!reviewInfo.rating.canBeRated) {
            emitUiEvent(UiEvent.FinishReviewFlow)
            return
        }

        this.reviewInfo = reviewInfo
        selectedAttributes = (getScaleAttributes() + getOptionalAttributes()).toMutableList()

        when {
            // Without score attributes there is nothing to rate, so the flow ends even if choice
            // attributes exist.
            getScaleAttributes().isEmpty() -> emitUiEvent(UiEvent.FinishReviewFlow)
            !isPerfectRating() -> handleInitialReview()
            else -> handleAddReview()
        }
    }

    private fun isPerfectRating(): Boolean {
        // An empty attribute list counts as not perfect. Otherwise every score must equal
        // MAX_RATING and every choice must be UP; any other attribute type fails the check.
        return reviewInfo.rating.attributes.takeIf {
            it.isNotEmpty()
        }?.all { attribute ->
            when (attribute) {
                is DomainScoreAttribute -> attribute.score == MAX_RATING
                is DomainChoiceAttribute -> attribute.type == DomainChoiceAttribute.AttributeType.UP
                else -> false
            }
        } == true
    }

    private fun isPositiveRating(): Boolean {
        // With no score attributes selected, the rating counts as positive. Otherwise the integer
        // sum is converted to a float before dividing, so the average keeps its fraction: 4, 5 and
        // 2 give 11 / 3 ≈ 3.67.
        return selectedAttributes
            .filterIsInstance<DomainScoreAttribute>()
            .takeIf { it.isNotEmpty() }
            ?.let { attributes ->
                val scores = attributes.map { it.score }
                scores.sum().toFloat() / scores.size > MIN_RATING
            } ?: true
    }

    private fun navigateToThankYouLow() {
        emitUiEvent(
            UiEvent.Navigation(
                value = ThankYouReview(
                    state = ThankYouReviewState.LOW
                ),
                singleTop = false
            )
        )
    }

    private fun navigateToThankYouSuccess() {
        emitUiEvent(
            UiEvent.Navigation(
                value = ThankYouReview(
                    state = ThankYouReviewState.SUCCESS
                ),
                singleTop = false
            )
        )
    }

    private fun onDetailedReviewClicked() {
        // Unlike handleAddReview, this sends the rating drawer as the tracking origin, and a
        // failed serialization silently does nothing.
        reviewTracking.postAddRatingTrackingEvents(
            reviewInfo = reviewInfo,
            eventOriginParam = TrackingScreen.RATING_DRAWER
        )
        getAddReviewNavigationEvent()?.let {
            emitUiEvent(
                UiEvent.Navigation(
                    value = it,
                    singleTop = false
                )
            )
        }
    }

    private fun onErrorDrawerDismissed() {
        _uiState.update {
            it.copy(errorDrawer = null)
        }
    }

    private fun onPerfectRatingClicked() {
        // Builds full-mark copies of every selected attribute: scores set to MAX_RATING and
        // choices set to UP. Any other attribute type is dropped by filterNotNull.
        selectedAttributes.map {
            when (it) {
                is DomainScoreAttribute -> {
                    DomainScoreAttribute(it.id, it.title, it.subtitle, MAX_RATING)
                }
                is DomainChoiceAttribute -> {
                    DomainChoiceAttribute(
                        it.id,
                        it.title,
                        it.subtitle,
                        DomainChoiceAttribute.AttributeType.UP
                    )
                }
                else -> null
            }
        }.filterNotNull().also {
            updateSelectedAttributes(it)
            submitPerfectOrderRating()
            // These events are posted after the update, so they report the full-mark values rather
            // than the earlier ones.
            reviewTracking.postScoreAttributesEvent(
                reviewInfo,
                selectedAttributes.filterIsInstance<DomainScoreAttribute>()
            )
            reviewTracking.postLikeAttributesEvent(
                reviewInfo,
                selectedAttributes.filterIsInstance<DomainChoiceAttribute>()
            )
        }
    }

    /**
     * The optional screen opens after the scores are stored; if it cannot be built, scoring goes
     * straight to handleRatingScore.
     */
    private fun onScaleReviewAdded(attributes: List<DomainScoreAttribute>) {
        updateSelectedAttributes(attributes)
        reviewTracking.postScoreAttributesEvent(reviewInfo, attributes)
        openOptionalReview()
    }

    private fun onSubmitOptionalReviewClicked(attributes: List<DomainChoiceAttribute>) {
        updateSelectedAttributes(attributes)
        reviewTracking.postLikeAttributesEvent(reviewInfo, attributes)
        handleRatingScore()
    }

    private fun openOptionalReview() {
        getOptionalReviewNavigationEvent()?.also {
            emitUiEvent(
                UiEvent.Navigation(
                    value = it,
                    singleTop = false
                )
            )
        } ?: handleRatingScore()
    }

    /**
     * Clearing loading here is what ends the spinner when a failing submission routes to this
     * method.
     */
    private fun showRatingError() {
        _uiState.update {
            it.copy(
                loading = false,
                errorDrawer = UiError(StringResources.failure, StringResources.user_order_rating_edit_error)
            )
        }
    }

    /**
     * Passes true for the perfect flag in tracking, and on failure routes through
     * OnSubmitReviewFailed to the error drawer.
     */
    private fun submitPerfectOrderRating() {
        submitReview(null, true,
            onSuccess = { processIntent(OnThankYouSuccess.INSTANCE) },
            onFailure = { processIntent(OnSubmitReviewFailed.INSTANCE) })
    }

    private fun submitReview(
        comment: String?,
        isPerfect: Boolean,
        onSuccess: (Rating) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        // A null comment is sent as an empty string, and the attributes sent are the current
        // selections, not the ones originally loaded.
        val rating = reviewInfo.rating.copy(
            comment = comment ?: "",
            attributes = selectedAttributes
        )
        // Tracking is posted before the request runs, so it is recorded whether or not the
        // submission succeeds.
        reviewTracking.postRatingSubmittedEvent(
            reviewInfo.orderInfo,
            comment,
            isPerfect,
            selectedAttributes,
            null,
            isPositiveRating()
        )
        viewModelScope.launch {
            emitLoadingState(true)
            // On failure loading is not cleared here; only callbacks that reach showRatingError
            // reset it.
            ratingsUseCase.submitOrderRatingSuspended(reviewInfo.orderInfo.orderId, rating).onSuccess {
                emitLoadingState(false)
                cachePendingReviewUpdate(it)
                // The result event is emitted before the caller's success callback, so the
                // screen's result is queued ahead of any navigation that callback triggers.
                emitUiEvent(UiEvent.SetActivityResult(reviewInfo.orderInfo.orderId, it))
                onSuccess.invoke(it)
            }.onFailure {
                onFailure.invoke(it)
            }
        }
    }

    /**
     * Replacement relies on equals, which compares id, title and subtitle but not the score or
     * choice: the element for the same attribute is removed and the incoming one appended at the
     * end.
     */
    private fun updateSelectedAttributes(attributes: List<DomainRatingAttribute>, ) {
        attributes.forEach {
            if (selectedAttributes.contains(it)) {
                selectedAttributes.remove(it)
            }
            // An incoming attribute with no match is appended too, so the list can grow beyond the
            // attributes first loaded.
            selectedAttributes.add(it)
        }
    }
}
