/*
 * Previews RoundedButton with the back-button icon; the named argument iconRes sends the call to
 * another overload rather than back into this function.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.Drawables

@Preview
@Composable
private fun RoundedButton(
    @DrawableRes id: Int = Drawables.ic_back_button
) = RoundedButton(
    iconRes = id
)
