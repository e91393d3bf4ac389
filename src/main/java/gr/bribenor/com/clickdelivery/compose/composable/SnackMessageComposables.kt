/*
 * Two design-time previews of SnackMessage, each showing a sample error text and setting visible
 * from isInErrorState, which defaults to true.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview

object SnackMessageComposables {

    @Composable
    @Preview(showBackground = true)
    private fun PreviewSnackMessage(
        message: String = "Oops, something went wrong",
        isInErrorState: Boolean = true,
    ) {
        SnackMessage(
            text = message,
            visible = isInErrorState,
        )
    }

    @Composable
    @Preview(showBackground = true)
    private fun PreviewSnackMessageWithCustomTextStyle(
        message: String = "Oops, something went wrong",
        isInErrorState: Boolean = true,
    ) {
        // Same as the plain preview except that testStyle is passed the theme's body1 style made
        // bold, so the two previews can be compared side by side.
        SnackMessage(
            text = message,
            visible = isInErrorState,
            testStyle = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
        )
    }
}
