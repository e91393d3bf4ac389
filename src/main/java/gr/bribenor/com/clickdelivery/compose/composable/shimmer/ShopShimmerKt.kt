/*
 * Draws a loading placeholder for one shop row, 80dp tall, in a ConstraintLayout. Each shape is
 * filled with the theme's surfaceVariant colour and given the shimmerEffect modifier. A circle
 * sits at the top-left, two text-like bars sit to its right, and a divider runs along the bottom.
 * The bars are placed relative to the circle and to each other, so moving one shape moves the
 * shapes linked to it.
 */
package gr.bribenor.com.clickdelivery.compose.composable.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import gr.bribenor.com.clickdelivery.compose.composable.Divider
import gr.bribenor.com.clickdelivery.compose.composable.extension.shimmerEffect
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

@Composable
fun ShopShimmer(
    modifier: Modifier = Modifier,
    @Suppress("UNUSED_PARAMETER") inPreview: Boolean = false,
) {
    // The fixed 80dp height sets the row's size, and the divider is pinned to the bottom of that
    // height rather than to the content above it.
    ConstraintLayout(
        modifier =
            modifier
                .fillMaxWidth()
                .height(80.dp),
    ) {
        // createRefs hands back one reference per destructured name, and each is bound to exactly
        // one child through constrainAs below.
        val (circleRef, box1Ref, box2Ref, dividerRef) = createRefs()

        // The circle is 55dp, pinned to the top-start corner, and is the anchor the first bar's
        // start is linked to.
        Box(
            modifier =
                Modifier
                    .size(55.dp)
                    .background(MaterialTheme.colorScheme.surfaceVariant, CircleShape)
                    .shimmerEffect(shape = CircleShape)
                    .constrainAs(circleRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
        )

        // The first bar has a fixed 134 by 16dp size and sits 3dp below the top and 24dp after the
        // circle's end, so it starts 55 + 24 = 79dp from the parent's start.
        Box(
            modifier =
                Modifier
                    .background(MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.shapes.small)
                    .size(134.dp, 16.dp)
                    .shimmerEffect()
                    .constrainAs(box1Ref) {
                        top.linkTo(parent.top, 3.dp)
                        start.linkTo(circleRef.end, 24.dp)
                    },
        )

        // The second bar's top is 3 + 16 + 8 = 27dp from the parent's top, and it shares the first
        // bar's start edge.
        Box(
            modifier =
                Modifier
                    .background(MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.shapes.small)
                    .height(16.dp)
                    .fillMaxWidth()
                    .shimmerEffect()
                    .constrainAs(box2Ref) {
                        top.linkTo(box1Ref.bottom, 8.dp)
                        start.linkTo(box1Ref.start)
                        end.linkTo(parent.end, 16.dp)
                        // fillToConstraints makes the width run from the first bar's start to 16dp
                        // before the parent's end, replacing the fillMaxWidth request above.
                        width = Dimension.fillToConstraints
                    },
        )

        // The padding goes before constrainAs, so the divider's start is inset from the parent's
        // start while it spans the full width and sits on the bottom edge.
        Divider(
            modifier =
                Modifier
                    .padding(
                        start = Dimens.SpacingScale.horizontalMedium,
                        top = Dimens.SpacingScale.verticalMedium,
                    ).constrainAs(dividerRef) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    },
        )
    }
}

@Preview
@Composable
private fun ShopShimmerPreview() {
    ShopShimmer(inPreview = true)
}
