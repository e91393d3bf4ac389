/*
 * Renders a single-line form input whose hint floats between the field's centre and a caption
 * position, with a trailing action icon chosen by InputType. CustomInput holds the local state
 * (typed value, hint position, password visibility, error look) and syncs the value both ways: the
 * text parameter is copied in, and every change to the field's text is reported through
 * onValueChanged. The private helpers are plain mappings from InputType to keyboard type, masking,
 * enabled state, icon and trailing-button visibility. The previews show the component in its main
 * states in light and dark themes.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

/**
 * Preview of an empty field, so the hint sits centred.
 */
@PreviewLightDark
@Composable
@Suppress("UnusedPrivateMember")
private fun CustomInputTextPreview() {
    AppTheme {
        CustomInput(hint = "Input")
    }
}

@PreviewLightDark
@Composable
@Suppress("UnusedPrivateMember")
private fun CustomInputEmptyTextPreview() {
    AppTheme {
        CustomInput(hint = "Input", text = "Text")
    }
}

/**
 * Preview of a masked password with the show/hide toggle.
 */
@PreviewLightDark
@Composable
@Suppress("UnusedPrivateMember")
private fun CustomPasswordPreview() {
    AppTheme {
        CustomInput(hint = "Input", text = "Secret", inputType = InputType.PASSWORD)
    }
}

/**
 * Preview of the read-only drop-down variant with its arrow icon.
 */
@PreviewLightDark
@Composable
@Suppress("UnusedPrivateMember")
private fun CustomInputDropDownPreview() {
    AppTheme {
        CustomInput(hint = "Input", text = "Drop Down Menu", inputType = InputType.DROP_DOWN)
    }
}

/**
 * Preview with errorIndicatorOnly = false, so the error line is drawn below the field.
 */
@PreviewLightDark
@Composable
@Suppress("UnusedPrivateMember")
private fun CustomInputErrorPreview() {
    AppTheme {
        CustomInput(
            modifier = Modifier.background(MaterialTheme.colors.background),
            hint = "Disabled State",
            text = "Invalid Input",
            errorMessage = "This is an error",
            hasError = true,
            errorIndicatorOnly = false,
        )
    }
}

/**
 * Text field with a floating hint; the caller owns the value through text and onValueChanged,
 * while focus, masking and error styling stay local. hasError or a non-blank errorMessage gives
 * the error colours until the user edits the field.
 */
@Composable
fun CustomInput(
    hint: String,
    modifier: Modifier = Modifier,
    text: String = "",
    hasError: Boolean = false,
    errorMessage: String = "",
    errorIndicatorOnly: Boolean = true,
    lastInForm: Boolean = false,
    inputType: InputType = InputType.UNDEFINED,
    onValueChanged: (String) -> Unit = {},
    onCompleted: (String) -> Unit = {},
    onClicked: () -> Unit = {},
) {
    // Plain remember, so the starting hint position reads text only once; later changes to text
    // reach it through the effect below.
    var isHintInCaption by remember { mutableStateOf(text.isNotBlank()) }
    var isPasswordVisible by remember { mutableStateOf(false) }
    // The starting value is trimmed, so " a " begins as "a".
    var input by remember { mutableStateOf(TextFieldValue(text.trim())) }
    // Keyed on hasError, so a new hasError value resets the error look even after a user edit
    // cleared it. A change to errorMessage alone does not recompute this.
    var inErrorState by remember(hasError) { mutableStateOf(errorMessage.isNotBlank() || hasError) }

    // Copies an outside change of text into the field. copy keeps the current selection and
    // composition, and the hint moves to the caption when the new text is not blank.
    LaunchedEffect(text) {
        if (text != input.text) {
            input = input.copy(text = text.trim())
            isHintInCaption = text.isNotBlank()
        }
    }

    // Runs on first composition and after each change of the field text. Typing, the clear button
    // and the sync above all report the new text, and the first call passes the starting trimmed
    // text.
    LaunchedEffect(key1 = input.text) {
        onValueChanged(input.text)
    }

    // --- animations to achieve dynamic hint positioning when focused/unfocused ---
    val hintAlignment by animateHintAlignment(isHintInCaption)
    // In the error state the field background uses onError and the hint uses error.
    val bgColor by rememberUpdatedState(
        if (!inErrorState) {
            MaterialTheme.colors.surface
        } else {
            MaterialTheme.colors.onError
        }
    )
    val hintColor by rememberUpdatedState(
        if (!inErrorState) {
            MaterialTheme.colors.primary
        } else {
            MaterialTheme.colors.error
        }
    )

    // Leaves room above the typed text for the hint; with a blank hint the text sits centred with
    // no top gap.
    val textFieldTopPadding = if (hint.isNotBlank()) Dimens.SpacingScale.verticalMedium else 0.dp
    // Only a caption-sized hint gets a top gap, so a centred hint stays truly centred.
    val verticalSmallPadding = if (isHintInCaption) Dimens.SpacingScale.verticalSmall else 0.dp

    // Recomputed from the current text on each composition. For TEXT, "  " is blank and gives
    // false, while "a" gives true.
    var showTrailingButton = shouldShowTrailingButton(inputType, input.text)

    // UNDEFINED and DROP_DOWN are disabled and read-only, so a drop-down can only be opened from
    // its trailing arrow.
    val enabled = isEnabled(inputType)

    // --- content ---
    Column(
        modifier = modifier.widthIn(
            min = Dimens.FieldDimens.minWidth,
            max = Dimens.maxWidth,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Layers the hint and the text row in the same fixed-height rounded area so the hint can
        // overlap the text line.
        Box(
            modifier = Modifier
                .height(Dimens.FieldDimens.height)
                .background(bgColor, shape = MaterialTheme.shapes.small)
                .clip(MaterialTheme.shapes.small),
        ) {

            if (hint.isNotBlank()) {
                Hint(
                    modifier = Modifier
                        .padding(
                            start = Dimens.SpacingScale.horizontalMedium,
                            top = verticalSmallPadding,
                        )
                        .align(BiasAlignment(-1f, hintAlignment)),
                    hint = hint,
                    inCaption = isHintInCaption,
                    color = hintColor,
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Selection highlight and handles use the theme's secondary colour.
                CompositionLocalProvider(
                    LocalTextSelectionColors provides TextSelectionColors(
                        backgroundColor = MaterialTheme.colors.secondary,
                        handleColor = MaterialTheme.colors.secondary,
                    ),
                ) {
                    BasicTextField(
                        modifier = Modifier
                            .weight(weight = 1f)
                            .padding(
                                start = Dimens.SpacingScale.horizontalMedium,
                                top = textFieldTopPadding,
                            )
                            .align(Alignment.CenterVertically)
                            .onFocusChanged {
                                // Moves the hint to the caption while focused, and keeps it there
                                // after focus is lost only when text remains. For example,
                                // focusing an empty field and leaving it brings the hint back to
                                // the centre.
                                isHintInCaption =
                                    it.isFocused || (!it.isFocused && input.text.isNotBlank())
                            },
                        value = input,
                        onValueChange = { newValue ->
                            inErrorState = false
                            showTrailingButton = shouldShowTrailingButton(
                                inputType = inputType,
                                text = newValue.text,
                            )
                            input = newValue
                            isHintInCaption = true
                        },
                        enabled = enabled,
                        readOnly = !enabled,
                        textStyle = MaterialTheme.typography.subtitle1.copy(
                            color = MaterialTheme.colors.onSurface,
                            fontWeight = FontWeight.Normal,
                            lineHeight = Dimens.FontSizes.medium,
                        ),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = inputType.toKeyboardType(),
                            imeAction = if (lastInForm) ImeAction.Done else ImeAction.Next,
                        ),
                        keyboardActions = KeyboardActions(onDone = { onCompleted(input.text) }),
                        singleLine = true,
                        visualTransformation = getVisualTransformation(
                            inputType = inputType,
                            isPasswordVisible = isPasswordVisible,
                        ),
                        cursorBrush = SolidColor(MaterialTheme.colors.primary),
                    )
                }

                if (showTrailingButton) {
                    TrailingIcon(
                        inputType = inputType,
                        isPasswordVisible = isPasswordVisible,
                    ) {
                        // The same button does a different job for each type. For a password it
                        // flips masking, for text-like types it clears the value, and for a
                        // drop-down it hands off to onClicked.
                        when (inputType) {
                            InputType.PASSWORD -> {
                                isPasswordVisible = !isPasswordVisible
                            }

                            InputType.TEXT,
                            InputType.EMAIL,
                            InputType.NUMBER,
                            -> {
                                // Clearing goes through input, so onValueChanged receives "". The
                                // hint position is left as it is.
                                input = TextFieldValue("")
                            }

                            InputType.DROP_DOWN -> {
                                onClicked()
                            }

                            // Not reached in practice, because shouldShowTrailingButton returns
                            // false for UNDEFINED.
                            InputType.UNDEFINED -> Unit
                        }
                    }
                }
            }
        }

        // --- show errors based on info layout scheme ---
        if (!errorIndicatorOnly) {
            ErrorText(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(vertical = Dimens.SpacingScale.verticalExtraSmall),
                text = errorMessage,
            )
        }
    }
}

/**
 * Single-line error message in caption style and the theme error colour, cut off with an ellipsis.
 */
@Composable
private fun ErrorText(
    text: String,
    modifier: Modifier = Modifier,
) {
    //proxy to default caption style
    Text(
        modifier = modifier,
        text = text,
        color = MaterialTheme.colors.error,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = captionTextStyle(),
    )
}

/**
 * Hint label whose size follows the caption state; the caller supplies the colour and the animated
 * alignment.
 */
@Composable
private fun Hint(
    hint: String,
    inCaption: Boolean,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Text(
        modifier = modifier,
        text = hint,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = getHintTextStyle(inCaption),
    )
}

/**
 * Clickable icon sized to the minimum touch area. It draws nothing for UNDEFINED or when no icon
 * resource maps to the type.
 */
@Composable
private fun TrailingIcon(
    inputType: InputType,
    isPasswordVisible: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    if (inputType == InputType.UNDEFINED) return

    val iconResource = getIconResource(inputType, isPasswordVisible)

    iconResource?.let {
        Box(
            modifier = modifier
                .size(Dimens.minTouchableAreaSize)
                .singleClick { onClick() },
        ) {
            // The Pair holds the drawable first and the accessibility string second.
            Icon(
                modifier = modifier.padding(Dimens.minTouchableAreaPadding),
                painter = painterResource(id = iconResource.first),
                contentDescription = stringResource(id = it.second),
                tint = MaterialTheme.colors.primary,
            )
        }
    }
}

/**
 * Animates between the two bias targets so the hint slides instead of jumping when the caption
 * state flips.
 */
@Composable
private fun animateHintAlignment(isHintInCaption: Boolean): State<Float> {
    return animateFloatAsState(
        targetValue = if (isHintInCaption) -1f else 0f,
        label = "alignmentAnimation",
    )
}

/**
 * Small, medium-weight body1 style shared by the error text and the caption hint.
 */
@Composable
private fun captionTextStyle(): TextStyle {
    return MaterialTheme.typography.body1.copy(
        fontSize = Dimens.FontSizes.extraSmall,
        fontWeight = FontWeight.Medium,
    )
}

/**
 * The caption hint uses the caption style, while the centred hint uses medium-size, normal-weight
 * body1.
 */
@Composable
private fun getHintTextStyle(inCaption: Boolean): TextStyle {
    return if (inCaption) {
        captionTextStyle()
    } else {
        MaterialTheme.typography.body1.copy(
            fontSize = Dimens.FontSizes.medium,
            fontWeight = FontWeight.Normal,
        )
    }
}

/**
 * Maps a type to a drawable and a content-description string resource. Password swaps the pair by
 * visibility, text-like types share the clear icon, and UNDEFINED has none.
 */
private fun getIconResource(inputType: InputType, isPasswordVisible: Boolean): Pair<Int, Int>? {
    return when (inputType) {
        InputType.PASSWORD -> {
            if (isPasswordVisible) {
                Drawables.ic_password_show to
                        StringResources.accessibility_show_password
            } else {
                Drawables.ic_password_hide to
                        StringResources.accessibility_hide_password
            }
        }

        InputType.TEXT,
        InputType.EMAIL,
        InputType.NUMBER,
        -> {
            Drawables.ic_close_16dp to StringResources.accessibility_clear_text
        }

        InputType.DROP_DOWN -> {
            Drawables.ic_arrow_down to StringResources.accessibility_dropdown
        }

        InputType.UNDEFINED -> null
    }
}

/**
 * Masks characters only for a password while it is hidden. All other types, and a revealed
 * password, show raw text.
 */
private fun getVisualTransformation(
    inputType: InputType,
    isPasswordVisible: Boolean,
): VisualTransformation {
    return if (inputType == InputType.PASSWORD && !isPasswordVisible)
        PasswordVisualTransformation()
    else
        VisualTransformation.None
}

private fun isEnabled(inputType: InputType): Boolean {
    return inputType != InputType.UNDEFINED && inputType != InputType.DROP_DOWN
}

/**
 * Password and drop-down always show their button. Text-like types show it only when there is
 * non-blank text to clear.
 */
private fun shouldShowTrailingButton(
    inputType: InputType,
    text: String,
): Boolean {
    return when (inputType) {
        InputType.PASSWORD,
        InputType.DROP_DOWN,
        -> {
            true
        }

        InputType.TEXT,
        InputType.EMAIL,
        InputType.NUMBER,
        -> {
            text.isNotBlank()
        }

        InputType.UNDEFINED -> false
    }
}

/**
 * Picks the soft keyboard layout for the type. DROP_DOWN and UNDEFINED fall back to Unspecified
 * because their field does not accept typing.
 */
private fun InputType.toKeyboardType(): KeyboardType {
    return when (this) {
        InputType.TEXT -> KeyboardType.Text
        InputType.EMAIL -> KeyboardType.Email
        InputType.NUMBER -> KeyboardType.Number
        InputType.PASSWORD -> KeyboardType.Password
        InputType.DROP_DOWN,
        InputType.UNDEFINED,
        -> KeyboardType.Unspecified
    }
}
