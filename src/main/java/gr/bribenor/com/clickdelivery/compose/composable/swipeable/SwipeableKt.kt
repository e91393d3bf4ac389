/*
 * Builds a list row whose content slides sideways to reveal a row of action buttons, plus a lazy
 * list that wraps each eligible item in such a row. SwipeableList keys the entries, picks which
 * items are wrapped, and binds each item's id into the start and end callbacks. SwipeableContent
 * keeps an AnchoredDraggableState with two anchors. Start sits at 0 and End sits at the actions'
 * measured width, signed for the reading direction by getAnchors. The swiped flag moves the row
 * from outside, while a shared interaction source reports when user drags start and stop.
 */
package gr.bribenor.com.clickdelivery.compose.composable.swipeable

import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.gestures.snapTo
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SwipeableContent(
    direction: ReadingDirection,
    modifier: Modifier = Modifier,
    swiped: Boolean = false,
    shouldSnap: Boolean = true,
    enabled: Boolean = true,
    onSwipeStarted: () -> Unit,
    onSwipeEnded: () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    content: @Composable () -> Unit
) {

    val localDensity = LocalDensity.current
    // The state is remembered once, so the lambdas capture the density from the first composition.
    // A release settles past half the anchor distance: with 120px of actions, letting go beyond
    // 60px lands on End.
    val dragState = remember {
        AnchoredDraggableState(
            initialValue = SwipeAnchor.Start.ordinal,
            positionalThreshold = { distance: Float -> distance * 0.5f },
            velocityThreshold = { localDensity.density * 0.5f },
            snapAnimationSpec = tween<Float>(durationMillis = 300),
            decayAnimationSpec = exponentialDecay(frictionMultiplier = 5f),
            confirmValueChange = { true }
        )
    }

    // Restarts each time swiped changes, so the caller's flag pulls the row to the matching
    // anchor.
    LaunchedEffect(swiped) {
        if (swiped) {
            // Only when the row is fully at rest on Start does shouldSnap choose between jumping
            // instantly and animating.
            if (dragState.currentValue == SwipeAnchor.Start.ordinal && dragState.targetValue == SwipeAnchor.Start.ordinal) {
                if (shouldSnap) {
                    dragState.snapTo(SwipeAnchor.End.ordinal)
                } else {
                    dragState.animateTo(SwipeAnchor.End.ordinal)
                }
            } else if (dragState.currentValue == SwipeAnchor.Start.ordinal) {
                dragState.animateTo(SwipeAnchor.End.ordinal)
            }
        } else {
            // Only a row settled on End is animated back; a row still resting on Start is left
            // alone.
            if (dragState.currentValue == SwipeAnchor.End.ordinal) {
                dragState.animateTo(SwipeAnchor.Start.ordinal)
            }
        }
    }

    val interactionSource = remember { MutableInteractionSource() }

    // Runs for as long as the composable is shown. Only drag Start and Stop interactions are
    // forwarded; other interaction types are ignored.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect {
            when (it) {
                is DragInteraction.Start -> onSwipeStarted()
                is DragInteraction.Stop -> onSwipeEnded()
            }
        }
    }

    // Actions are aligned to the side the content uncovers. In left-to-right the content moves
    // right, toward positive offsets, so the actions sit at the start.
    val endAlignment = when (direction) {
        ReadingDirection.LeftToRight -> Alignment.CenterStart
        ReadingDirection.RightToLeft -> Alignment.CenterEnd
    }

    // Min intrinsic height makes the box as tall as its tallest child, so fillMaxSize on the
    // Surface cannot grow past it.
    Box(modifier = modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
        // The actions' width defines how far the content can be dragged
        Row(
            modifier = Modifier
                .align(endAlignment)
                .onSizeChanged { dragState.updateAnchors(getAnchors(it.width, direction)) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            actions()
        }

        Surface(
            modifier = Modifier
                .fillMaxSize()
                .offset {
                    // The offset is read inside the placement lambda, and it depends on the
                    // anchors set by the Row's onSizeChanged.
                    IntOffset(
                        x = dragState
                            .requireOffset()
                            .roundToInt(),
                        0
                    )
                }
                .anchoredDraggable(
                    state = dragState,
                    orientation = Orientation.Horizontal,
                    enabled = enabled,
                    interactionSource = interactionSource
                )
        ) { content() }
    }
}

/**
 * Only items that are SwipeItem with swipeable set are wrapped. Callbacks and actions receive the
 * item's id rather than the item itself.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun <T : Any> SwipeableList(
    items: List<T>,
    listState: LazyListState,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    direction: ReadingDirection = ReadingDirection.RightToLeft,
    onSwipeStarted: (Long) -> Unit = {},
    onSwipeEnded: (Long) -> Unit = {},
    header: @Composable () -> Unit = {},
    content: @Composable (T) -> Unit,
    actions: @Composable RowScope.(id: Long) -> Unit = {},
) {
    LazyColumn(
        state = listState,
        modifier = modifier.fillMaxWidth(),
        contentPadding = paddingValues
    ) {
        // The header is an unkeyed first item, so it sits ahead of every entry.
        item { header() }
        itemsIndexed(
            items = items,
            key = { index, item ->
                (item as? SwipeItem)?.id ?: "item_$index"
            }
        ) { index, item ->
            // Check if this item should be swipeable AND is a SwipeItem
            if (item is SwipeItem && item.swipeable) {
                // Remembering per item and callback keeps the lambda instance stable across
                // recompositions of the same item.
                val itemOnSwipeStarted = remember(onSwipeStarted, item) { { onSwipeStarted(item.id) } }
                val itemOnSwipeEnded = remember(onSwipeEnded, item) { { onSwipeEnded(item.id) } }

                SwipeableContent(
                    direction = direction,
                    modifier = Modifier
                        .testTag("swipeableItem_$index")
                        .animateItem(
                            placementSpec = spring(
                                stiffness = 400f,
                                visibilityThreshold = IntOffset.VisibilityThreshold
                            )
                        ),
                    swiped = item.swiped,
                    shouldSnap = item.shouldSnap,
                    onSwipeStarted = itemOnSwipeStarted,
                    onSwipeEnded = itemOnSwipeEnded,
                    actions = { actions(item.id) },
                    content = { content(item) }
                )
            } else {
                // Rendered without the swipe wrapper and without the placement animation.
                content(item)
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
private fun getAnchors(width: Int, direction: ReadingDirection): DraggableAnchors<Int> = when (direction) {
    ReadingDirection.LeftToRight -> DraggableAnchors {
        SwipeAnchor.Start.ordinal at 0f
        SwipeAnchor.End.ordinal at width.toFloat()
    }
    ReadingDirection.RightToLeft -> DraggableAnchors {
        SwipeAnchor.Start.ordinal at 0f
        SwipeAnchor.End.ordinal at -width.toFloat()
    }
}
