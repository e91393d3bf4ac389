package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

/**
 * A map pin that stays put while the map moves under it, with content (a tooltip) above it. The
 * bottom padding of one pin height puts the pin's tip at the centre of the place it is aligned to.
 */
@Composable
fun FixedMapPin(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
) {
    Column(
        modifier = modifier.padding(bottom = Dimens.MarkerDimens.markerHeight),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content()
        Image(
            painter = painterResource(Drawables.ic_map_marker),
            contentDescription = null,
            modifier = Modifier.size(Dimens.MarkerDimens.markerWidth, Dimens.MarkerDimens.markerHeight),
        )
    }
}
