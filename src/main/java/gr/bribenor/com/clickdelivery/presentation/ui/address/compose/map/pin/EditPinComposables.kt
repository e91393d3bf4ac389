/*
 * Groups composable lambdas, held as function-typed values, for the edit-pin map screen. The
 * region label runs with a ColumnScope receiver and lays out one full-width row: an animation
 * sized by the marker dimensions, then a bold title above a two-line tip. The other two values
 * only forward to EditPinScreenContent and MapTooltip, so they draw whatever those composables
 * draw.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.text.style.TextOverflow
import gr.bribenor.com.clickdelivery.RawRes
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.media.DynamicLottie
import gr.bribenor.com.clickdelivery.compose.theme.Dimens.MarkerDimens
import gr.bribenor.com.clickdelivery.compose.theme.Dimens.SpacingScale

object EditPinComposables {

  /**
   * The ColumnScope receiver means this lambda can only be invoked inside a Column's content
   * block, and the row centres the animation and the text block vertically against each other.
   */
  val RenderRegionVerifiedLabel: @Composable ColumnScope.() -> Unit = {
    Row(
      modifier = Modifier.fillMaxWidth(),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // Padding is applied before size, so the medium horizontal spacing is added around the fixed
      // animation size rather than taken out of it.
      DynamicLottie(
        assetId = RawRes.tooltip_illustration,
        modifier =
          Modifier
            .padding(SpacingScale.horizontalMedium)
            .size(
              width = MarkerDimens.lottieWidth,
              height = MarkerDimens.lottieHeight
            )
      )

      Column(
        modifier = Modifier.padding(end = SpacingScale.horizontalMedium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        Text(
          text = stringResource(StringResources.edit_pin),
          style =
            MaterialTheme.typography.titleMedium.copy(
              fontWeight = FontWeight.Bold
            ),
          color = MaterialTheme.colorScheme.onSurface
        )
        // The tip is capped at two lines with an ellipsis, so long text is cut off instead of
        // making the row taller.
        Text(
          text = stringResource(StringResources.address_map_verification_tip),
          modifier = Modifier.padding(top = SpacingScale.verticalExtraSmall),
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          overflow = TextOverflow.Ellipsis,
          maxLines = 2,
          style = MaterialTheme.typography.bodySmall
        )
      }
    }
  }

  val RenderMapVerificationForm: @Composable () -> Unit = {
    EditPinScreenContent()
  }

  val RenderMapTooltip: @Composable () -> Unit = {
    MapTooltip()
  }
}
