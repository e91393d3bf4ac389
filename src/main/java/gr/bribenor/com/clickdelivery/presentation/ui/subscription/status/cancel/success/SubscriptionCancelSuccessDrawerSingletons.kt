/*
 * Renders SubscriptionCancelSuccessDrawer inside AppTheme with a fixed sample end date and empty
 * callbacks, so the drawer can be previewed in the IDE without a host fragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.success

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme

@Preview
@Composable
private fun SubscriptionCancelSuccessDrawerPreview() {
    AppTheme {
        SubscriptionCancelSuccessDrawer(
            subscriptionEndDate = "10/12/2024",
            onDismissRequest = { },
            onBackToHomeClicked = { }
        )
    }
}
