/*
 * Shared base for screen view models: on construction it posts the screen's name to an event bus,
 * and when cleared it disposes the Rx subscriptions that subclasses collected.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import gr.bribenor.com.clickdelivery.tracker.ScreenLoadedEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BaseViewModel constructor(
    savedStateHandle: SavedStateHandle? = null,
    screenName: String? = savedStateHandle?.get("screenName"),
    private val eventBus: EventBus = EventBus.getDefault(),
) : ViewModel() {

    open val uiEvent: SharedFlow<*>? = null
    open val uiState: StateFlow<*>? = null

    protected val disposables = CompositeDisposable()

    init {
        // Runs in the base constructor, before any subclass initializers, so the event is posted
        // once per view model instance.
        postScreenEvent(screenName)
    }

    private fun postScreenEvent(screenName: String?) {
        // A null name posts nothing.
        screenName?.let {
            eventBus.post(ScreenLoadedEvent(it))
        }
    }

    open fun processIntent(intent: ViewIntent) {}

    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription added by subclasses.
        disposables.clear()
    }

    data class UiError(
        val titleRes: Int,
        val messageRes: Int
    )

    interface ViewIntent
}
