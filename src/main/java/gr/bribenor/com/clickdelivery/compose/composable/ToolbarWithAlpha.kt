/*
 * Draws a top bar with a back icon and a centered title, and fades the whole row in or out
 * according to EdgePosition. The caller's state picks the target opacity, animateFloatAsState
 * tweens toward it, and the resulting value feeds Modifier.alpha on the outer Row. The caller's
 * modifier sizes only the inner Box that holds the icon and title, while extra content is appended
 * after that Box in the same faded row.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

@Preview
@Composable
private fun StaticToolbarPreview() {
    AppTheme(true) {
        ToolbarWithAlpha(title = "Toolbar title")
    }
}

/**
 * Tween length in milliseconds, so switching from Start to End moves alpha from 0 to 1 over this
 * span.
 */
private const val ANIMATION_DURATION = 300

@Composable
fun ToolbarWithAlpha(
    title: String,
    modifier: Modifier = Modifier,
    state: EdgePosition = EdgePosition.Start,
    onIconClicked: () -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    // The toolbar is hidden at the start edge and fully visible at the end edge
    val toolbarAlpha by animateFloatAsState(
        targetValue = when (state) {
            EdgePosition.Start -> 0f
            EdgePosition.End -> 1f
        },
        label = "ToolbarAlphaAnimation",
        animationSpec = tween(ANIMATION_DURATION)
    )

    // Alpha comes first in the chain, so the shadow and surface background fade together with the
    // children; alpha only changes drawing, so at 0 the row still takes up its layout space.
    Row(
        modifier = Modifier
            .alpha(toolbarAlpha)
            .shadow(
                elevation = Dimens.ItemDimens.elevation,
                clip = false
            )
            .background(MaterialTheme.colorScheme.surface),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = modifier
                .fillMaxHeight()
                .padding(top = Dimens.ItemDimens.topPadding, bottom = Dimens.ItemDimens.bottomPadding),
            contentAlignment = Alignment.CenterStart
        ) {
            // The icon is pinned to the start and the title to the center of the same Box, so they
            // overlap in layout and the title stays centered in the Box whatever the icon's width.
            BackButton(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(horizontal = Dimens.SpacingScale.horizontalMedium)
                    .size(Dimens.ItemDimens.iconSize)
                    .singleClick(ripple = false) { onIconClicked() }
            )

            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = Dimens.SpacingScale.horizontalMedium),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontSize = Dimens.FontSizes.large,
                    fontWeight = FontWeight.Bold
                )
            )
        }
        // Trailing content sits after the Box in the row and fades with it.
        content()
    }
}
