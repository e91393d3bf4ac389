/*
 * A composite text field that puts an EditText, a hint label, a trailing button and an error label
 * into one FrameLayout and configures them from XML attributes. The init block reads the
 * attributes first and then attaches the text, focus and IME listeners. The input type chosen
 * there decides what the trailing button does: clear the text, toggle password masking, or open a
 * drop-down through a stored callback. The inErrorState flag is shared state; showError and
 * clearError change it, and handleColors turns it into hint and background colors, including after
 * every hint move.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.ui.binding.CustomInputBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StyleRes
import gr.bribenor.com.clickdelivery.StyleableResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.utils.extensions.clear
import gr.bribenor.com.clickdelivery.utils.extensions.fadeInView
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import theme.ThemeHelper

class CustomInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Durations are in milliseconds: the hint move uses HINT_ANIMATION_DURATION and the error
         * fade-in uses TEXT_ANIMATION_DURATION.
         */
        private const val HINT_ANIMATION_DURATION = 120L
        private const val TEXT_ANIMATION_DURATION = 400L
    }

    private val binding = CustomInputBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Default error text read from the customTextInputError attribute; it is null when the
     * attribute is absent or when no attributes were passed.
     */
    private var errorMessage: String? = null
    private var inErrorState = false
    /**
     * Tracks whether the password is currently unmasked so the button click knows which way to
     * toggle; losing focus resets it to false.
     */
    private var passwordVisible = false
    private var internalInputType = InputType.UNDEFINED

    /**
     * Invoked only by the drop-down clickable area; while it is null, taps on a drop-down do
     * nothing.
     */
    private var callback: (() -> Unit)? = null
    private var imeActionCallback: (() -> Unit)? = null

    init {
        setupView(attrs)
        setupListeners()
    }

    /**
     * Colors come from theme attributes, so they follow the active theme; error state uses red
     * hint text and an error background tint.
     */
    private fun handleColors() {
        binding.run {
            if (inErrorState) {
                customInputHint.setTextColor(
                    ThemeHelper.getThemeColor(
                        context,
                        ColorResources.colorTextRed
                    )
                )
                customInputContainer.backgroundTintList = ColorStateList.valueOf(
                    ThemeHelper.getThemeColor(context, ColorResources.editTextErrorBg)
                )
            } else {
                customInputHint.setTextColor(
                    ThemeHelper.getThemeColor(
                        context,
                        ColorResources.colorTextSecondary
                    )
                )
                customInputContainer.backgroundTintList = ColorStateList.valueOf(
                    ThemeHelper.getThemeColor(context, ColorResources.colorSecondaryBackground)
                )
            }
        }
    }

    private fun hidePassword() {
        binding.run {
            customInputButton.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    Drawables.ic_password_hide
                )
            )
            customInputEditText.transformationMethod = PasswordTransformationMethod.getInstance()
            // Changing the transformation method moves the cursor, so it is put back at the end of
            // the current text.
            customInputEditText.text?.let { customInputEditText.setSelection(it.length) }
        }
    }

    /**
     * Move hint text view.
     *
     * @param hintUp - When true the hint moves to the top of the input with the caption style,
     * otherwise it goes back inside the input with the default style.
     * @param animate - Whether the move is animated. True by default.
     */
    private fun moveHint(hintUp: Boolean, animate: Boolean = true) {
        binding.run {
            if (animate) {
                val transition = AutoTransition().apply {
                    setDuration(HINT_ANIMATION_DURATION)
                    setInterpolator(LinearInterpolator())
                }
                // The delayed transition must begin before applyTo below so that the constraint
                // change is captured and animated.
                TransitionManager.beginDelayedTransition(customInputRoot, transition)
            }
            // Cloning copies the current constraints, so only the hint's bottom anchor and top
            // margin change.
            val constraintSet = ConstraintSet().apply { clone(customInputRoot) }
            if (hintUp) {
                TextViewCompat.setTextAppearance(customInputHint, StyleRes.CustomInput_Hint_Caption)
                constraintSet.clear(ViewIds.custom_input_hint, ConstraintSet.BOTTOM)
                val hintYOffset =
                    resources.getDimensionPixelOffset(DimensionResourceIds.generic_extra_small_spacing)
                constraintSet.setMargin(ViewIds.custom_input_hint, ConstraintSet.TOP, hintYOffset)
            } else {
                TextViewCompat.setTextAppearance(customInputHint, StyleRes.CustomInput_Hint_Default)
                constraintSet.setMargin(ViewIds.custom_input_hint, ConstraintSet.TOP, 0)
                constraintSet.connect(
                    ViewIds.custom_input_hint,
                    ConstraintSet.BOTTOM,
                    ViewIds.custom_input_container,
                    ConstraintSet.BOTTOM
                )
            }
            // Setting a text appearance can replace the hint color from the style, so the state
            // colors are applied again afterwards.
            handleColors()
            constraintSet.applyTo(customInputRoot)
        }
    }

    private fun setupClearTextButton() {
        binding.run {
            customInputButton.setImageDrawable(
                ContextCompat.getDrawable(
                    customInputButton.context,
                    Drawables.ic_action_close_12dp
                )
            )
            // Clearing fires onTextChanged, which hides this button and keeps the error state as
            // it was; focus is requested so the user can type again at once.
            customInputButton.singleClick {
                customInputEditText.clear()
                customInputEditText.requestFocus()
            }
        }
    }

    private fun setupDropDownButton() {
        binding.run {
            customInputButton.setImageDrawable(
                ContextCompat.getDrawable(
                    customInputButton.context,
                    Drawables.ic_arrow_down
                )
            )
            customInputButton.visibility = View.VISIBLE
            // The EditText is disabled and unfocusable so that taps reach the clickable area
            // rather than opening the keyboard.
            customInputEditText.apply {
                isEnabled = false
                isFocusable = false
            }
            customInputClickableArea.apply {
                isFocusable = true
                isClickable = true
            }
            customInputClickableArea.singleClick {
                callback?.invoke()
            }
        }
    }

    /**
     * A null hint leaves whatever text the layout already gives the hint view.
     */
    private fun setupHint(hint: String?) {
        hint?.let {
            binding.customInputHint.text = it
        }
    }

    private fun setupImeActionListener() {
        // Returns true, consuming the event, for Done and for any non-null action that equals the
        // action bits of the configured imeOptions; for example, after
        // setOnImeActionListener(IME_ACTION_SEARCH), Search runs the callback, while IME_NULL from
        // a hardware Enter key is passed on.
        binding.customInputEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId != EditorInfo.IME_NULL &&
                actionId == (binding.customInputEditText.imeOptions and EditorInfo.IME_MASK_ACTION)
            ) {
                imeActionCallback?.invoke()
                true
            } else {
                false
            }
        }
    }

    private fun setupInputType(type: Int) {
        // The mapped type picks the branch, but the text types pass the raw attribute value
        // through as the EditText inputType.
        internalInputType = type.toInternalInputType()
        binding.customInputEditText.apply {
            when (internalInputType) {
                InputType.TEXT, InputType.NUMBER, InputType.TEXT_EMAIL_ADDRESS -> {
                    inputType = type
                    setupClearTextButton()
                }

                InputType.TEXT_PASSWORD -> {
                    inputType = type
                    setupShowPasswordButton()
                }

                InputType.CUSTOM_DROP_DOWN -> {
                    inputType = android.text.InputType.TYPE_NULL
                    setupDropDownButton()
                }

                // With no recognised type, the field accepts no input, cannot take focus, and gets
                // no button behavior.
                InputType.UNDEFINED -> {
                    inputType = android.text.InputType.TYPE_NULL
                    isFocusable = false
                }
            }
        }
    }

    private fun setupListeners() {
        setupOnTextChangeListener()
        setupOnFocusChangedListener()
        setupImeActionListener()
    }

    private fun setupMaxLength(maxLength: Int) {
        if (maxLength > 0) {
            binding.customInputEditText.apply {
                // The length filter is appended, so any existing filters stay; a value of 0 (the
                // default) or below adds no limit.
                filters += InputFilter.LengthFilter(maxLength)
            }
        }
    }

    private fun setupOnFocusChangedListener() {
        // The hint only follows focus while the field is empty; once there is text it stays up
        // even after focus leaves.
        binding.customInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if (binding.customInputEditText.text.isNullOrEmpty()) {
                moveHint(hasFocus)
            }
            // Leaving a password field masks it again, so the password is never left visible on an
            // unfocused field.
            if (!hasFocus && internalInputType == InputType.TEXT_PASSWORD) {
                hidePassword()
                passwordVisible = false
            }
        }
    }

    private fun setupOnTextChangeListener() {
        binding.run {
            customInputEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    /** Overriding this method is useless for this listener's logic. */
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The trailing button is shown only while there is text; this applies to every
                    // input type, including the password and drop-down buttons.
                    val hasText = s?.let { it.length > 0 } ?: false
                    customInputButton.visibility = if (hasText) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    hasText.let {
                        // Typing any character clears a shown error; emptying the field does not
                        // restore it.
                        if (it) clearError()
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    /** Overriding this method is useless for this listener's logic. */
                }
            })
        }
    }

    private fun setupShowPasswordButton() {
        binding.run {
            customInputButton.apply {
                // The field starts masked with the hidden icon so that it matches passwordVisible
                // being false.
                hidePassword()
                singleClick {
                    if (!passwordVisible) {
                        showPassword()
                    } else {
                        hidePassword()
                    }
                    passwordVisible = !passwordVisible
                }
            }
        }
    }

    private fun setupView(attrs: AttributeSet?) {
        // With no attributes nothing is configured: the type stays UNDEFINED, with no hint, limit
        // or default error.
        attrs?.let {
            val styledAttributes = context.obtainStyledAttributes(
                it,
                StyleableResources.CustomInputView,
            )

            // The default is the raw 101, which the hex mapping turns into 65; that matches no
            // entry, so the field falls back to UNDEFINED.
            val type = InputType.UNDEFINED.value
            setupInputType(
                styledAttributes.getInt(
                    StyleableResources.CustomInputView_customTextInputType,
                    type
                )
            )
            setupHint(styledAttributes.getString(StyleableResources.CustomInputView_customTextInputHint))
            setupMaxLength(styledAttributes.getInt(StyleableResources.CustomInputView_customTextInputMaxLength, 0))
            errorMessage = styledAttributes.getString(StyleableResources.CustomInputView_customTextInputError)

            // The typed array is recycled only after every attribute has been read from it.
            styledAttributes.recycle()
        }
    }

    /**
     * Show default error text.
     *
     * @param errorText - Set a custom error message or edit the default one. Will display the
     * default error message when param is not provided.
     * @param applyStateChangeOnly False by default. When set to true only the error state and
     * colors are applied and no error message is shown.
     */
    fun showError(errorText: String? = errorMessage, applyStateChangeOnly: Boolean = false) {
        // The state and colors are set before the early return, so applyStateChangeOnly still
        // turns the field red.
        inErrorState = true
        handleColors()
        if (applyStateChangeOnly) {
            return
        }
        // The default argument is read from errorMessage at call time; with no text, only the
        // colors change.
        errorText?.let {
            binding.customInputErrorView.apply {
                text = it
                fadeInView(TEXT_ANIMATION_DURATION)
                // The error is announced so that screen reader users hear it without moving focus
                // to the label.
                announceForAccessibility(this.text)
            }
        }
    }

    private fun showPassword() {
        binding.run {
            customInputButton.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    Drawables.ic_password_show
                )
            )
            // Single-line transformation shows the plain characters while keeping the field on one
            // line.
            customInputEditText.transformationMethod =
                SingleLineTransformationMethod.getInstance()
            customInputEditText.text?.let { customInputEditText.setSelection(it.length) }
        }
    }

    // The attribute value is read back through its hex digits before it is matched.
    private fun Int.toInternalInputType(): InputType {
        val parsedValue = Integer.toHexString(this).toInt()
        // Example: a raw value of 0x100 (256) gives the string "100", which matches
        // CUSTOM_DROP_DOWN; a value with no entry gives UNDEFINED.
        return InputType.values().firstOrNull { it.value == parsedValue } ?: InputType.UNDEFINED
    }

    fun clearError() {
        inErrorState = false
        handleColors()
        // The error label is removed from layout with GONE; showError fades it in again.
        binding.customInputErrorView.visibility = View.GONE
    }

    /**
     * Exposes the inner EditText so callers can attach their own listeners or filters.
     */
    fun getEditTextView(): EditText = binding.customInputEditText

    fun getText(): String {
        // Returns an empty string, never null, when the EditText has no text.
        return binding.customInputEditText.text?.toString().orEmpty()
    }

    /**
     * This takes a Kotlin lambda, so it is an overload rather than an override of
     * View.setOnClickListener, and it only feeds the drop-down click.
     */
    fun setOnClickListener(callback: () -> Unit) {
        this.callback = callback
    }

    fun setOnImeActionListener(imeOpts: Int = EditorInfo.IME_ACTION_DONE, imeActionCallback: () -> Unit) {
        binding.customInputEditText.run {
            // The imeOptions set here are what the editor action listener compares incoming
            // actions against.
            imeOptions = imeOpts
            this@CustomInputView.imeActionCallback = imeActionCallback
        }
    }

    fun setText(text: String?) {
        // Null or blank text is ignored, so this cannot clear the field; non-blank text fires
        // onTextChanged, which shows the button and clears any error.
        if (text.isNullOrBlank().not()) {
            binding.customInputEditText.apply {
                this.setText(text)
                // The hint is moved up explicitly because setting text programmatically does not
                // change focus.
                moveHint(hintUp = true)
            }
        }
    }

    /**
     * Each value is compared against the hex digits of the raw attribute, so 21 stands for 0x21
     * (33) and 81 for 0x81 (129, a text password).
     */
    enum class InputType(val value: Int) {
        TEXT(1),
        NUMBER(2),
        TEXT_EMAIL_ADDRESS(21),
        TEXT_PASSWORD(81),
        CUSTOM_DROP_DOWN(100),
        UNDEFINED(101)
    }
}
