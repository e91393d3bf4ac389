/*
 * Renders ContentLimitedResources in the Compose preview pane with default arguments.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun ContentLimitedResourcesPreview() =
    ContentLimitedResources()
