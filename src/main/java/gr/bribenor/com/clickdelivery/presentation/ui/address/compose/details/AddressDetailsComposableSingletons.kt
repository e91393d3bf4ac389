/*
 * Keeps composable lambdas as stored values in one object, so each is built once and shared
 * instead of being recreated on every call. tooltip places tooltipContent, the localized
 * delivery-indicator text, inside Tooltip. The two previews render AddressDetailsScreenContent
 * from a default-constructed form, errors and map config, and differ only in showEditPin.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import androidx.compose.foundation.layout.BoxScope
import app.address.AddressDetailsErrors
import app.address.AddressDetailsForm
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.Tooltip
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text

object AddressDetailsComposableSingletons {
    /**
     * Padding uses the medium horizontal and small vertical spacing steps from Dimens. Colour and
     * style come from the current MaterialTheme, so the text follows theme changes.
     */
    internal val tooltipContent: @Composable BoxScope.() -> Unit = {
        Text(
            text = stringResource(R.string.checkout_map_preview_delivery_indicator_text),
            modifier = Modifier.padding(
                horizontal = Dimens.SpacingScale.horizontalMedium,
                vertical = Dimens.SpacingScale.verticalSmall
            ),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body1
        )
    }

    internal val tooltip: @Composable () -> Unit = {
        Tooltip {
            // This call compiles only because Tooltip's content lambda has a BoxScope receiver,
            // which tooltipContent requires.
            tooltipContent()
        }
    }

    /**
     * Preview with an empty form, no errors, the default map config and edit pin shown.
     */
    internal val screenPreview: @Composable () -> Unit = {
        AddressDetailsScreenContent(
            form = AddressDetailsForm(),
            errors = AddressDetailsErrors(),
            mapConfig = MapConfig(),
            showEditPin = true
        )
    }

    /**
     * Same as screenPreview, but with the edit pin hidden.
     */
    internal val screenPreviewAlt: @Composable () -> Unit = {
        AddressDetailsScreenContent(
            form = AddressDetailsForm(),
            errors = AddressDetailsErrors(),
            mapConfig = MapConfig(),
            showEditPin = false
        )
    }
}
