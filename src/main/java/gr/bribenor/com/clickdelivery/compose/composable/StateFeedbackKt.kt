/*
 * Draws a feedback block for a screen state: a Lottie animation in a fixed-size box centred at the
 * top, a centred message below it, then any content the caller adds, all in one column.
 * StateFeedback only lays these pieces out and holds no state of its own. The preview shows it
 * with a retry button passed as trailing content.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import android.content.res.Configuration
import androidx.annotation.RawRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.media.DynamicLottie
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

@Composable
fun StateFeedback(
    text: String,
    @RawRes resId: Int,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit = {}
) {
    Column(
        modifier = modifier
    ) {
        // The box keeps the animation at Dimens.feedbackLottieSize whatever the column width, and
        // centres it horizontally in the column.
        Box(
            modifier = Modifier.size(Dimens.feedbackLottieSize)
                .align(Alignment.CenterHorizontally)
        ) {
            DynamicLottie(
                assetId = resId,
                modifier = Modifier
                    .padding(horizontal = Dimens.SpacingScale.horizontalMedium)
                    .align(Alignment.Center)
            )
        }
        // fillMaxWidth with TextAlign.Center centres wrapped lines across the full column width,
        // not just across the text's own bounds.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = Dimens.SpacingScale.verticalLarge
                ),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onSurface
        )

        // Runs in the column's scope, so trailing content stacks under the message and can use
        // ColumnScope modifiers such as align.
        content()
    }
}

@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun StateWithDescriptionPreview() {
    AppTheme(true) {
        StateFeedback(
            resId = R.raw.error_state,
            text = "Come back later for more quality content"
        ) {
            // Bottom and side padding give the button margins inside the column and a gap below
            // it.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = Dimens.SpacingScale.verticalLarge,
                        start = Dimens.SpacingScale.horizontalLarge,
                        end = Dimens.SpacingScale.horizontalLarge,
                    ),
                onClick = { }
            ) {
                Text(stringResource(R.string.retry))
            }
        }
    }
}
