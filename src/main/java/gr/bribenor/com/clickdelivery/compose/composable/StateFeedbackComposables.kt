/*
 * A single design-time preview of StateFeedback that pairs a sample error text with the raw
 * resource RawRes.empty_state_v2.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.RawRes

object StateFeedbackComposables {

    @Composable
    @Preview(showBackground = true)
    private fun PreviewStateFeedbackMessage() {
        StateFeedback(
            text = "Something went wrong",
            resId = RawRes.empty_state_v2,
        )
    }
}
