/*
 * Holds a fixed composable lambda that renders RegionSelectScreenContent with the literal title
 * "Regions", a hint and two regions.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region

import androidx.compose.runtime.Composable

internal object RegionSelectComposableSingletons {
    val lambda1: @Composable () -> Unit = {
        RegionSelectScreenContent(
            "Regions",
            "hint",
            listOf("region 1", "region 2"),
        )
    }
}
