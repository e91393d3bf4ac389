/*
 * A multi-line comment input that keeps its own text state, seeded once from the trimmed initial
 * text, and reports that text to the caller. Edits arrive through BasicTextField's onValueChange,
 * which drops any edit that would exceed maxCharacters and then recomputes whether the hint shows.
 * A LaunchedEffect keyed on the text forwards the accepted text to onValueChanged. The IME action
 * is Done only for the last field in a form, and Done calls onCompleted with the current text. The
 * previews render the field in AppTheme with empty, disabled, filled, over-limit and line-limited
 * setups.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

@Composable
fun CommentTextField(
    hint: String,
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    lastInForm: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    maxCharacters: Int = Int.MAX_VALUE,
    onCompleted: (String) -> Unit = {},
    onValueChanged: (String) -> Unit = {},
) {
    // remember has no key, so the state is built only on first composition; later changes to the
    // text argument do not reset what the field shows.
    val input: MutableState<TextFieldValue> =
        remember { mutableStateOf(TextFieldValue(text.trim())) }
    // Kept as its own state and updated only in onValueChange, after the length check, so it
    // always follows the accepted text.
    val isHintVisible: MutableState<Boolean> = remember {
        mutableStateOf(input.value.text.isEmpty())
    }

    // Runs once after first composition with the initial text, then again whenever the text
    // changes; cursor or selection moves keep the same key and do not fire it.
    LaunchedEffect(key1 = input.value.text, block = {
        onValueChanged(input.value.text)
    })

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface, MaterialTheme.shapes.medium)
            .padding(Dimens.SpacingScale.medium),
        contentAlignment = Alignment.CenterStart
    ) {
        // Drawn before the text field, so the field is layered above the hint in the Box.
        if (isHintVisible.value) {
            Hint(text = hint, modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart))
        }
        // Selection handles and highlight use the primary color for this field only.
        CompositionLocalProvider(
            value = LocalTextSelectionColors.provides(
                TextSelectionColors(
                    handleColor = MaterialTheme.colors.primary,
                    backgroundColor = MaterialTheme.colors.primary
                )
            )
        ) {
            // A disabled field is also made read-only.
            BasicTextField(
                value = input.value,
                modifier = Modifier
                    .fillMaxWidth(),
                enabled = enabled,
                readOnly = !enabled,
                textStyle = MaterialTheme.typography.body1
                    .copy(color = MaterialTheme.colors.onSurface),
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Text,
                    imeAction = if (lastInForm) ImeAction.Done else ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        onCompleted(input.value.text)
                    }
                ),
                singleLine = false,
                maxLines = maxLines,
                minLines = minOf(4, maxLines),
                cursorBrush = SolidColor(value = MaterialTheme.colors.onSurface),
                onValueChange = {
                    if (it.text.length <= maxCharacters) {
                        // An edit that would exceed the limit is dropped whole, not cut: with
                        // maxCharacters 5 and "abcde" shown, typing "f" gives length 6 and the
                        // field keeps "abcde".
                        input.value = it
                    }
                    isHintVisible.value = input.value.text.isEmpty()
                },
            )
        }
    }
}

/**
 * Uses the same body1 style as the input, so the hint lines up with typed text, and wraps to at
 * most two lines before an ellipsis.
 */
@Composable
private fun Hint(text: String, modifier: Modifier= Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.body1,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}

@Preview
@Composable
private fun CommentTextFieldPreviewEmptyWithHint() {
    AppTheme {
        CommentTextField(
            hint = "Hint",
        )
    }
}

@Preview
@Composable
private fun CommentTextFieldPreviewDisabled() {
    AppTheme {
        CommentTextField(
            hint = "Hint",
            enabled = false
        )
    }
}

@Preview
@Composable
private fun CommentTextFieldPreviewWithText() {
    AppTheme {
        CommentTextField(
            hint = "Hint",
            text = "Some text"
        )
    }
}

/**
 * The initial text is not cut to maxCharacters, so all eight characters of "Exceeded" are shown
 * even though the limit is 5.
 */
@Preview
@Composable
private fun CommentTextFieldPreviewMaxLengthExceeded() {
    AppTheme {
        CommentTextField(
            hint = "Hint",
            text = "Exceeded",
            maxCharacters = 5
        )
    }
}

/**
 * The text spans five lines, so minOf(4, 2) gives minLines 2 and the field shows two lines.
 */
@Preview
@Composable
private fun CommentTextFieldPreviewMaxLines() {
    AppTheme {
        CommentTextField(
            hint = "Hint",
            text = "every\nword\non a\n\nnew line for the no to pass",
            maxLines = 2
        )
    }
}

/**
 * With maxLines 3, minLines becomes 3.
 */
@Preview
@Composable
private fun CommentTextFieldPreviewMaxLinesThree() {
    AppTheme {
        CommentTextField(
            hint = "Hint",
            text = "every\nword\non a\n\nnew line for the no to pass",
            maxLines = 3
        )
    }
}

/**
 * With maxLines 5, minLines stays at 4.
 */
@Preview
@Composable
private fun CommentTextFieldPreviewMaxLinesFive() {
    AppTheme {
        CommentTextField(
            hint = "Hint",
            text = "every\nword\non a\n\nnew line for the no to pass",
            maxLines = 5
        )
    }
}

@Preview
@Composable
private fun CommentTextFieldPreviewLargeHintText() {
    AppTheme {
        CommentTextField(
            hint = "This is a hint with a large text to use multiple lines",
            text = ""
        )
    }
}

/**
 * The text is not empty, so the hint is hidden from the first frame.
 */
@Preview
@Composable
private fun CommentTextFieldPreviewLargeHintWithFilledText() {
    AppTheme {
        CommentTextField(
            hint = "This is a hint with a large text to use multiple lines",
            text = "This is the content of the filled text"
        )
    }
}
