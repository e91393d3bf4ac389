/*
 * Renders a list heading as a left-aligned, full-width column: a bold h6 title, optionally
 * followed by a smaller body2 subtitle. The column merges its children's semantics, so
 * accessibility services read the title and subtitle as a single element. Two previews show the
 * header with and without a subtitle.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

@Composable
fun ListHeader(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String = ""
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.h6.copy(
                fontWeight = FontWeight.Bold
            )
        )
        // An empty subtitle (the default) skips the second Text entirely, so no extra top padding
        // appears under the title.
        if (subtitle.isNotEmpty()) {
            Text(
                modifier = Modifier.padding(
                    top = Dimens.SpacingScale.verticalExtraSmall
                ),
                text = subtitle,
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body2.copy(fontSize = Dimens.FontSizes.small)
            )
        }
    }
}

@DayNightPreview
@Composable
private fun ListHeaderPreview() {
    AppTheme(true) {
        ListHeader(title = "Essential Appetizers")
    }
}

@DayNightPreview
@Composable
private fun ListHeaderWithSubtitlePreview() {
    AppTheme(true) {
        ListHeader(
            title = "Essential Appetizers",
            subtitle = "Select items to start excellent meal"
        )
    }
}
