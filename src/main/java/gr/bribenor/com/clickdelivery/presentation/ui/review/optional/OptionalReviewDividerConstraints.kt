package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

internal class OptionalReviewDividerConstraints(
    private val dividerRef: ConstrainedLayoutReference,
    private val radioGroupRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(anchors: ConstrainScope) {
        // Only the top link passes a margin; the others keep their default value.
        anchors.start.linkTo(anchors.parent.start)
        anchors.top.linkTo(anchors.parent.top, margin = Dimens.SpacingScale.large)
        // These two links tie the divider to the other references, dividerRef and radioGroupRef,
        // not to anchors.parent.
        anchors.bottom.linkTo(dividerRef.top)
        anchors.end.linkTo(radioGroupRef.start)
        anchors.width = Dimension.fillToConstraints
    }
}
