/*
 * Shows content in a modal bottom sheet whose own container is transparent and square, so the
 * visible panel is the rounded, shadowed surface drawn by DrawerContent below a round close
 * button. FullScreenDrawer watches the sheet offset and turns it into the percent of screen height
 * expanded with calculateExpandedPercentage. calculateAlphaBasedOnScroll then maps that percent to
 * an opacity. The opacity is kept in a float state that DrawerTopBar reads to fade the caller's
 * header in over the top of the sheet. FullscreenDrawerDefaultTopBar is a ready-made header with a
 * centered title and its own close button.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.extension.offset
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

/**
 * Full Screen Drawer Composable
 *
 * Displays a full-screen modal bottom sheet without a drag handle.
 * Features include:
 * - A close button above the drawer content
 * - A top bar that fades in as the sheet reaches full expansion
 * - Customizable background color
 * - Elevation and shadow effects
 *
 * @param modifier Modifier applied to the bottom sheet and to the drawer content
 * @param state The sheet state controlling expansion/collapse behavior
 * @param backgroundColor Background color of the close button and of the top bar
 * @param onDismissRequest Callback when drawer dismiss is requested
 * @param topBar Content drawn over the top of the drawer (header)
 * @param content Main content of the drawer
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FullScreenDrawer(
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState(),
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    onDismissRequest: () -> Unit = {},
    topBar: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // Screen height in pixels, measured once for this composition; every offset is divided by this
    // value.
    val screenHeight = remember { configuration.calculateHeight(density) }
    // Starts at 0, so the header stays invisible until the first offset has been processed.
    val alpha = remember { mutableFloatStateOf(0f) }

    // Keyed on the current offset, so each offset change restarts the effect and recomputes alpha.
    // Example: a screen height of 2000 px with offset 100 gives 95% expanded and alpha 0.5. Offset
    // 0 gives alpha 1, and offset 400 gives 80% and alpha 0.
    LaunchedEffect(state.offset()) {
        alpha.floatValue =
            calculateAlphaBasedOnScroll(
                calculateExpandedPercentage(
                    screenHeight,
                    state.offset(),
                ),
            )
    }

    // The rectangle shape, transparent container and null drag handle leave the sheet itself
    // undrawn, so only the scrim and the composables below show.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = state,
        shape = RectangleShape,
        containerColor = Color.Transparent,
        scrimColor = MaterialTheme.colorScheme.scrim,
        dragHandle = null,
    ) {
        // Children stack in order, so the top bar is drawn over the top edge of DrawerContent
        // rather than above it.
        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            DrawerContent(
                backgroundColor = backgroundColor,
                onDismissRequest = onDismissRequest,
                modifier = modifier,
                content = content,
            )

            // alpha.floatValue is read here, so each value the effect writes recomposes this bar.
            DrawerTopBar(
                alpha = alpha.floatValue,
                backgroundColor = backgroundColor,
                topBar = topBar,
            )
        }
    }
}

@Composable
private fun DrawerContent(
    backgroundColor: Color,
    onDismissRequest: () -> Unit,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    Column {
        // Round close button centered over the panel. The shadow comes before the clip so the
        // shadow is not cut off. The padding comes after the click handler, so the whole circle
        // responds while the drawable is inset.
        Image(
            painter = painterResource(id = R.drawable.ic_close_drawer),
            contentDescription = stringResource(R.string.accessibility_close),
            modifier =
            Modifier
                .size(Dimens.CancelButtonDimens.cancelButtonSize)
                .align(Alignment.CenterHorizontally)
                .shadow(
                    elevation = Dimens.elevation,
                    shape = CircleShape,
                )
                .clip(CircleShape)
                .background(backgroundColor)
                .singleClick {
                    // The same callback the sheet itself calls, so the button and sheet-level
                    // dismissals reach the caller through one path.
                    onDismissRequest()
                }
                .padding(Dimens.CancelButtonDimens.cancelButtonPadding),
            contentScale = ContentScale.Crop,
        )

        // Panel for the caller's content, pushed down from the button by top padding. Its rounded
        // top corners are used for both the shadow and the clip. It always uses the theme surface
        // color, not backgroundColor.
        Box(
            modifier =
            modifier.fillMaxWidth()
                .padding(top = Dimens.SpacingScale.verticalExtraLarge)
                .shadow(
                    elevation = Dimens.elevation,
                    shape =
                    RoundedCornerShape(
                        topStart = Dimens.radiusLarge,
                        topEnd = Dimens.radiusLarge,
                    ),
                )
                .clip(
                    RoundedCornerShape(
                        topStart = Dimens.radiusLarge,
                        topEnd = Dimens.radiusLarge,
                    ),
                )
                .background(MaterialTheme.colorScheme.surface),
        ) {
            content()
        }
    }
}

@Composable
private fun DrawerTopBar(
    alpha: Float,
    backgroundColor: Color,
    topBar: @Composable () -> Unit,
) {
    // Fixed height that fades only through alpha: at alpha 0 the bar is still laid out, just not
    // drawn visibly.
    Box(
        modifier =
        Modifier
            .fillMaxWidth()
            .alpha(alpha)
            .height(Dimens.CardDimens.height)
            .background(backgroundColor),
    ) {
        topBar()
    }
}

@Composable
fun FullscreenDrawerDefaultTopBar(
    title: String,
    modifier: Modifier = Modifier,
    showShadow: Boolean = false,
    onDismissRequest: () -> Unit = {},
) {
    // No shadow unless showShadow is true.
    val elevation = if (showShadow) Dimens.ItemDimens.elevation else 0.dp

    // Fills the height set by DrawerTopBar. statusBarsPadding comes after background, so the
    // surface color reaches under the status bar while the title and button sit below it.
    Box(
        modifier =
        modifier
            .fillMaxHeight()
            .shadow(elevation = elevation, clip = false)
            .background(MaterialTheme.colorScheme.surface)
            .statusBarsPadding(),
    ) {
        // Kept to a single line with an ellipsis; the large horizontal padding keeps the centered
        // text clear of the close button at the end.
        Text(
            text = title,
            modifier =
            Modifier
                .align(Alignment.Center)
                .padding(horizontal = Dimens.SpacingScale.horizontalHuge),
            color = MaterialTheme.colorScheme.onSurface,
            style =
            MaterialTheme.typography.titleLarge.copy(
                fontSize = Dimens.FontSizes.large,
                fontWeight = FontWeight.Bold,
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // The end padding is applied inside the fixed size, so the circle background and the click
        // area fill only the remaining space, inset from the edge.
        Box(
            modifier =
            Modifier
                .size(Dimens.IconDimens.size)
                .align(Alignment.CenterEnd)
                .padding(end = Dimens.SpacingScale.horizontalMedium)
                .background(MaterialTheme.colorScheme.surfaceVariant, CircleShape)
                .singleClick(
                    ripple = true,
                    onClick = { onDismissRequest() },
                ),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close_drawer),
                contentDescription = stringResource(R.string.accessibility_close),
                modifier = Modifier.size(Dimens.IconDimens.internalPadding),
                tint = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}

// Transparent up to 90% expansion, then fades in linearly to fully opaque at 100%.
private fun calculateAlphaBasedOnScroll(percentage: Float): Float = (1 - (100f - percentage) / 10f).coerceIn(0f, 1f)

/**
 * Converts Configuration.screenHeightDp to pixels; for example, 800 dp at density 2.75 gives 2200
 * px.
 */
private fun Configuration.calculateHeight(density: Density): Float =
    with(density) {
        this@calculateHeight.screenHeightDp.dp.toPx()
    }

/**
 * Share of the screen the sheet covers, in percent. Offset 0 gives 100, and an offset equal to the
 * height gives 0. A larger offset gives a negative value, which calculateAlphaBasedOnScroll clamps
 * to alpha 0.
 */
private fun calculateExpandedPercentage(
    normalScreenOffset: Float,
    currentOffset: Float,
): Float = (1 - (currentOffset / normalScreenOffset)) * 100f
