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
         * This links to priceRef, to the scope's f() and to radioRef, so radioRef must be
         * constrained in the same layout, as PlanRadioContent does.
         */
        constrainAs.h()
            .a(priceRef.b())
        constrainAs.g()
            .a(constrainAs.f().e())
        constrainAs.d()
            .a(radioRef.e())
        constrainAs.i(Dimension.a())
    })
