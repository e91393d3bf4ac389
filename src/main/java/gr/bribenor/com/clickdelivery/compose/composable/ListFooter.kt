/*
 * Renders one full-width line of centered text to close a list, using the theme's onSurface color
 * and body1 style with large vertical padding. A day/night preview shows it inside AppTheme.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

@Composable
fun ListFooter(
    modifier: Modifier = Modifier,
    text: String
) {
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = Dimens.SpacingScale.verticalLarge),
        color = MaterialTheme.colors.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1
    )
}

@DayNightPreview
@Composable
private fun ListFooterPreview() {
    AppTheme(true) {
        ListFooter(text = "Essential Appetizers")
    }
}
