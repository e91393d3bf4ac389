package gr.bribenor.com.clickdelivery.presentation.views.searchView

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.ui.binding.SearchBarBinding

/**
 * Search field with a back and a clear button (view_search_bar). Text changes reach the listener
 * after the typing pauses for the init delay; the keyboard action given to init reports the query
 * as done.
 */
class CustomSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface CustomSearchViewListener {
        fun onAfterTextChanged(editable: String)
        fun onSearchDone(query: String)
        fun onClosePressed() {}
        fun onSearchBackPressed() {}
        fun onFocusChange(hasFocus: Boolean, hasText: Boolean) {}
    }

    /**
     * A listener that also hears, at once, that a typed text is on its way (to show loading).
     */
    interface SearchViewListener : CustomSearchViewListener {
        fun onProgress() {}
    }

    private val binding: SearchBarBinding =
        SearchBarBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: CustomSearchViewListener? = null
    private var imeAction: Int = EditorInfo.IME_ACTION_SEARCH
    private var delay: Long = DEFAULT_DELAY
    private var isLifecycle: Boolean = true
    private var shouldHideProgressIfNoText: Boolean = false
    private var structuredText: Boolean = true
    private var suppressTextChange = false
    private val textHandler = Handler(Looper.getMainLooper())

    private val deliverText = Runnable {
        if (isLifecycle) {
            // Bound to the screen's lifecycle: a text that settles while it is stopped is dropped.
            val lifecycle = findViewTreeLifecycleOwner()?.lifecycle
            if (lifecycle != null && !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                return@Runnable
            }
        }
        listener?.onAfterTextChanged(listenerText())
    }

    val text: String
        get() = binding.customSearchViewSearch.text?.toString().orEmpty()

    init {
        binding.customSearchViewSearch.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    updateCloseButton()
                    if (!suppressTextChange) {
                        onTextEdited()
                    }
                }
            })
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == imeAction) {
                    textHandler.removeCallbacks(deliverText)
                    listener?.onSearchDone(listenerText())
                    true
                } else {
                    false
                }
            }
            setOnFocusChangeListener { _, hasFocus ->
                listener?.onFocusChange(hasFocus, this@CustomSearchView.text.isNotEmpty())
            }
        }
        binding.customSearchViewBackBtn.setOnClickListener {
            listener?.onSearchBackPressed()
        }
        binding.customSearchViewCloseBtn.setOnClickListener {
            clearSearch()
            listener?.onClosePressed()
        }
        updateCloseButton()
    }

    /**
     * @param inputType the keyboard action (EditorInfo.IME_ACTION_*) that reports the query as done
     * @param delay how long the typing must pause before the text reaches the listener, in ms
     * @param isLifecycle deliver texts only while the screen is started
     * @param shouldHideProgressIfNoText an emptied field does not report progress
     * @param showKeyboard focus the field and open the keyboard now
     * @param structuredText the listener gets the text without surrounding spaces
     */
    fun init(
        inputType: Int = EditorInfo.IME_ACTION_SEARCH,
        delay: Long = DEFAULT_DELAY,
        isLifecycle: Boolean = true,
        listener: CustomSearchViewListener? = null,
        shouldHideProgressIfNoText: Boolean = false,
        showKeyboard: Boolean = false,
        structuredText: Boolean = true,
        searchViewListener: SearchViewListener? = null
    ) {
        this.imeAction = inputType
        this.delay = delay
        this.isLifecycle = isLifecycle
        this.listener = listener ?: searchViewListener
        this.shouldHideProgressIfNoText = shouldHideProgressIfNoText
        this.structuredText = structuredText
        binding.customSearchViewSearch.imeOptions = inputType
        if (showKeyboard) {
            requestSearchFocus()
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.showSoftInput(binding.customSearchViewSearch, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun init(maxLen: Int, delay: Long, callback: CustomSearchViewListener) {
        init(inputType = maxLen, delay = delay, listener = callback)
    }

    /**
     * With triggerChange the new text reaches the listener as a typed one would.
     */
    fun setText(text: String?, triggerChange: Boolean = false) {
        suppressTextChange = !triggerChange
        binding.customSearchViewSearch.apply {
            setText(text)
            setSelection(this.text?.length ?: 0)
        }
        suppressTextChange = false
    }

    fun setHint(@StringRes hint: Int) {
        binding.customSearchViewSearch.setHint(hint)
    }

    fun clearSearch() {
        binding.customSearchViewSearch.setText("")
    }

    fun requestSearchFocus() {
        binding.customSearchViewSearch.requestFocus()
    }

    fun clearSearchFocus() {
        binding.customSearchViewSearch.clearFocus()
    }

    fun showBackButton(show: Boolean) {
        binding.customSearchViewBackBtn.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setBackButtonContentDescription(description: String) {
        binding.customSearchViewBackBtn.contentDescription = description
    }

    fun setCloseButtonContentDescription(description: String) {
        binding.customSearchViewCloseBtn.contentDescription = description
    }

    override fun onDetachedFromWindow() {
        textHandler.removeCallbacks(deliverText)
        super.onDetachedFromWindow()
    }

    private fun onTextEdited() {
        val currentText = text
        if (currentText.isNotEmpty() || !shouldHideProgressIfNoText) {
            (listener as? SearchViewListener)?.onProgress()
        }
        textHandler.removeCallbacks(deliverText)
        if (delay > 0) {
            textHandler.postDelayed(deliverText, delay)
        } else {
            deliverText.run()
        }
    }

    private fun listenerText(): String = if (structuredText) text.trim() else text

    private fun updateCloseButton() {
        binding.customSearchViewCloseBtn.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        private const val DEFAULT_DELAY = 300L
    }
}
