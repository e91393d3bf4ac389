/*
 * Builds the thank-you review screen state from the route argument in SavedStateHandle and sends
 * one-shot events back to the screen. At construction, init decodes the route and handleArguments
 * replaces the default UiState with the resource set for SUCCESS or LOW. Text changes are only
 * kept in a private field. Submit and dismiss clicks each emit a ThankYouIntent on uiEvent, and
 * submit carries the last stored text.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import gr.bribenor.com.clickdelivery.RawRes
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ThankYouReviewViewModel(savedStateHandle: SavedStateHandle) :
    BaseViewModel(savedStateHandle) {

    /**
     * Outgoing events for the screen to collect, separate from the incoming ViewIntent types
     * handled by processIntent.
     */
    sealed interface ThankYouIntent {
        data object OnThankYouReviewDismissClicked : ThankYouIntent
        /**
         * comment is null if no text change arrived before the click.
         */
        data class OnCtaClicked(val comment: String?) : ThankYouIntent
    }

    /**
     * The defaults match the SUCCESS branch of handleArguments, so the state only changes in
     * content when the route says LOW.
     */
    data class UiState(
        val title: Int = StringResources.rating_success_title,
        val description: Int = StringResources.rating_success_description,
        val cta: Int = StringResources.close,
        val commentHint: Int = StringResources.rating_write_your_comment_hint,
        val lottieAsset: Int = RawRes.review_confirmation_fullscreen,
        val state: ThankYouReviewState = ThankYouReviewState.SUCCESS,
    )

    // region Field declarations
    private var comment: String? = null

    private val _uiState = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * With no replay and no buffer, an event emitted while nothing collects uiEvent is dropped.
     */
    private val _uiEvent = MutableSharedFlow<ThankYouIntent>()
    override val uiEvent: SharedFlow<ThankYouIntent> = _uiEvent.asSharedFlow()
    // endregion

    init {
        handleArguments(savedStateHandle.toRoute<NavArg.Reviews.ThankYouReview>())
    }

    /**
     * Intents matching no branch are ignored, because this when is a statement without an else
     * branch.
     */
    override fun processIntent(intent: BaseViewModel.ViewIntent) {
        when (intent) {
            is OnSubmitClicked -> onThankYouSubmitClicked()
            is OnDismissClicked -> onThankYouReviewDismissClicked()
            is OnReviewTextChanged -> onReviewTextChanged(intent.input)
        }
    }

    private fun handleArguments(arguments: NavArg.Reviews.ThankYouReview) {
        _uiState.update {
            // Used as an expression, this when must cover every enum value, so adding a
            // ThankYouReviewState entry forces a new branch here.
            when (arguments.state) {
                ThankYouReviewState.SUCCESS -> UiState(
                    title = StringResources.rating_success_title,
                    description = StringResources.rating_success_description,
                    cta = StringResources.close,
                    commentHint = StringResources.rating_write_your_comment_hint,
                    lottieAsset = RawRes.review_confirmation_fullscreen,
                    state = arguments.state
                )

                // LOW asks for a comment: the button is labelled submit and a different
                // confirmation animation is used.
                ThankYouReviewState.LOW -> UiState(
                    title = StringResources.rating_low_title,
                    description = StringResources.rating_low_description,
                    cta = StringResources.menu_submit,
                    commentHint = StringResources.rating_write_your_comment_hint,
                    lottieAsset = RawRes.review_confirmation,
                    state = arguments.state
                )
            }
        }
    }

    // region event handlers
    private fun onReviewTextChanged(comment: String) {
        // Only the latest text is kept, and uiState is not updated, so typing causes no state
        // emission.
        this.comment = comment
    }

    private fun onThankYouReviewDismissClicked() {
        // emit suspends while collectors are receiving, so it runs in a coroutine tied to the view
        // model's lifetime.
        viewModelScope.launch {
            _uiEvent.emit(ThankYouIntent.OnThankYouReviewDismissClicked)
        }
    }

    private fun onThankYouSubmitClicked() {
        viewModelScope.launch {
            // Example: after the texts "Go" and "Good", this sends OnCtaClicked("Good"); with no
            // typing it sends OnCtaClicked(null).
            _uiEvent.emit(ThankYouIntent.OnCtaClicked(comment = comment))
        }
    }
    // endregion
}
