/*
 * Draws a titled, single-choice list of five address labels, each row holding a radio button, the
 * label text and an icon, with a divider beneath. The public composable keeps no state: the caller
 * passes the current selection and gets the tapped label back through onClicked, so the checked
 * row changes only when the caller passes a new selected value. Each private row reports its own
 * label whether the tap lands on the row or on its radio button. A preview renders the list inside
 * AppTheme with PERSONAL selected.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.model

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.Divider
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import address.Address

/**
 * Each row is checked by comparing its label with selected, so at most one row is checked, and
 * none if selected is a label outside these five. With the default no-op onClicked, taps do
 * nothing.
 */
@Composable
fun AddressTypes(
    selected: Address.AddressLabel,
    modifier: Modifier = Modifier,
    onClicked: (Address.AddressLabel) -> Unit = {},
) {
    Column(modifier.background(MaterialTheme.colorScheme.surface)) {
        Text(
            stringResource(StringResources.address_type),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium.copy(
                fontSize = Dimens.FontSizes.large,
                fontWeight = FontWeight.Bold
            )
        )
        // selectableGroup groups the rows for accessibility, so screen readers present them as one
        // set of mutually exclusive options.
        Column(
            Modifier
                .padding(top = Dimens.SpacingScale.verticalExtraSmall)
                .selectableGroup()
        ) {
            // The order of these calls is the order on screen. PERSONAL is paired with the
            // address_label_other text and the location icon, so changing one side of a pairing
            // changes what users see for that label.
            AddressType(
                text = stringResource(StringResources.address_label_other),
                icon = painterResource(Drawables.ic_location),
                label = Address.AddressLabel.PERSONAL,
                selected = selected == Address.AddressLabel.PERSONAL,
                onClicked = onClicked
            )
            AddressType(
                text = stringResource(StringResources.address_label_home),
                icon = painterResource(Drawables.ic_home),
                label = Address.AddressLabel.HOME,
                selected = selected == Address.AddressLabel.HOME,
                onClicked = onClicked
            )
            AddressType(
                text = stringResource(StringResources.address_label_work),
                icon = painterResource(Drawables.ic_work),
                label = Address.AddressLabel.WORK,
                selected = selected == Address.AddressLabel.WORK,
                onClicked = onClicked
            )
            AddressType(
                text = stringResource(StringResources.address_label_friendly_place),
                icon = painterResource(Drawables.ic_address_friendly),
                label = Address.AddressLabel.FRIEND,
                selected = selected == Address.AddressLabel.FRIEND,
                onClicked = onClicked
            )
            AddressType(
                text = stringResource(StringResources.address_label_very_friendly_place),
                icon = painterResource(Drawables.ic_heart),
                label = Address.AddressLabel.VERY_FRIENDLY,
                selected = selected == Address.AddressLabel.VERY_FRIENDLY,
                onClicked = onClicked
            )
        }
    }
}

/**
 * The defaults mean a bare call renders an unselected PERSONAL row. Both click paths pass this
 * row's label, not a boolean, so tapping the already selected row reports it again.
 */
@Composable
private fun AddressType(
    modifier: Modifier = Modifier,
    text: String = stringResource(StringResources.address_label_other),
    icon: Painter = painterResource(Drawables.ic_location),
    label: Address.AddressLabel = Address.AddressLabel.PERSONAL,
    selected: Boolean = false,
    onClicked: (Address.AddressLabel) -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // semantics(true) merges the children into one accessibility node, so the row is announced
        // as a unit. The whole row takes taps through singleClick with the ripple turned off.
        Row(
            modifier = Modifier
                .padding(vertical = Dimens.SpacingScale.verticalMedium)
                .semantics(true) {}
                .singleClick(ripple = false, onClick = { onClicked(label) }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Drop the minimum touch target so the radio button lines up with the row content
            CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
                // The radio button's own onClick also reports the label, so a tap on the button
                // gives the same callback as a tap elsewhere on the row.
                RadioButton(
                    selected = selected,
                    onClick = { onClicked(label) },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = MaterialTheme.colorScheme.primary,
                        unselectedColor = MaterialTheme.colorScheme.outline
                    )
                )
            }
            // weight(1f) gives the text all width left over after the radio button and icon, which
            // pushes the icon to the end. Long labels are cut to one line with an ellipsis instead
            // of wrapping.
            Text(
                text = text,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = Dimens.SpacingScale.horizontalMedium),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )
            // The null contentDescription marks the icon as decorative. The text beside it carries
            // the meaning for accessibility.
            Icon(
                painter = icon,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
        // A divider is drawn under every row, the last one included, inset from the start by
        // horizontalMedium.
        Divider(
            modifier = Modifier
                .padding(start = Dimens.SpacingScale.horizontalMedium)
        )
    }
}

@Preview(name = "Address Types Preview")
@Composable
private fun AddressTypesPreview() {
    AppTheme(true) {
        // Passes no onClicked, so taps in the preview change nothing.
        AddressTypes(selected = Address.AddressLabel.PERSONAL)
    }
}
