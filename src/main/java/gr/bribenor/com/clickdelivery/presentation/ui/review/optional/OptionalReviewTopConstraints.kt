package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import a1.e_2
import a1.u_2
import a1.z_2

internal object OptionalReviewTopConstraints : (e_2) -> Unit {
    override fun invoke(anchors: e_2) {
        // All three links go to anchors.f() with mask 6, so every margin keeps its default.
        u_2.a_2.a(anchors.h(), anchors.f().f(), 0f, 0f, 6, null)
        z_2.a_2.a(anchors.d(), anchors.f().c(), 0f, 0f, 6, null)
        u_2.a_2.a(anchors.c(), anchors.f().b(), 0f, 0f, 6, null)
    }
}
