/*
 * Holds composable lambdas that render parts of the address-add screen with fixed sample data.
 * They cover the collapsed and expanded content, and one address suggestion with an empty street
 * and number beside one with both filled. The two full-screen renders both show the back button
 * and no suggestions.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

import suggestions.ComposeAddress
import androidx.compose.runtime.Composable

internal object AddressAddScreenComposables {

    val CollapsedContentPreview: @Composable () -> Unit = {
        CollapsedContent()
    }

    val ExpandedContentPreview: @Composable () -> Unit = {
        ExpandedContent()
    }

    /**
     * Street and number are empty strings here, so only area, city and zip give the suggestion any
     * visible text.
     */
    val AddressSuggestionWithoutHouseNumberPreview: @Composable () -> Unit = {
        AddressSuggestion(
            model = ComposeAddress(
                id = "",
                street = "",
                number = "",
                area = "Area",
                city = "City",
                zip = "Zip",
            )
        )
    }

    val AddressSuggestionWithHouseNumberPreview: @Composable () -> Unit = {
        AddressSuggestion(
            model = ComposeAddress(
                id = "",
                street = "Street",
                number = "4",
                area = "Area",
                city = "City",
                zip = "Zip",
            ),

            )
    }

    /**
     * Both screen previews pass an empty suggestion list; the content no longer takes the
     * connection-error flag they once differed in, so they render alike.
     */
    val AddressAddScreenWithErrorPreview: @Composable () -> Unit = {
        AddressAddScreenContent(
            showBackButton = true,
            suggestions = emptyList()
        )
    }

    val AddressAddScreenWithContentPreview: @Composable () -> Unit = {
        AddressAddScreenContent(
            showBackButton = true,
            suggestions = emptyList()
        )
    }

}
