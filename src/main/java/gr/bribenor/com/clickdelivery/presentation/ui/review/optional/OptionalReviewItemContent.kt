/*
 * Renders one row of a lazy list from items by index, passing the item's title, subtitle and index
 * to OptionalReviewItem. Toggle callbacks are wrapped in ThumbsUpToggleAction and
 * ThumbsDownToggleAction, which bind the item so the row reports its own id.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import domain.DomainChoiceAttribute
import order.rating.RatingLikeItem

class OptionalReviewItemContent(
    private val items: List<RatingLikeItem>,
    private val onThumbsUpToggled: (String) -> Unit,
    private val onThumbsDownToggled: (String) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        // remember is keyed on the callback and the item, so a new action is built only when
        // either changes. A type of UP selects only thumbs up, DOWN only thumbs down, and any
        // other type leaves both unselected.
        OptionalReviewItem(
            title = item.title,
            subtitle = item.subtitle,
            onThumbsUpToggled = remember(onThumbsUpToggled, item) { ThumbsUpToggleAction(onThumbsUpToggled, item) },
            onThumbsDownToggled = remember(onThumbsDownToggled, item) { ThumbsDownToggleAction(onThumbsDownToggled, item) },
            isThumbsUpSelected = item.type == DomainChoiceAttribute.AttributeType.UP,
            isThumbsDownSelected = item.type == DomainChoiceAttribute.AttributeType.DOWN,
            index = index,
        )
    }
}
