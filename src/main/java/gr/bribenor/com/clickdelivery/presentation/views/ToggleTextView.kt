/*
 * A card that flips between ON and OFF on each tap and reports each change to a single listener.
 * Labels come from the android:textOn and android:textOff attributes. The displayed text names the
 * state the next tap switches to, while the listener receives the label of the new state.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.ui.binding.TextToggleBinding
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class ToggleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {

    private val binding: TextToggleBinding =
        TextToggleBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Starts OFF and changes only through taps, since there is no public setter.
     */
    var state: ToggleState = ToggleState.OFF
        private set
    private var onToggle: ((state: ToggleState, label: String) -> Unit)? = null
    /**
     * These initializers run before the init block because they are declared above it, so
     * parseAttributes' values are not reset to empty.
     */
    private var onText: String = "";
    private var offText: String = "";

    enum class ToggleState {
        ON,
        OFF
    }

    init {
        parseAttributes(attrs)
        setupView()
    }

    private fun parseAttributes(attrs: AttributeSet?) {
        attrs?.let { attributeSet ->
            context.obtainStyledAttributes(
                attributeSet,
                R.styleable.ToggleTextView
            ).apply {
                try {
                    onText = getString(R.styleable.ToggleTextView_android_textOn) ?: ""
                    binding.textView.text = onText
                    offText = getString(R.styleable.ToggleTextView_android_textOff) ?: ""
                } finally {
                    recycle()
                }
            }
        }
    }

    private fun setupClickListener() {
        this.singleClick {
            toggleState()
        }
    }

    private fun setupView(){
        foreground = ContextCompat.getDrawable(context, R.drawable.ripple_effect_radius_4dp)
        cardElevation = resources.getDimensionPixelSize(R.dimen.text_toggle_elevation).toFloat()
        radius = resources.getDimensionPixelSize(R.dimen.text_toggle_radius).toFloat()
        useCompatPadding = true
        setupClickListener()
    }

    private fun toggleState() {
        // Example: from OFF, a tap sets ON, calls the listener with (ON, onText), then shows
        // offText. The listener always runs before the text changes.
        when (state) {
            ToggleState.ON -> {
                state =
                    ToggleState.OFF
                onToggle?.invoke(state, offText)
                binding.textView.text = onText
            }

            ToggleState.OFF -> {
                state =
                    ToggleState.ON
                onToggle?.invoke(state, onText)
                binding.textView.text = offText
            }
        }
    }

    /**
     * Replaces any earlier listener. Taps before this call still flip the state but report
     * nothing.
     */
    fun setToggleListener(onToggle: (state: ToggleState, label: String) -> Unit) {
        this.onToggle = onToggle
    }
}
