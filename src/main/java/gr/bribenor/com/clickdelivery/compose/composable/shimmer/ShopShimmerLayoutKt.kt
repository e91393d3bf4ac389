/*
 * Stacks a set number of shop placeholders in a column to stand in for a list that is still
 * loading. The whole column is padded and painted with the theme background, and a medium spacer
 * separates each placeholder from the next.
 */
package gr.bribenor.com.clickdelivery.compose.composable.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

@Composable
fun ShopShimmerLayout(
    modifier: Modifier = Modifier,
    shopsCount: Int = 6,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier =
            modifier
                .padding(Dimens.SpacingScale.medium)
                .background(
                    color = MaterialTheme.colorScheme.background,
                ),
    ) {
        // With the default of 6 this draws 6 placeholders and 5 spacers, and a count of zero or
        // below draws nothing.
        repeat(shopsCount) {
            ShopShimmer()
            // Only indices before the last one add a spacer, so no gap is left after the final
            // placeholder.
            if (it < shopsCount - 1) {
                Spacer(modifier = Modifier.height(Dimens.SpacingScale.medium))
            }
        }
    }
}
