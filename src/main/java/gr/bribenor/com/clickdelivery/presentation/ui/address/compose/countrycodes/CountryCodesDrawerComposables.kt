/*
 * Renders one country-code row with fixed sample name, dialing code and flag, so the item can be
 * viewed without loading real data.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.countrycodes

import androidx.compose.runtime.Composable
import country.code.CountryCode

internal object CountryCodesDrawerComposables {

    val CountryCodeItemPreview: @Composable () -> Unit = {
        CountryCodeItem(
            item = CountryCode(
                countryName = "Greece",
                countryCode = "+30",
                countryFlag = "🇬🇷",
            )
        )
    }

}
