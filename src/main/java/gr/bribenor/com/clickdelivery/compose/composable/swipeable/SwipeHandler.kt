/*
 * Updates swiped flags on a caller-owned mutable list and tracks the last swiped id in
 * prevSwipedId, where -1 means none. onSwipeStarted unmarks a different tracked item, and
 * onSwipeEnded then marks the new one; onToggleSwipeState does both in one call. Items are
 * replaced through SwipeItem.copy rather than mutated, so the caller's list sees each change.
 */
package gr.bribenor.com.clickdelivery.compose.composable.swipeable

class SwipeHandler<T : SwipeItem>(private val items: MutableList<T>) {
    private var prevSwipedId: Long = -1

    /**
     * Marks the item swiped and tracks its id. If that id was already tracked but the item is
     * no longer in the list, tracking is cleared.
     */
    fun onSwipeEnded(prevSwipedId: Long) {
        val item = items.find { it.id == prevSwipedId }
        val prevId = this.prevSwipedId

        item?.let { swipeItem ->
            val index = items.indexOf(swipeItem)
            if (index >= 0) {
                // The cast is unchecked, so copy must return the list's own type T.
                items[index] = swipeItem.copy(true) as T
                this.prevSwipedId = prevSwipedId
            }
        }

        // Ending a swipe on a tracked id whose item is gone clears the tracked id
        if (prevId == prevSwipedId && item == null) {
            resetSwipedId()
        }
    }

    fun resetSwipedId() {
        prevSwipedId = -1L
    }

    fun onSwipeStarted(swipedId: Long) {
        // Unmarks only when a different id is tracked; starting a swipe again on the tracked item
        // keeps it swiped.
        if (prevSwipedId != -1L && prevSwipedId != swipedId) {
            val prevSwipedItem = items.find { it.id == prevSwipedId }

            prevSwipedItem?.let { swipeItem ->
                val index = items.indexOf(swipeItem)
                if (index >= 0) {
                    items[index] = swipeItem.copy(false) as T
                    resetSwipedId()
                }
            }
        }
    }

    fun onToggleSwipeState(clickedId: Long) {
        val item = items.find { it.id == clickedId }
        // Gives -1 when clickedId is absent, but then the let block below is skipped.
        val index = items.indexOf(item)

        item?.let { swipeItem ->
            if (prevSwipedId != clickedId) {
                val prevSwipedItem = items.find { it.id == prevSwipedId }
                prevSwipedItem?.let { prevSwipedItem ->
                    val prevIndex = items.indexOf(prevSwipedItem)
                    if (prevIndex >= 0) {
                        items[prevIndex] = prevSwipedItem.copy(false) as T
                    }
                }
                items[index] = swipeItem.copy(true, shouldSnap = false) as T
                prevSwipedId = clickedId
            } else {
                if (index >= 0) {
                    items[index] = swipeItem.copy(false) as T
                    resetSwipedId()
                }
            }
        }
    }
}
