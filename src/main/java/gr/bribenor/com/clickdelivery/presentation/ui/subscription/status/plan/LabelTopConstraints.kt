package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraint block linked to the label and the parent.
 */
private class LabelTopConstraints(private val labelRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit by (fun(constrainAs: ConstrainScope) {
        /**
         * Only the first anchor depends on labelRef. The second is tied through the
         * parent, just as LabelBottomConstraints does.
         */
        constrainAs.start.linkTo(labelRef.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
    })
