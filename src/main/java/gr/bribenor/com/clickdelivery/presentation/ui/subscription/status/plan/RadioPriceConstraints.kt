package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraint block linked to the price, the parent and the radio button.
 */
private class RadioPriceConstraints(
    private val priceRef: ConstrainedLayoutReference,
    private val radioRef: ConstrainedLayoutReference,
) :
    (ConstrainScope) -> Unit by (fun(constrainAs: ConstrainScope) {
        /**
         * This links to priceRef, to the parent and to radioRef, so radioRef must be
         * constrained in the same layout, as PlanRadioContent does.
         */
        constrainAs.top.linkTo(priceRef.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(radioRef.start)
        constrainAs.width = Dimension.fillToConstraints
    })
