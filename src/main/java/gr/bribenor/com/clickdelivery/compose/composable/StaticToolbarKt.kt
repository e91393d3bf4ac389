/*
 * Draws a top bar with a back button at the start and a centred title, optionally followed by
 * extra content, all on a surface-coloured column with a shadow. showText fades the title in or
 * out over 100 ms. showShadow defaults to showText and animates the shadow elevation between
 * Dimens.ItemDimens.elevation and zero. Taps on the back button reach the caller through
 * onIconClicked via the singleClick modifier. Because both values are animated states, toggling
 * either flag produces a transition instead of a jump.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import android.content.res.Configuration
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

/**
 * The caller's modifier is applied to the inner Box, not the outer Column, so it changes the row
 * that holds the button and title but not the shadow, the background or the content.
 */
@Composable
fun StaticToolbar(
    title: String,
    showText: Boolean,
    modifier: Modifier = Modifier,
    showShadow: Boolean = showText,
    onIconClicked: () -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    // The title stays in the layout at alpha 0, so hiding it never moves the back button or
    // changes the bar's height.
    val alphaState: State<Float> = animateFloatAsState(
        targetValue = if (showText) 1f else 0f,
        animationSpec = tween(
            durationMillis = 100,
            easing = FastOutSlowInEasing
        ),
        label = "staticToolbarAlpha"
    )

    // Animate elevation smoothly
    val elevationState = animateDpAsState(
        targetValue = if (showShadow) Dimens.ItemDimens.elevation else 0.dp,
        label = "staticToolbarElevation"
    )

    // shadow comes before background in the chain, so the surface colour is painted over the
    // shadow's shape. Elevation is read here during composition, so each elevation frame
    // recomposes this Column.
    Column(
        modifier = Modifier
            .shadow(
                elevation = elevationState.value,
                clip = false
            )
            .background(MaterialTheme.colorScheme.surface)
    ) {
        // contentAlignment only sets a default, because each child below aligns itself explicitly.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    top = Dimens.ItemDimens.topPadding,
                    bottom = Dimens.ItemDimens.bottomPadding
                ),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The click is attached from outside through singleClick, with enabled fixed to true.
            BackButton(
                hasBackground = false,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .singleClick(
                        enabled = true,
                        onClick = { onIconClicked() }
                    )
            )

            // The title is centred on the full Box width, so it stays in the middle of the bar
            // whatever the button's width.
            Text(
                title,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = Dimens.SpacingScale.horizontalMedium)
                    .graphicsLayer {
                        // The value is read inside graphicsLayer, so each fade frame changes only
                        // the layer's alpha and does not recompose the Text.
                        alpha = alphaState.value
                    },
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontWeight = FontWeight.Bold,
                    fontSize = Dimens.FontSizes.large
                ),
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.onSurface
            )
        }
        // Content sits below the bar row but inside the shadowed surface column.
        content()
    }
}

@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun StaticToolbarPreview() = AppTheme(true) {
    // showShadow is passed explicitly here, although it would default to showText, which is also
    // true.
    StaticToolbar(
        title = "Sample Title",
        showShadow = true,
        showText = true
    )
}
