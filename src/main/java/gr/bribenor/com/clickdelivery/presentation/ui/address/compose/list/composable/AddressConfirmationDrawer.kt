/*
 * Shows a bottom sheet that asks the user to confirm removing a saved address, with a title, a
 * centred subtitle and two buttons. The single composable owns the sheet state and a coroutine
 * scope and passes them into PartialDrawer together with the caller's dismiss callback. Each
 * button first animates the sheet closed and only then calls the caller's callback, so the caller
 * can remove the drawer from the composition without cutting the animation short.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.PartialDrawer
import gr.bribenor.com.clickdelivery.compose.composable.SpacingStyle
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import kotlinx.coroutines.launch

/**
 * The id is only carried through to onConfirmClicked; onDismissRequest defaults to a no-op when
 * the caller does not handle outside taps or back presses.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddressDeleteConfirmationDrawer(
    id: Long,
    onConfirmClicked: (Long) -> Unit,
    onCancelClicked: () -> Unit,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit = {}
) {
    // With skipPartiallyExpanded set to true, the sheet has no half-open state and goes straight
    // between hidden and fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This scope is tied to the composition, so hide() can run as a suspend call from click
    // handlers and is cancelled if the drawer leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    PartialDrawer(
        modifier = modifier,
        sheetState = sheetState,
        onDismissRequest = onDismissRequest,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.SpacingScale.verticalExtraLarge),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title uses the same string resource as the confirm button below.
                Text(
                    text = stringResource(StringResources.bottom_sheet_remove_address_remove_address_text),
                    modifier = Modifier.padding(horizontal = Dimens.SpacingScale.horizontalMedium),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Medium)
                )
                // Only the subtitle sets TextAlign.Center, so long subtitles wrap as centred
                // lines.
                Text(
                    text = stringResource(StringResources.bottom_sheet_remove_address_subtitle),
                    modifier = Modifier.padding(horizontal = Dimens.SpacingScale.horizontalMedium),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center
                )
                MainButton(
                    title = stringResource(StringResources.bottom_sheet_remove_address_remove_address_text),
                    onClick = {
                        coroutineScope.launch {
                            // hide() suspends until the sheet has finished animating out, so the
                            // callback on the next line runs only after that; if the scope is
                            // cancelled first, the callback does not run.
                            sheetState.hide()
                            // The id given to this composable is passed back unchanged, for
                            // example 1L in the preview.
                            onConfirmClicked(id)
                        }
                    },
                    modifier = Modifier.padding(top = Dimens.SpacingScale.verticalMedium),
                    styleType = SpacingStyle.SPACING_WITHOUT_BORDER,
                    fontColor = MaterialTheme.colorScheme.onSurface
                )
                MainButton(
                    title = stringResource(StringResources.cancel),
                    onClick = {
                        coroutineScope.launch {
                            // Cancel follows the same order as confirm: the sheet is hidden first
                            // and the callback runs afterwards.
                            sheetState.hide()
                            onCancelClicked()
                        }
                    },
                    styleType = SpacingStyle.SPACING_WITHOUT_BORDER,
                    backgroundColor = MaterialTheme.colorScheme.surface,
                    fontColor = MaterialTheme.colorScheme.onSurface
                )
            }
        }
    )
}

/**
 * Uses a sample id and no-op callbacks, so tapping the buttons in the preview only hides the
 * sheet.
 */
@Preview
@Composable
private fun ConfirmationDrawerPreview() {
    AddressDeleteConfirmationDrawer(
        id = 1L,
        onConfirmClicked = {},
        onCancelClicked = {}
    )
}
