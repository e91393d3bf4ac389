package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraint block linked to the label and the price without discount.
 */
private class LabelPriceWithoutDiscountConstraints(
    private val labelRef: ConstrainedLayoutReference,
    private val priceWithoutDiscountRef: ConstrainedLayoutReference,
) :
    (ConstrainScope) -> Unit by (fun(constrainAs: ConstrainScope) {
        /**
         * This matches LabelBottomConstraints, except that the second anchor follows
         * priceWithoutDiscountRef instead of going through the parent.
         */
        constrainAs.top.linkTo(labelRef.bottom)
        constrainAs.start.linkTo(priceWithoutDiscountRef.end)
    })
