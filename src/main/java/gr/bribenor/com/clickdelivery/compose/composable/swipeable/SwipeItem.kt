/*
 * Describes a row's swipe state. copy returns an updated instance and keeps any flag not passed.
 */
package gr.bribenor.com.clickdelivery.compose.composable.swipeable

interface SwipeItem {
    val id: Long
    val swiped: Boolean
    val swipeable: Boolean
    val shouldSnap: Boolean
    fun copy(swiped: Boolean, swipeable: Boolean = this.swipeable, shouldSnap: Boolean = this.shouldSnap): SwipeItem
}
