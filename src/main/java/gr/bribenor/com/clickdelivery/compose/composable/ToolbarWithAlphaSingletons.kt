/*
 * Holds reusable composable lambdas: lambda1 draws nothing, and lambda2 draws a toolbar.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import gr.bribenor.com.clickdelivery.StringResources

object ToolbarWithAlphaSingletons {
  internal val lambda1: @Composable () -> Unit = { }

  /**
   * Draws a StaticToolbar titled with the about_title string resource, with showText turned on.
   */
  internal val lambda2: @Composable () -> Unit = {
    StaticToolbar(
      title = stringResource(StringResources.about_title),
      showText = true,
    )
  }
}
