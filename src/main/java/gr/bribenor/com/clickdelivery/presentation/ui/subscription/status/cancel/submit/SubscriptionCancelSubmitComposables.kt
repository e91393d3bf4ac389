/*
 * Supplies the fixed parts of a subscription-cancel confirmation screen as composable lambdas: an
 * animation, a bold centered title, a lower-emphasis centered subtitle and a preview of the
 * drawer. The first three are extensions on LazyItemScope, so they can only be invoked inside a
 * lazy list item. Each is a getter, so every read builds a new lambda.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import gr.bribenor.com.clickdelivery.RawRes
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.media.DynamicLottie
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

// Static composable content used by the subscription cancel submit drawer and its preview.
object SubscriptionCancelSubmitComposables {

    /**
     * Modifier.size with a single value gives the animation equal width and height, taken from the
     * lottieSize entry in the CommentsDimens group.
     */
    val Lottie: @Composable LazyItemScope.() -> Unit
        get() = {
            DynamicLottie(
                assetId = RawRes.subscription_cancel_confirm,
                modifier = Modifier.size(Dimens.CommentsDimens.lottieSize)
            )
        }

    /**
     * Has no bottom padding, so the gap below the title comes from the Subtitle's top padding. Its
     * horizontal padding matches the Subtitle's, which keeps the two centered texts equally wide.
     */
    val Title: @Composable LazyItemScope.() -> Unit
        get() = {
            Text(
                text = stringResource(StringResources.subscription_cancel_submit_title),
                modifier = Modifier.padding(
                    start = Dimens.SpacingScale.horizontalMedium,
                    top = Dimens.SpacingScale.extraSmall,
                    end = Dimens.SpacingScale.horizontalMedium
                ),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.Bold
                )
            )
        }

    /**
     * The bottom padding sets the space between this text and the next item.
     */
    val Subtitle: @Composable LazyItemScope.() -> Unit
        get() = {
            Text(
                text = stringResource(StringResources.subscription_cancel_submit_subtitle),
                modifier = Modifier.padding(
                    start = Dimens.SpacingScale.horizontalMedium,
                    top = Dimens.SpacingScale.verticalSmall,
                    end = Dimens.SpacingScale.horizontalMedium,
                    bottom = Dimens.SpacingScale.verticalMedium
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }

    /**
     * Not scoped to LazyItemScope, so it can be called anywhere. The empty callbacks let the
     * drawer render without any navigation or state wiring.
     */
    val Preview: @Composable () -> Unit
        get() = {
            SubscriptionCancelSubmitDrawer(
                onSubscriptionCanceled = {},
                onDismissRequest = {}
            )
        }
}
