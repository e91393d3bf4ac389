/*
 * Shows a drawer that confirms an ended subscription and tells the user when it ends. The drawer
 * stacks an animation, a bold title, a subtitle with the end date and one action button in a
 * centred column. The composable keeps no state of its own. Dismissing the drawer and pressing the
 * button go to separate caller callbacks, so the caller decides what each one does.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.success

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.RawRes
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.CustomDrawer
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.SpacingStyle
import gr.bribenor.com.clickdelivery.compose.media.DynamicLottie
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanSelectionDrawer

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionCancelSuccessDrawer(
    subscriptionEndDate: String,
    onDismissRequest: () -> Unit,
    onBackToHomeClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Dismissal is passed straight to CustomDrawer through onDismissRequest, and nothing here
    // hides the drawer, so the caller must stop composing it.
    CustomDrawer(
        modifier = modifier,
        onDismissRequest = onDismissRequest
    ) {
        // Every child is centred horizontally, and the top padding sets the animation apart from
        // the drawer edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.SpacingScale.verticalLarge),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Plays the raw animation asset at a fixed size from Dimens.
            DynamicLottie(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(Dimens.CommentsDimens.lottieSize),
                assetId = RawRes.ef_time_out
            )
            // The title uses a bold copy of titleLarge and equal start and end padding, so centred
            // text stays balanced when it wraps.
            Text(
                modifier = Modifier.padding(
                    start = Dimens.SpacingScale.horizontalMedium,
                    top = Dimens.SpacingScale.extraSmall,
                    end = Dimens.SpacingScale.horizontalMedium
                ),
                text = stringResource(StringResources.subscription_cancel_success_title),
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center
            )
            // This overload of stringResource fills the format placeholders of the subtitle
            // resource with subscriptionEndDate.
            Text(
                modifier = Modifier.padding(
                    start = Dimens.SpacingScale.horizontalMedium,
                    top = Dimens.SpacingScale.verticalSmall,
                    end = Dimens.SpacingScale.horizontalMedium,
                ),
                text = stringResource(
                    StringResources.subscription_cancel_success_subtitle,
                    subscriptionEndDate
                ),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center
            )
            // The button only calls onBackToHomeClicked and does not call onDismissRequest.
            MainButton(
                title = stringResource(StringResources.subscription_cancel_success_cta_button),
                onClick = onBackToHomeClicked,
                modifier = Modifier.padding(top = Dimens.SpacingScale.verticalLarge),
                styleType = SpacingStyle.SPACING_WITHOUT_BORDER
            )
        }
    }
}

@Preview(apiLevel = 35, showBackground = true)
@Composable
private fun SubscriptionCancelSuccessDrawerPreview() {
    // The preview renders inside AppTheme with the dark colour scheme.
    AppTheme(darkTheme = true) {
        SubscriptionPlanSelectionDrawer(
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }
}
