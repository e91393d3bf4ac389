package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import a1.e_2
import a1.f_2
import a1.s_2
import a1.u_2
import a1.z_2
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

internal class OptionalReviewDividerConstraints(
    private val dividerRef: f_2,
    private val radioGroupRef: f_2,
) : (e_2) -> Unit {
    override fun invoke(anchors: e_2) {
        // Default-argument bridges: the mask tells which margins keep their default value.
        z_2.a_2.a(anchors.g(), anchors.f().e(), 0f, 0f, 6, null)
        u_2.a_2.a(anchors.h(), anchors.f().f(), Dimens.SpacingScale.large.value, 0f, 4, null)
        // These two links tie the divider to the other references, dividerRef and radioGroupRef,
        // not to anchors.f().
        u_2.a_2.a(anchors.c(), dividerRef.f(), 0f, 0f, 6, null)
        z_2.a_2.a(anchors.d(), radioGroupRef.e(), 0f, 0f, 6, null)
        anchors.i(s_2.a_5.a())
    }
}
