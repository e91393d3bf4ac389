package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import a1.e_2
import a1.f_2
import a1.u_2
import a1.z_2
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

internal class OptionalReviewTitleConstraints(
    private val titleRef: f_2,
) : (e_2) -> Unit {
    override fun invoke(anchors: e_2) {
        // Three links go to anchors.f(). Only the titleRef link passes a margin,
        // Dimens.SpacingScale.large, with mask 4 so it is kept.
        z_2.a_2.a(anchors.g(), anchors.f().e(), 0f, 0f, 6, null)
        u_2.a_2.a(anchors.h(), titleRef.b(), Dimens.SpacingScale.large.value, 0f, 4, null)
        z_2.a_2.a(anchors.d(), anchors.f().c(), 0f, 0f, 6, null)
        u_2.a_2.a(anchors.c(), anchors.f().b(), 0f, 0f, 6, null)
    }
}
