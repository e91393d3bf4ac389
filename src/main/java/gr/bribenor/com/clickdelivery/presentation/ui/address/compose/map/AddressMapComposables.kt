/*
 * Provides a composable lambda that draws the address map screen with fixed sample street and area
 * text and a default MapConfig.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map

import androidx.compose.runtime.Composable
import gr.bribenor.com.clickdelivery.data.model.MapConfig

object AddressMapComposables {
    internal val addressMapContent: @Composable () -> Unit = {
        AddressMapScreenContent(
            title = "Οδός Δοκιμής 12",
            subtitle = "Δοκιμαστική Πόλη, 12345",
            mapConfig = MapConfig()
        )
    }
}
