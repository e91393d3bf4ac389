/*
 * Two previews of Search: one passes true to showBackButton along with a hint text, and the other
 * passes false with a short hint.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun DarkMode(hasInputValue: Boolean = true, inputValue: String = "user input text") =
    Search(showBackButton = hasInputValue, hint = inputValue)

@Preview
@Composable
private fun LightMode(hint: String = "hint") =
    Search(showBackButton = false, hint = hint)
