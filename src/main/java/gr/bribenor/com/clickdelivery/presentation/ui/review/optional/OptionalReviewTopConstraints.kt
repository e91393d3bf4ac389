package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import androidx.constraintlayout.compose.ConstrainScope

internal object OptionalReviewTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(anchors: ConstrainScope) {
        // All three links go to anchors.parent, and every margin keeps its default.
        anchors.top.linkTo(anchors.parent.top)
        anchors.end.linkTo(anchors.parent.end)
        anchors.bottom.linkTo(anchors.parent.bottom)
    }
}
