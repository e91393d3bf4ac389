package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraint block linked to the label and the parent.
 */
private class LabelBottomConstraints(private val labelRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit by (fun(constrainAs: ConstrainScope) {
        /**
         * This mirrors LabelTopConstraints on the other side: top follows labelRef and start goes
         * through the parent.
         */
        constrainAs.top.linkTo(labelRef.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
    })
