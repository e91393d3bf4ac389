/*
 * Applies constraints that place an element below titleRef and stretch its start, end and bottom
 * to the parent's edges.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

internal class OptionalReviewTitleConstraints(
    private val titleRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(anchors: ConstrainScope) {
        // Three links go to anchors.parent. Only the titleRef link passes a margin,
        // Dimens.SpacingScale.large.
        anchors.start.linkTo(anchors.parent.start)
        // Linking top to titleRef.bottom puts this element under the title rather than at the
        // parent's top.
        anchors.top.linkTo(titleRef.bottom, margin = Dimens.SpacingScale.large)
        anchors.end.linkTo(anchors.parent.end)
        anchors.bottom.linkTo(anchors.parent.bottom)
    }
}
