/*
 * Holds two composable functions that draw parts of the address list with fixed, hard-coded
 * inputs. One draws the header with no arguments. The other draws the list in serving mode with a
 * single sample entry, so no outside state is needed to show either.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import androidx.compose.runtime.Composable
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.model.ComposeListAddress
import address.Address

object AddressListComposables {

    @Composable
    fun HeaderPreview() {
        Header()
    }

    @Composable
    fun ListPreview() {
        // The list has exactly one entry, so this shows a single row rather than several rows or
        // an empty list.
        AddressList(
            inServingMode = true,
            listOf(
                // Sample entry with placeholder address data
                ComposeListAddress(
                    0L,
                    true,
                    "Κέντρο",
                    "Αθήνα",
                    "10000",
                    "Οδός Παραδείγματος",
                    "1",
                    true,
                    "",
                    "",
                    "",
                    "",
                    Address.AddressLabel.FRIEND,
                    false,
                    false,
                )
            )
        )
    }
}
