package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Constraint block linked to the badge and the parent. */
private class BadgeConstraints(private val badgeRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit by (fun(constrainAs: ConstrainScope) {
        /**
         * Two anchors follow badgeRef, and the third is tied through the scope's own f() rather
         * than to another element.
         */
        constrainAs.h()
            .a(badgeRef.f())
        constrainAs.c()
            .a(badgeRef.b())
        constrainAs.g()
            .a(constrainAs.f().e())
    })
