/*
 * Holds reusable composable lambdas: lambda1 draws nothing, and lambda2 draws a StaticToolbar.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import gr.bribenor.com.clickdelivery.StringResources

object StaticToolbarSingletons {
  internal val lambda1: @Composable () -> Unit = { }

  /**
   * Titles the toolbar with the about_title string resource and turns showText on.
   */
  internal val lambda2: @Composable () -> Unit = {
    StaticToolbar(
      title = stringResource(StringResources.about_title),
      showText = true,
    )
  }
}
