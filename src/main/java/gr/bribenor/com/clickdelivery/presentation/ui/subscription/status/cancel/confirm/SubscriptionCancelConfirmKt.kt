/*
 * Asks the user to confirm cancelling a subscription inside a CustomDrawer, showing an animation,
 * a centred title and subtitle, then two stacked buttons in one column. The caller supplies both
 * outcomes as callbacks. The composable holds no state of its own, so showing or hiding it is up
 * to the caller. The first button goes to onDismissRequest, the same callback the drawer gets for
 * dismissal. Only the second button reaches onConfirmClicked.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm

import androidx.compose.material3.ExperimentalMaterial3Api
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
import gr.bribenor.com.clickdelivery.RawRes
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.CustomDrawer
import gr.bribenor.com.clickdelivery.compose.composable.MainButton
import gr.bribenor.com.clickdelivery.compose.composable.SpacingStyle
import gr.bribenor.com.clickdelivery.compose.media.DynamicLottie
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

/**
 * onDismissRequest is passed both to the drawer and to the first button, so a dismissal gesture
 * and that button have the same effect. The modifier parameter applies only to the drawer, while
 * the inner column always uses its own fixed modifier.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionCancelConfirmationDrawer(
    onConfirmClicked: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    CustomDrawer(modifier = modifier, onDismissRequest = onDismissRequest) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.SpacingScale.verticalLarge),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Centring is set twice, once by the column's horizontalAlignment and again by align
            // here. The animation's size comes from the CommentsDimens set rather than a value
            // local to this screen.
            DynamicLottie(
                RawRes.subscription_cancel_confirm,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(Dimens.CommentsDimens.lottieSize)
            )
            // The title gets only horizontal padding, so it sits directly under the animation.
            // Bold is layered on top of titleLarge by copying that style rather than defining a
            // new one.
            Text(
                modifier = Modifier
                    .padding(horizontal = Dimens.SpacingScale.horizontalMedium),
                text = stringResource(StringResources.subscription_cancel_confirmation_title),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
                textAlign = TextAlign.Center
            )

            // The subtitle adds a small top gap and uses the muted onSurfaceVariant colour, which
            // ranks it below the title.
            Text(
                modifier = Modifier
                    .padding(
                        start = Dimens.SpacingScale.horizontalMedium,
                        end = Dimens.SpacingScale.horizontalMedium,
                        top = Dimens.SpacingScale.verticalSmall,
                    ),
                text = stringResource(StringResources.subscription_cancel_confirmation_subtitle),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center
            )

            // Accepting keeps the subscription and dismisses; declining confirms the cancellation
            MainButton(
                modifier = Modifier
                    .padding(top = Dimens.SpacingScale.verticalLarge),
                title = stringResource(StringResources.subscription_cancel_confirmation_accept_button),
                onClick = onDismissRequest,
                styleType = SpacingStyle.SPACING_WITHOUT_BORDER
            )
            // This button has no modifier, so it follows the first one with no extra top padding.
            // Its surface background and onSurface text set it apart from the first button, which
            // keeps MainButton's own colours.
            MainButton(
                title = stringResource(StringResources.subscription_cancel_confirmation_decline_button),
                onClick = onConfirmClicked,
                styleType = SpacingStyle.SPACING_WITHOUT_BORDER,
                backgroundColor = MaterialTheme.colorScheme.surface,
                fontColor = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}


/**
 * Renders the drawer in dark theme with no-op callbacks, so tapping either button does nothing.
 */
@Composable
private fun SubscriptionCancelConfirmPreview() {
    AppTheme(darkTheme = true) {
        SubscriptionCancelConfirmationDrawer(
            onConfirmClicked = {},
            onDismissRequest = {}
        )
    }
}
