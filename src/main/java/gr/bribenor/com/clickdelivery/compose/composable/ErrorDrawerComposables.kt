/*
 * Shows an error as a modal bottom sheet, with a circular close image floating above a card that
 * holds a Lottie animation, a title, a description and an OK button. The sheet's own container is
 * transparent and has no drag handle, so only the close circle and the card draw visible surfaces.
 * The close image and the OK button run the same sequence: a coroutine from the shared scope
 * awaits `sheetState.hide()` and then calls `onDismissRequest`. A scrim tap or a swipe goes
 * through `ModalBottomSheet`, which calls `onDismissRequest` itself.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.RawRes
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.media.DynamicLottie
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import gr.bribenor.com.clickdelivery.compose.theme.Dimens.CancelButtonDimens
import gr.bribenor.com.clickdelivery.compose.theme.Dimens.SpacingScale
import kotlinx.coroutines.launch

/**
 * The title and description default to string resources, so callers can pass only
 * `onDismissRequest`. The default state uses `skipPartiallyExpanded = true`, so the sheet opens
 * fully instead of stopping at a half-expanded height. A caller that passes its own `SheetState`
 * gets the same `hide()` calls run against it.
 */
@ExperimentalMaterial3Api
@Composable
fun ErrorDrawer(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    title: String = stringResource(StringResources.failure),
    description: String = stringResource(StringResources.generic_error),
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
) {
    // `hide()` is a suspend function, so the click handlers need a scope. This one is tied to the
    // composition, and its jobs are cancelled when `ErrorDrawer` leaves it.
    val coroutineScope = rememberCoroutineScope()
    // This callback covers scrim taps and swipes, which have no explicit `hide()` step. The
    // transparent container keeps the sheet's own background out of the gap between the close
    // circle and the card.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = Color.Transparent,
        scrimColor = MaterialTheme.colorScheme.scrim,
        dragHandle = null
    ) {
        Column {
            // The shadow comes before the clip so it follows the circle's outline. The click
            // modifier comes before the padding, so the whole circle responds, while the padding
            // only insets the icon.
            Image(
                painter = painterResource(id = Drawables.ic_close_drawer),
                contentDescription = null,
                modifier = Modifier
                    .size(CancelButtonDimens.cancelButtonSize)
                    .align(Alignment.CenterHorizontally)
                    .shadow(Dimens.elevation, CircleShape)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surface)
                    .singleClick {
                        // Hide the sheet first, then notify the caller
                        coroutineScope.launch {
                            // The hide animation finishes before the caller is told, so the sheet
                            // slides out instead of vanishing when the caller removes the drawer.
                            sheetState.hide()
                            onDismissRequest()
                        }
                    }
                    .padding(CancelButtonDimens.cancelButtonPadding),
                contentScale = ContentScale.Crop
            )
            // Only the top corners are rounded, so the card meets the bottom edge of the screen
            // squarely.
            val contentShape = RoundedCornerShape(topStart = Dimens.radiusLarge, topEnd = Dimens.radiusLarge)
            // The top padding comes before the shadow, clip and background, so it stays a
            // transparent gap under the close circle rather than part of the card.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = SpacingScale.verticalExtraLarge)
                    .shadow(Dimens.elevation, contentShape)
                    .clip(contentShape)
                    .background(MaterialTheme.colorScheme.surface)
            ) {
                DynamicLottie(
                    assetId = RawRes.generic_error,
                    modifier = Modifier
                        .padding(top = SpacingScale.verticalExtraLarge)
                        .size(CancelButtonDimens.lottieSize)
                        .align(Alignment.CenterHorizontally)
                )
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = SpacingScale.horizontalMedium,
                            top = SpacingScale.verticalLarge,
                            end = SpacingScale.horizontalMedium
                        ),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall.copy(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = SpacingScale.horizontalMedium,
                            top = SpacingScale.verticalSmall,
                            end = SpacingScale.horizontalMedium
                        ),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                )
                // The OK button repeats the close image's hide-then-dismiss sequence, so both
                // controls end the drawer the same way.
                MainButton(
                    title = stringResource(StringResources.ok),
                    onClick = {
                        coroutineScope.launch {
                            sheetState.hide()
                            onDismissRequest()
                        }
                    },
                    modifier = Modifier.padding(top = SpacingScale.verticalLarge),
                    styleType = SpacingStyle.SPACING_WITH_BORDER
                )
            }
        }
    }
}
