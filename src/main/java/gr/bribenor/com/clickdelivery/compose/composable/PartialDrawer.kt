/*
 * Shows caller content in a full-height modal bottom sheet that draws no sheet surface of its own.
 * A round close button sits above a surface panel that has rounded top corners, and the content
 * goes inside that panel. Tapping the button hides the sheet with an animation and then calls
 * onDismissRequest. The caller's sheetState and dismiss callback are shared by the sheet and the
 * button.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import kotlinx.coroutines.launch

/**
 * The default sheet state skips the partially expanded stop, so the sheet is either fully shown or
 * hidden. The modifier parameter styles only the box around the content, not the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PartialDrawer(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onDismissRequest: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // hide() is a suspend function but the click callback is not, so the button needs a scope tied
    // to this composition to launch it.
    val scope = rememberCoroutineScope()

    // With a transparent container and no drag handle, only the button circle and the inner panel
    // are painted over the scrim.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier,
        sheetState = sheetState,
        containerColor = Color.Transparent,
        scrimColor = MaterialTheme.colorScheme.scrim,
        dragHandle = null,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Shadow is applied before clip so it falls outside the circle. The click modifier
            // comes before padding, so the whole circle responds to taps while the icon is inset.
            Image(
                painter = painterResource(Drawables.ic_close_drawer),
                contentDescription = stringResource(StringResources.accessibility_close),
                modifier = Modifier
                    .size(Dimens.CancelButtonDimens.cancelButtonSize)
                    .align(Alignment.CenterHorizontally)
                    .shadow(
                        elevation = Dimens.elevation,
                        shape = CircleShape,
                    )
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surface)
                    .singleClick {
                        // onDismissRequest runs only after hide() returns. The callback therefore
                        // fires once the slide-out animation has finished.
                        scope.launch {
                            sheetState.hide()
                            onDismissRequest()
                        }
                    }
                    .padding(Dimens.CancelButtonDimens.cancelButtonPadding),
                contentScale = ContentScale.Crop,
            )

            // Only the top corners are rounded, so the panel meets the bottom of the screen with
            // square edges.
            val roundedShape = RoundedCornerShape(
                topStart = Dimens.radiusLarge,
                topEnd = Dimens.radiusLarge,
            )
            // The top padding comes before shadow and clip, which leaves a gap between the button
            // and the panel.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.SpacingScale.verticalExtraLarge)
                    .shadow(
                        elevation = Dimens.elevation,
                        shape = roundedShape,
                    )
                    .clip(roundedShape)
                    .background(MaterialTheme.colorScheme.surface),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The caller's modifier lands on this box rather than on the sheet.
                Box(
                    modifier = modifier,
                    contentAlignment = Alignment.TopStart,
                ) {
                    content()
                }
            }
        }
    }
}
