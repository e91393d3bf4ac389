package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.model

import androidx.compose.runtime.Composable
import address.Address

/**
 * Holds the composable lambda that shows the address types with the work label selected.
 */
object AddressTypesSingletons {
    /**
     * Defaults to AddressTypes with WORK selected; being a var, it can be replaced.
     */
    @Suppress("PropertyName")
    var lambda1: @Composable () -> Unit = { AddressTypes(Address.AddressLabel.WORK) }
}
