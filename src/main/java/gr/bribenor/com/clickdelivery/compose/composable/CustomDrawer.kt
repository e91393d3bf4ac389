/*
 * Shows caller content in a Material 3 modal bottom sheet whose own container is transparent, so
 * this code draws the visible surface: a round close button above a panel with rounded top
 * corners. Tapping the button and dismissing the sheet both call the same onDismissRequest, which
 * the caller must use to stop showing the drawer.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

/**
 * The default sheet state skips the partially expanded stop, so the sheet opens straight to full
 * height; a caller passing its own state decides this itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomDrawer(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onDismissRequest: () -> Unit = {},
    content: @Composable () -> Unit
) {
    // A transparent container and a null drag handle leave no sheet chrome, so the shadows and
    // surface backgrounds below are the only visible background.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier,
        sheetState = sheetState,
        containerColor = Color.Transparent,
        scrimColor = MaterialTheme.colorScheme.scrim,
        dragHandle = null
    ) {
        Column {
            // Round close button floating above the sheet body
            Image(
                painter = painterResource(id = Drawables.ic_close_drawer),
                contentDescription = null,
                modifier = Modifier
                    .size(Dimens.CancelButtonDimens.cancelButtonSize)
                    .align(alignment = Alignment.End)
                    .shadow(Dimens.elevation, CircleShape)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surface)
                    .singleClick(onClick = { onDismissRequest() })
                    .padding(Dimens.CancelButtonDimens.cancelButtonPadding),
                contentScale = ContentScale.Crop
            )

            // Only the top corners are rounded, and the same shape feeds both shadow and clip so
            // the shadow follows the visible outline.
            val sheetShape = RoundedCornerShape(topStart = Dimens.radiusLarge, topEnd = Dimens.radiusLarge)
            // Padding comes before shadow and clip, so the gap under the close button stays
            // transparent and the panel's shadow starts below it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.SpacingScale.verticalExtraLarge)
                    .shadow(Dimens.elevation, sheetShape)
                    .clip(sheetShape)
                    .background(MaterialTheme.colorScheme.surface)
            ) {
                // The caller's modifier is applied to this inner Box, not to the sheet, so it only
                // sizes or pads the content area.
                Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
                    content()
                }
            }
        }
    }
}
