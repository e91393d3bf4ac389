package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraint block linked to the label and the parent.
 */
private class LabelBottomConstraints(private val labelRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit by (fun(constrainAs: ConstrainScope) {
        /**
         * This mirrors LabelTopConstraints on the other side: h() follows labelRef and g() goes
         * through the scope's f().
         */
        constrainAs.h()
            .a(labelRef.b())
        constrainAs.g()
            .a(constrainAs.f().e())
    })
