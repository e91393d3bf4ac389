/*
 * Wraps a multi-line comment field with a separate hint view that is shown only while the field is
 * empty or unfocused. Only the constructors that take attributes call init, which applies the XML
 * hint and line limit, wires the hint watcher and focus forwarding, and caps input length from the
 * session's provisioning. The host registers focus and keyboard listeners, which are stored in
 * fields and called later from the field's focus changes and from pre-IME key events.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import app.ui.binding.CommentBoxBinding
import gr.bribenor.com.clickdelivery.StyleableResources
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import gr.bribenor.com.clickdelivery.utils.AppUtils

class CustomCommentBox : FrameLayout {
    private var mFocusChangeListener: FocusChangeListener? = null
    private var mkeyboardStateListener: KeyboardStateListener? = null
    private val binding: CommentBoxBinding

    constructor(context: Context) : super(context) {
        binding = CommentBoxBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = CommentBoxBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = CommentBoxBinding.inflate(LayoutInflater.from(context), this, true)
        init(context, attrs)
    }

    /**
     * Keeps the field enabled and clickable so it still takes taps, but stops it from taking
     * focus, so no typing starts in it.
     */
    fun disableInteraction() {
        binding.commentEditText.apply {
            isEnabled = true
            isClickable = true
            isFocusable = false
        }
    }

    private fun setMaxLines(maxLines: Int) {
        binding.commentEditText.maxLines = maxLines
    }

    fun getCommentText(): String {
        // Trims leading and trailing characters at or below a space, so "  hi " gives "hi". Null
        // text gives an empty string.
        return binding.commentEditText.text?.toString()?.trim { it <= ' ' } ?: ""
    }

    fun getEditTextView(): EditText {
        return binding.commentEditText
    }

    fun init(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, StyleableResources.CustomCommentBox)
        setCustomHint(a.getString(StyleableResources.CustomCommentBox_commentHint))
        // Defaults to 8 lines when the attribute is absent.
        val maxLines = a.getInt(StyleableResources.CustomCommentBox_commentMaxLines, 8)
        setMaxLines(maxLines)
        a.recycle()

        binding.apply {
            commentEditText.apply {
                addTextChangedListener(HintVisibilityWatcher(binding))
                setOnFocusChangeListener { _, hasFocus ->
                    mFocusChangeListener?.onFocusChange(hasFocus)
                }

                // Inside apply, this is the nullable provisioning, so if it or its limit is null
                // the cap is 2048 characters. Assigning the array replaces any filters already on
                // the field.
                SessionManager.getInstance().provisioning.apply {
                    filters = arrayOf(InputFilter.LengthFilter(this?.orderCommentsMaxLength ?: 2048))
                }
            }
        }
    }

    fun setCommentText(text: String) {
        binding.apply {
            // Set before setText, which also triggers the watcher and reaches the same visibility.
            commentHint.visibility = if (text.isNotEmpty()) View.GONE else View.VISIBLE
            commentEditText.setText(text)
        }
    }

    fun setCustomHint(hintText: String?) {
        binding.apply {
            commentHint.hint = hintText
            commentEditText.contentDescription = hintText
        }
    }

    fun setFocus(focusable: Boolean) {
        binding.apply {
            if (focusable) {
                commentHint.visibility = View.GONE
            } else {
                commentEditText.clearFocus()
                AppUtils.closeKeyboard(commentHint)
                // Uses the trimmed text, so a whitespace-only comment shows the hint again here
                // even though the watcher hid it while typing.
                if (getCommentText() == "") {
                    commentHint.visibility = View.VISIBLE
                } else commentHint.visibility = View.GONE
            }
        }
    }

    fun setOnFocusChangeListener(focusChangeListener: FocusChangeListener) {
        mFocusChangeListener = focusChangeListener
    }

    fun setOnKeyboardStateListener(keyBoardStateListener: KeyboardStateListener) {
        mkeyboardStateListener = keyBoardStateListener
    }

    /**
     * Every key event is consumed. Any event with the back key code, press or release, reports the
     * keyboard closed, hides it and clears focus. Any other key reports it open.
     */
    override fun dispatchKeyEventPreIme(event: KeyEvent?): Boolean {
        if (event != null) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {  //close
                mkeyboardStateListener?.onStateChange(false)
                AppUtils.closeKeyboard(binding.textInputViewLayoutCommentBox)
                clearFocus()
                return true
            }
        }
        mkeyboardStateListener?.onStateChange(true) //open

        return true
    }

    interface FocusChangeListener {
        fun onFocusChange(hasFocus: Boolean)
    }

    interface KeyboardStateListener {
        fun onStateChange(isOpen: Boolean)
    }

    /**
     * Shows the hint whenever the untrimmed text is null or empty and hides it otherwise; the
     * other two callbacks do nothing.
     */
    class HintVisibilityWatcher(val binding: CommentBoxBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, i1: Int, i2: Int) { /*Not Used*/ }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, i2: Int) {
            binding.commentHint.visibility = if (s.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        override fun afterTextChanged(editable: Editable?) { /*Not Used*/ }
    }
}
