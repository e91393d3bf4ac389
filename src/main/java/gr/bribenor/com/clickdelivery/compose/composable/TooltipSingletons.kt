/*
 * Holds two reusable composable lambdas, where lambda2 renders a Tooltip whose content is
 * lambda1's text.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object TooltipSingletons {
  /**
   * Takes a BoxScope receiver so it fits Tooltip's content slot; the color override replaces
   * bodyMedium's color with onSurface.
   */
  internal val lambda1: @Composable BoxScope.() -> Unit = {
    Text(
      text = "tooltip",
      style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
    )
  }

  /**
   * Passes lambda1 as content, so editing lambda1 changes this tooltip.
   */
  internal val lambda2: @Composable () -> Unit = {
    Tooltip(
      content = lambda1,
    )
  }
}
