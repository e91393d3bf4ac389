/*
 * Renders a search bar: a rounded surface box holding a row with a leading back or search icon, a
 * single-line text field that shows a hint while empty, and a clear icon while the text is not
 * blank. Typed text lives in saveable state. A LaunchedEffect keyed on that text debounces changes
 * before passing them to onTermChanged. The Enter key or the keyboard Done action passes the
 * current text straight to onCompleted. When disabled, the field is read-only and taps on the bar
 * go to onClicked, so the bar works as a button.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import kotlinx.coroutines.delay

@Composable
internal fun Hint(
    term: String,
    hint: String,
    modifier: Modifier = Modifier
) {
    // Any non-empty term hides the hint, even one made only of spaces, while the clear button
    // below checks isNotBlank; so "  " shows neither hint nor clear icon.
    if (term.isEmpty())
        Text(
            text = hint,
            modifier = modifier,
            color = MaterialTheme.colors.onSurface,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.body1
        )
}

@Composable
fun Search(
    showBackButton: Boolean,
    modifier: Modifier = Modifier,
    hint: String = "",
    enabled: Boolean = true,
    requestFocus: Boolean = true,
    debounceMillis: Long = 300,
    onBackClicked: () -> Unit = {},
    onClicked: () -> Unit = {},
    onTermChanged: (term: String) -> Unit = {},
    onCompleted: (term: String) -> Unit = {}
) {
    // Kept as separate state rather than derived from term; only onValueChange and the clear click
    // update it, and rememberSaveable keeps it across recreation.
    var showClearButton by rememberSaveable { mutableStateOf(false) }
    // TextFieldValue.Saver restores the selection and cursor as well as the text.
    var term: TextFieldValue by rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(""))
    }
    // Lets the running effect call the newest callback without restarting when the caller passes a
    // new lambda instance.
    val currentOnTermChange by rememberUpdatedState(onTermChanged)
    // Keyed on the text only, so moving the cursor does not restart it. Each new text cancels the
    // pending delay: typing "a", "ab", "abc" within 300 ms reports only "abc". The first
    // composition reports "" at once.
    LaunchedEffect(term.text) {
        // An empty term is reported right away, without debouncing
        val debounce = if (term.text.isEmpty()) 0L else debounceMillis
        if (debounce > 0) delay(debounce)
        currentOnTermChange(term.text)
    }

    val focusRequester = remember { FocusRequester() }
    // Runs on first composition and whenever requestFocus changes; with the default true, the
    // field takes focus as soon as it appears.
    LaunchedEffect(requestFocus) {
        if (requestFocus) focusRequester.requestFocus() else focusRequester.freeFocus()
    }

    val shape = MaterialTheme.shapes.medium
    // The caller's modifier comes first in the chain. Clipping after the background keeps the
    // click handlers below inside the shape.
    val boxModifier = modifier.run {
        fillMaxWidth()
            .height(Dimens.minHeight)
            .background(color = MaterialTheme.colors.surface, shape = shape)
            .clip(shape)
    }

    Box(
        modifier = boxModifier.run {
            // The handler is attached only while the bar is disabled, so a read-only bar forwards
            // taps to onClicked.
            singleClick(enabled = !enabled, ripple = false) {
                if (!enabled) onClicked()
            }
        },
        contentAlignment = Alignment.CenterStart
    ) {
        Row(modifier = Modifier.fillMaxHeight().align(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {

            StartButton(showBackButton) {
                onBackClicked()
            }
            CompositionLocalProvider(
                LocalTextSelectionColors provides TextSelectionColors(
                    handleColor = MaterialTheme.colors.primary,
                    backgroundColor = MaterialTheme.colors.primary,
                )
            ) {
                BasicTextField(
                    value = term,
                    onValueChange = {
                        showClearButton = it.text.isNotBlank()
                        term = it
                    },
                    modifier = Modifier.run {
                        // Takes the width left between the start icon and the clear button, and
                        // carries the same disabled-state click handler as the outer box.
                        weight(1f)
                            .singleClick(enabled = !enabled, ripple = false) {
                                if (!enabled) onClicked()
                            }
                            .focusRequester(focusRequester)
                            .onKeyEvent {
                                // Both the down and up events of Enter return true, so the key is
                                // consumed, but only ACTION_DOWN calls onCompleted, which fires
                                // once per press. Other keys return false and pass on. The text is
                                // sent without waiting for the debounce.
                                if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
                                    if (it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN)
                                        onCompleted(term.text)
                                    true
                                } else false
                            }
                    },
                    enabled = enabled,
                    readOnly = !enabled,
                    textStyle = MaterialTheme.typography.body1.copy(
                        color = MaterialTheme.colors.onSurface,
                        lineHeight = Dimens.FontSizes.medium
                    ),
                    keyboardActions = KeyboardActions(onDone = {
                        onCompleted(term.text)
                    }),
                    singleLine = true,
                    cursorBrush = SolidColor(MaterialTheme.colors.onSurface),
                    decorationBox = { innerTextField ->
                        innerTextField.invoke()
                        Hint(term = term.text, hint = hint)
                    }
                )
            }

            // Clearing sets an empty TextFieldValue, which the effect above reports at once
            // without delay.
            if (showClearButton) {
                ClearButton(
                    Modifier
                        .padding(horizontal = Dimens.SpacingScale.horizontalMedium)
                        .singleClick(enabled = true, onClick = {
                            term = TextFieldValue("")
                            showClearButton = false
                        }))
            }
        }
    }
}

/**
 * Only the back arrow is clickable; the search icon shown otherwise has no click handler and
 * ignores onClicked.
 */
@Composable
private fun StartButton(showBackButton: Boolean, onClicked: () -> Unit) {
    if (showBackButton) {
        Icon(
            painter = painterResource(Drawables.ic_arrow_left_gray),
            contentDescription = stringResource(StringResources.accessibility_back),
            modifier = Modifier
                .padding(horizontal = Dimens.SpacingScale.horizontalMedium)
                .singleClick(enabled = true, onClick = { onClicked() }),
            tint = MaterialTheme.colors.onSurface
        )
    } else {
        Icon(
            painter = painterResource(Drawables.ic_search_gray_16dp),
            contentDescription = stringResource(StringResources.accessibility_search),
            modifier = Modifier.padding(horizontal = Dimens.SpacingScale.horizontalMedium),
            tint = MaterialTheme.colors.onSurface
        )
    }
}

/**
 * Has no click behaviour of its own; the caller supplies it through the modifier.
 */
@Composable
private fun ClearButton(modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(Drawables.ic_close_16dp),
        contentDescription = stringResource(StringResources.accessibility_clear),
        modifier = modifier,
        tint = MaterialTheme.colors.onSurface
    )
}

@Preview
@Composable
private fun SearchHintPreview() = AppTheme(darkTheme = true) {
    Search(showBackButton = false, hint = "Search...")
}

@Preview
@Composable
private fun SearchColorsPreview() = AppTheme(darkTheme = true) {
    // The given height comes before the internal height(Dimens.minHeight) in the chain.
    Search(
        showBackButton = false,
        hint = "Search...",
        modifier = Modifier.height(Dimens.minHeight)
    )
}
