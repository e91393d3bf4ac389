/*
 * Joins a list of ViewText values, resolved against the current resources, into one dot-separated
 * string and shows it in a Text that ellipsizes on overflow. The shown string is kept in state,
 * and after each layout the callback rewrites that state. Each rewrite recomposes and lays the
 * text out again.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import domain.combo.ViewText
import domain.combo.ViewTextString
import mapper3.toString
import com.bribenor.domain.extensions.joinWithDot

@Composable
fun DottedText(
    textResources: List<ViewText>,
    modifier: Modifier = Modifier,
    maxLines: Int = 1,
    style: TextStyle = MaterialTheme.typography.body1,
    color: Color = MaterialTheme.colors.primary
) {
    val text = textResources.map { it.toString(LocalContext.current.resources) }.joinWithDot(false)
    // Keyed on text, so new input resets the shown string before any layout adjustment runs.
    var dottedText by remember(text) { mutableStateOf(text) }
    val onTextLayout = remember(text) {
        { result: TextLayoutResult ->
            if (result.lineCount > 1) {
                // getLineEnd returns an exclusive end, so subtracting one gives the index of the
                // last visible character on the first line.
                val lineEnd = result.getLineEnd(0, true) - 1
                // A dot left at the end of the first line is replaced by a line break
                if (lineEnd > 0 && dottedText[lineEnd].toString() == "\u2022") {
                    val dotReplacement = "\n"
                    // Built from text rather than dottedText, so the repeat layout caused by this
                    // write produces the same value and the state settles. The range spans two
                    // characters: a bullet at index 7 and the character at index 8 become one line
                    // break.
                    dottedText = text.replaceRange(lineEnd..lineEnd + 1, dotReplacement).toString()
                }
            } else {
                // When everything fits on one line, trailing bullets are dropped from the joined
                // text.
                dottedText = text.trimEnd { it.toString() == "\u2022" }
            }
        }
    }
    Text(
        modifier = modifier,
        text = dottedText,
        maxLines = maxLines,
        style = style,
        color = color,
        overflow = TextOverflow.Ellipsis,
        onTextLayout = onTextLayout
    )
}


@Preview
@Composable
private fun DottedTextPreview() {
    DottedText(
        listOf(
            ViewTextString("10'"),
            ViewTextString("\u0395\u03bb\u03ac\u03c7\u03b9\u03c3\u03c4\u03b7 4\u20ac"),
            ViewTextString("Takeaway"),
            ViewTextString("Coupon"),
        )
    )
}
