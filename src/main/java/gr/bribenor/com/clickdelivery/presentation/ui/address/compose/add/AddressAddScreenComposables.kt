package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

import suggestions.ComposeAddress
import androidx.compose.runtime.Composable

/**
 * Preview lambdas for the add-address screen, each rendering one state with fixed sample data.
 */
internal object AddressAddScreenComposables {

    val CollapsedContentPreview: @Composable () -> Unit = {
        CollapsedContent()
    }

    val ExpandedContentPreview: @Composable () -> Unit = {
        ExpandedContent()
    }

    /**
     * Street and street number are empty strings here, so only city, area and postal code carry
     * text.
     */
    val AddressSuggestionWithoutHouseNumberPreview: @Composable () -> Unit = {
        AddressSuggestion(
            address = ComposeAddress(
                street = "",
                streetNumber = "",
                city = "City",
                state = "Area",
                postalCode = "Zip",
                countryCode = "",
            )
        )
    }

    val AddressSuggestionWithHouseNumberPreview: @Composable () -> Unit = {
        AddressSuggestion(
            address = ComposeAddress(
                street = "Street",
                streetNumber = "4",
                city = "City",
                state = "Area",
                postalCode = "Zip",
                countryCode = "",
            ),

            )
    }

    /**
     * Both screen previews pass an empty suggestion list, so they differ only in the
     * connection-error flag.
     */
    val AddressAddScreenWithErrorPreview: @Composable () -> Unit = {
        AddressAddScreenContent(
            isConnectionErrorVisible = true,
            addressesSuggestions = emptyList()
        )
    }

    val AddressAddScreenWithContentPreview: @Composable () -> Unit = {
        AddressAddScreenContent(
            isConnectionErrorVisible = false,
            addressesSuggestions = emptyList()
        )
    }

}
