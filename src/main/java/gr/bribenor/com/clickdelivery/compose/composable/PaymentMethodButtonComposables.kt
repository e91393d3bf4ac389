/*
 * Previews PaymentMethodButton with and without a start icon, both using the same subtitle text
 * and a no-op click handler supplied through parameter defaults. The second preview leaves out
 * drawableRes, so the button falls back to its own default for that parameter.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.Drawables

@Preview
@Composable
private fun WithStartIcon(
    text: String = "\u03a0\u03c1\u03bf\u03c3\u03b8\u03ae\u03ba\u03b7 \u03ba\u03ac\u03c1\u03c4\u03b1\u03c2",
    @DrawableRes startIconId: Int? = Drawables.ic_credit_card,
    onClick: () -> Unit = {}
) = PaymentMethodButton(
    subtitle = text,
    drawableRes = startIconId,
    onClick = onClick
)

@Preview
@Composable
private fun WithoutStartIcon(
    text: String = "\u03a0\u03c1\u03bf\u03c3\u03b8\u03ae\u03ba\u03b7 \u03ba\u03ac\u03c1\u03c4\u03b1\u03c2",
    onClick: () -> Unit = {}
) = PaymentMethodButton(
    subtitle = text,
    onClick = onClick
)
