/*
 * Models list rows, headers and shop entries, as immutable SwipeItem values. Each subclass
 * implements the interface copy by forwarding to its generated data-class copy and keeping its own
 * payload, so each swipe-state change yields a new instance.
 */
package app.ui.model

import domain.combo.ViewTextPluralsResource
import gr.bribenor.com.clickdelivery.compose.composable.swipeable.SwipeItem

sealed class SwipeableItem(
    override val id: Long,
    override val swiped: Boolean = false,
    override val swipeable: Boolean = false
) : SwipeItem {

    /**
     * Lets code that knows only SwipeItem change the three flags and get back the same subclass.
     */
    abstract override fun copy(
        swiped: Boolean,
        swipeable: Boolean,
        shouldSnap: Boolean
    ): SwipeItem

    abstract override val shouldSnap: Boolean

    data class HeaderItem(
        override val id: Long,
        override val swiped: Boolean = false,
        override val swipeable: Boolean = false,
        override val shouldSnap: Boolean = true,
        val viewText: ViewTextPluralsResource,
    ) : SwipeableItem(
        id = id,
        swipeable = false,
    ) {
        /**
         * Naming viewText makes this call resolve to the generated copy, not recurse into this
         * override.
         */
        override fun copy(swiped: Boolean, swipeable: Boolean, shouldSnap: Boolean): SwipeItem =
            copy(id = id, swiped = swiped, swipeable = swipeable, shouldSnap = shouldSnap, viewText = viewText)
    }

    /**
     * Reads use this class's overrides, so swipeable defaults to true here though false goes to
     * the parent constructor.
     */
    data class ContentItem(
        override val id: Long,
        override val swiped: Boolean = false,
        override val swipeable: Boolean = true,
        override val shouldSnap: Boolean = true,
        val shopItem: ShopItemModel,
    ) : SwipeableItem(
        id = id,
        swiped = swiped,
        swipeable = false,
    ) {
        override fun copy(swiped: Boolean, swipeable: Boolean, shouldSnap: Boolean): SwipeItem =
            copy(id = id, swiped = swiped, swipeable = swipeable, shouldSnap = shouldSnap, shopItem = shopItem)
    }

}
