/*
 * Draws a loading placeholder for an address list: a short header bar, then a chosen number of
 * placeholder rows, each made of three bars. Every bar is filled with the theme's onSurface colour
 * and animated by shimmerEffect. AddressShimmer places the header and loops over count to add
 * AddressShimmerItem rows. The preview shows the default three rows in a dark theme.
 */
package gr.bribenor.com.clickdelivery.compose.composable.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import gr.bribenor.com.clickdelivery.compose.composable.extension.shimmerEffect
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens.SpacingScale

@Composable
fun AddressShimmer(modifier: Modifier = Modifier, count: Int = 3) {
    Column(
        modifier = modifier.background( MaterialTheme.colors.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes before background and size, so the fill and shimmer cover only the 150 by
        // 24 dp bar, not the space around it.
        Box(
            modifier = Modifier
                .padding(
                    start = SpacingScale.horizontalMedium,
                    top = SpacingScale.verticalSmall,
                    bottom = SpacingScale.verticalExtraLarge
                )
                .background(MaterialTheme.colors.onSurface, MaterialTheme.shapes.medium)
                .width(150.dp)
                .height(24.dp)
                .shimmerEffect()
        )

        // A count of zero or less runs no iterations, so only the header bar shows.
        repeat(count) { index ->
            AddressShimmerItem()

            // Spacers go only between rows: for count 3, indices 0 and 1 get one and index 2 does
            // not, giving two gaps.
            if (index < count - 1) {
                Spacer(Modifier.height(SpacingScale.medium))
            }
        }
    }
}

@Composable
private fun AddressShimmerItem(modifier: Modifier = Modifier) {
    // Padding is applied before fillMaxWidth and background, so the surface fill covers only the
    // area inside the medium spacing.
    Column(
        modifier = modifier
            .padding(SpacingScale.medium)
            .fillMaxWidth()
            .background( MaterialTheme.colors.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .background(MaterialTheme.colors.onSurface, MaterialTheme.shapes.medium)
                .fillMaxWidth()
                .height(18.dp)
                .shimmerEffect()
        )

        // fillMaxWidth fills only the width left after the horizontalHuge end padding, so this bar
        // is shorter than the first.
        Box(
            modifier = Modifier
                .padding(
                    top = SpacingScale.verticalSmall,
                    end = SpacingScale.horizontalHuge
                )
                .background(MaterialTheme.colors.onSurface, MaterialTheme.shapes.medium)
                .fillMaxWidth()
                .height(16.dp)
                .shimmerEffect()
        )

        // Unlike the two bars above, this bar has a fixed size instead of filling the width.
        Box(
            modifier = Modifier
                .padding(top = SpacingScale.verticalSmall)
                .background(MaterialTheme.colors.onSurface, MaterialTheme.shapes.medium)
                .size(134.dp, 14.dp)
                .shimmerEffect()
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun AddressShimmerPreview() {
    // darkTheme is set to true, and the count is left at its default of three.
    AppTheme(darkTheme = true) {
        AddressShimmer()
    }
}
