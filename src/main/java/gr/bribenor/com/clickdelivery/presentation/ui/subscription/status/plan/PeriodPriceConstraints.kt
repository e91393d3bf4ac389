/*
 * Supplies a constraint block, usable as a (ConstrainScope) -> Unit, that sets an element on the
 * period's text baseline, directly after the price.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraint block linked to the period and the price.
 */
private class PeriodPriceConstraints(
    private val periodRef: ConstrainedLayoutReference,
    private val priceRef: ConstrainedLayoutReference,
) :
    (ConstrainScope) -> Unit by (fun(constrainAs: ConstrainScope) {
        /**
         * Linking baselines rather than top or bottom keeps the texts level even when their font
         * sizes differ.
         */
        constrainAs.baseline.linkTo(periodRef.baseline)
        /**
         * The horizontal position follows wherever priceRef's end is laid out.
         */
        constrainAs.start.linkTo(priceRef.end)
    })
