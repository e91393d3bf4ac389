/*
 * Shows one cookie-consent row with a title, a subtitle, an optional bottom divider and a
 * checkbox, all filled from XML attributes when the view is built. The init block reads the
 * attributes once and recycles them. Callers then read or set the checkbox state and register
 * callbacks for checkbox changes and subtitle taps. A row marked always checked is locked on and
 * dimmed.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.CookieConsentOptionBinding
import gr.bribenor.com.clickdelivery.StyleableResources
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class CookieConsentOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Declared before the init block so the binding exists when init fills the inflated views,
     * because property initializers and init blocks run in source order.
     */
    private val binding = CookieConsentOptionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableResources.CookieConsentOptionView)

        setViewTitle(typedArray.getString(StyleableResources.CookieConsentOptionView_title))
        setViewSubtitle(typedArray.getString(StyleableResources.CookieConsentOptionView_subtitle))
        // A missing attribute leaves the divider shown and the checkbox unlocked.
        setDivider(typedArray.getBoolean(StyleableResources.CookieConsentOptionView_hasBottomDivider, true))
        initListeners(typedArray.getBoolean(StyleableResources.CookieConsentOptionView_alwaysChecked, false))

        typedArray.recycle()
    }

    private fun initListeners(alwaysChecked: Boolean) {
        // Locks the row on: the checkbox is forced checked, neither it nor the root takes clicks,
        // and the reduced alpha marks it as fixed.
        if (alwaysChecked) {
            binding.root.isClickable = false

            binding.cookieConsentOptionCheckbox.apply {
                isChecked = true
                isClickable = false
                alpha = CHECKBOX_ALWAYS_CHECKED_ALPHA
            }
        }
    }

    private fun setDivider(hasBottomDivider: Boolean) {
        binding.divider.visibility = if (hasBottomDivider) View.VISIBLE else View.GONE
    }

    private fun setViewSubtitle(subtitle: String?) {
        binding.cookieConsentOptionSubtitle.text = subtitle
    }

    private fun setViewTitle(title: String?) {
        binding.cookieConsentOptionTitle.text = title
    }

    fun isChecked(): Boolean {
        return binding.cookieConsentOptionCheckbox.isChecked
    }

    fun setChecked(checked: Boolean) {
        binding.cookieConsentOptionCheckbox.isChecked = checked
    }

    fun setClickListener(sendEventOnClick: () -> Unit) {
        // Fires on every checked change, including ones made through setChecked, and passes no
        // state, so callers read isChecked() themselves.
        binding.cookieConsentOptionCheckbox.setOnCheckedChangeListener { _, _ -> sendEventOnClick.invoke() }
        binding.root.setOnClickListener {
            // Setting a click listener makes the root clickable again even on a locked row, so
            // this check on the checkbox is what keeps a locked row from toggling. A toggle here
            // reaches the callback through the checked-change listener.
            if (binding.cookieConsentOptionCheckbox.isClickable) {
                binding.cookieConsentOptionCheckbox.isChecked = !binding.cookieConsentOptionCheckbox.isChecked
            }
        }
    }

    fun setOnCookieOptionSubtitleClicked(onSubtitleClicked: () -> Unit) {
        binding.cookieConsentOptionSubtitle.apply {
            singleClick {
                onSubtitleClicked.invoke()
            }
        }
    }

    companion object {
        private const val CHECKBOX_ALWAYS_CHECKED_ALPHA = 0.8f
    }
}
