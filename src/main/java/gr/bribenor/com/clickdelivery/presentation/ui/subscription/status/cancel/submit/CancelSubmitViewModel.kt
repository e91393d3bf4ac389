/*
 * Holds the state of a form where the user checks cancellation reasons and, for the other-reason
 * entry, must type a comment before submitting. The reasons arrive as saved-state arguments at
 * construction and go into one snapshot list that UiState also holds. Each toggle or comment edit
 * recomputes form validity into uiState. Confirming posts a tracking event on the EventBus, emits
 * Loading(true) and calls the use case, then emits SubscriptionCancelled on a true result, or
 * Loading(false) followed by Error otherwise.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bribenor.domain.usecase.user.UserUseCase
import logging.Logger
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCancelEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import ui.component.SubscriptionComponent

class CancelSubmitViewModel(
    private val userUseCase: UserUseCase,
    private val eventBus: EventBus,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    data class ReasonData(
        val key: String,
        val title: String,
        var isChecked: Boolean = false,
        var showComments: Boolean = false,
    ) {
        /**
         * Matches the key in any case, so "other_reason" also takes comments.
         */
        fun supportsComments(): Boolean = key.equals(KEY_OTHER_REASON, ignoreCase = true)
    }

    sealed interface UiEvent {
        data object SubscriptionCancelled : UiEvent
        data object Error : UiEvent
        data class Loading(val value: Boolean) : UiEvent
    }

    data class UiState(
        val cancellationReasons: SnapshotStateList<ReasonData> = mutableStateListOf(),
        val isFormValid: Boolean = false,
    )

    private var subscriptionType: String? = null
    private var _cancellationReasons = mutableStateListOf<ReasonData>()
    private val _uiState = MutableStateFlow(UiState())
    override val uiState = _uiState.asStateFlow()
    /**
     * Has no replay, so events emitted while no collector is active are lost.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    override val uiEvent = _uiEvent.asSharedFlow()

    /**
     * Kept outside UiState; it only drives validity and is sent with the request.
     */
    private var commentText = ""

    init {
        // If the argument is missing or of another type, the list stays empty and the form can
        // never become valid.
        @Suppress("UNCHECKED_CAST")
        (savedStateHandle.get<Any>("args_cancellation_reasons") as? Array<SubscriptionComponent.CancellationReason>)
            ?.let { response ->
                _cancellationReasons = response.map {
                    ReasonData(key = it.key, title = it.title)
                }.toMutableStateList()
                // UiState holds this same list instance, so later element replacements reach
                // observers without a new UiState.
                _uiState.value = UiState(cancellationReasons = _cancellationReasons)
            }
        subscriptionType = savedStateHandle["args_subscription_type"]
    }

    fun onCheckedChange(reason: ReasonData) {
        // indexOf uses data-class equality, so a stale copy whose flags differ from the stored
        // entry gives -1 and the tap is ignored.
        val index = _cancellationReasons.indexOf(reason)
        if (index >= 0) {
            val newCheckedState = !reason.isChecked
            val showComments = reason.supportsComments() && newCheckedState
            // Toggling the comment reason either way clears the text, so rechecking it starts with
            // an empty comment.
            if (reason.supportsComments()) {
                commentText = ""
            }
            // Replacing the entry with a copy, rather than mutating it, lets the snapshot list
            // record the change.
            _cancellationReasons[index] =
                reason.copy(isChecked = newCheckedState, showComments = showComments)
            updateFormValidation()
        }
    }

    fun onCommentTextChange(text: String) {
        commentText = text
        updateFormValidation()
    }

    fun onConfirmClicked() {
        if (!isFormValid()) return

        viewModelScope.launch {
            val checked = _cancellationReasons.filter { it.isChecked }
            // Keys keep list order, so checking A and C gives "A, C" in the tracking event.
            val keys = checked.map { it.key }
            postSubscriptionCancelClickedEvent(keys)
            _uiEvent.emit(UiEvent.Loading(true))
            userUseCase.cancelSubscription(keys, commentText)
                .onSuccess {
                    // A false result is treated like a failure.
                    if (it) {
                        _uiEvent.emit(UiEvent.SubscriptionCancelled)
                    } else {
                        handleError()
                    }
                }
                .onFailure { e ->
                    Logger.e(e)
                    handleError()
                }
        }
    }

    private fun handleError() {
        viewModelScope.launch {
            _uiEvent.emit(UiEvent.Loading(false))
            _uiEvent.emit(UiEvent.Error)
        }
    }

    private fun isFormValid(): Boolean {
        val checkedReasons =
            _cancellationReasons.filter { it.isChecked }
        // With A and OTHER_REASON checked, a comment of "  " gives false, while "x" gives true.
        return when {
            checkedReasons.isEmpty() -> false
            checkedReasons.none { it.supportsComments() } -> true
            // A checked reason that takes comments needs a non-blank comment
            else -> commentText.isNotBlank()
        }
    }

    private fun postSubscriptionCancelClickedEvent(keys: List<String>) {
        eventBus.post(
            SubscriptionCancelEvent(
                subscriptionType,
                keys.joinToString()
            )
        )
    }

    private fun updateFormValidation() {
        _uiState.update { it.copy(isFormValid = isFormValid()) }
    }

    companion object {
        private const val KEY_OTHER_REASON = "OTHER_REASON"
    }
}
