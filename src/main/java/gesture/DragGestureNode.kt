package gesture

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.IntSize

/**
 * Takes over stylus or eraser drags. Once the pointer moves past touch slop before the long-press
 * timeout and shouldStart returns true, its changes are consumed on the Initial pass, ahead of
 * descendants.
 */
abstract class DragGestureNode(var shouldStart: () -> Boolean) :
    DelegatingNode(), PointerInputModifierNode, FocusEventModifierNode {

    /** True while the node is focused. */
    private var active = false

    /**
     * All gesture detection runs in this suspending node; the overrides below only forward events
     * to it.
     */
    private val delegate = delegate(
        SuspendingPointerInputModifierNode {
            awaitEachGesture {
                awaitDragSuspend()
            }
        }
    )

    override fun onCancelPointerInput() {
        delegate.onCancelPointerInput()
    }

    override fun onPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
        bounds: IntSize
    ) {
        delegate.onPointerEvent(pointerEvent, pass, bounds)
    }

    override fun onFocusEvent(focusState: FocusState) {
        // While focused, events are read on the Initial pass even when the pointer goes down
        // outside the bounds.
        active = focusState.isFocused
    }

    private suspend fun AwaitPointerEventScope.awaitDragSuspend() {
        // Wait for a stylus or eraser to go down.
        val unconsumed =
            awaitFirstDown(requireUnconsumed = true, pass = PointerEventPass.Initial)
        // Touch and mouse pointers end the gesture here without consuming anything.
        if (unconsumed.type != PointerType.Stylus && unconsumed.type != PointerType.Eraser) return
        // Outside the bounds and without focus, only look at the events after the children had them.
        val initiatedOnText = unconsumed.position.x >= 0f &&
                unconsumed.position.x < this.size.width.toFloat() &&
                unconsumed.position.y >= 0f &&
                unconsumed.position.y < this.size.height.toFloat()
        val sufficientSlop = !active && !initiatedOnText
        val pass =
            if (sufficientSlop) PointerEventPass.Main
            else PointerEventPass.Initial

        fun PointerEvent.unconsumedChangeInResponseOnFirstDown(): PointerInputChange? =
            changes.firstOrNull { !it.isConsumed && it.id == unconsumed.id && it.pressed }

        var candidate: PointerInputChange?

        // Await the first significant movement of the down pointer, i.e. moving past the touch slop
        // threshold before the long press timeout.
        while (true) {
            candidate = awaitPointerEvent(pass).unconsumedChangeInResponseOnFirstDown()
            // A lift, a consumed change or reaching the long-press timeout means no drag.
            if (candidate == null ||
                candidate.uptimeMillis - unconsumed.uptimeMillis >= viewConfiguration.longPressTimeoutMillis
            ) {
                candidate = null
                break
            }
            // The distance must be strictly greater than touchSlop.
            if ((candidate.position - unconsumed.position).getDistance() > viewConfiguration.touchSlop) {
                break
            }
        }

        // If the pointer moved past the threshold, consume every further change of that pointer, so
        // that it is intercepted before reaching descendants.
        val stylusMoved = candidate != null
        // shouldStart is asked only once, after slop is crossed; if it returns false, nothing is
        // consumed.
        if (stylusMoved && shouldStart()) {
            while (true) {
                // Consumption continues until the pointer lifts or another handler consumes its
                // change.
                candidate!!.consume()
                candidate = awaitPointerEvent(PointerEventPass.Initial)
                    .unconsumedChangeInResponseOnFirstDown()
                    ?: break
            }
        }
    }
}
