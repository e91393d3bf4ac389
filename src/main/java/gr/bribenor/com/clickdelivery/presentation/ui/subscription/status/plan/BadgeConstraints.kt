package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Constraint block linked to the badge and the parent. */
private class BadgeConstraints(private val badgeRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit by (fun(constrainAs: ConstrainScope) {
        /**
         * Two anchors follow badgeRef, and the third is tied through the parent rather
         * than to another element.
         */
        constrainAs.top.linkTo(badgeRef.top)
        constrainAs.bottom.linkTo(badgeRef.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
    })
