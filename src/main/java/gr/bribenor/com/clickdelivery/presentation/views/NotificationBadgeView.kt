/*
 * Shows a small count badge whose text and visibility are chosen during each draw, based on
 * totalText or total. Both setTotal overloads store the value, make the view visible and
 * invalidate it, so the next onDraw recomputes the text. The init block sets a fixed look: text
 * appearance, background, white text, padding, a two-character limit and an offset position.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.graphics.Canvas
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StyleRes
import theme.ThemeHelper.getThemeColor

class NotificationBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var total: Int = 0
    private var totalText: String? = null

    init {
        TextViewCompat.setTextAppearance(this, StyleRes.Text_Small)
        background = ContextCompat.getDrawable(context, Drawables.background_notification_badge_view)
        // TextView applies its filters in setText, so a totalText of "123" shows as "12", while
        // "9+" fits.
        filters = arrayOf(InputFilter.LengthFilter(MAX_LENGTH))
        setTextColor(context.getThemeColor(ColorResources.colorAlwaysWhite))
        resources.getDimensionPixelSize(PADDING_HORIZONTAL).let {
            setPadding(it, 0, it, 0)
        }
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        minWidth = resources.getDimensionPixelSize(MIN_WIDTH)
        // Translation shifts only where the badge is drawn; its layout bounds stay the same.
        translationY = resources.getDimension(OFFSET_Y)
        translationX = resources.getDimension(OFFSET_X)
    }

    /**
     * The text is set after super.onDraw, so a change appears on a later draw pass.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var visible = true
        // A non-null totalText takes precedence over total; setTotal(Int) clears it.
        if (totalText != null) {
            super.setText(totalText)
        } else if (total in 1..9) {
            super.setText(total.toString())
        } else if (total > 9) {
            super.setText("9+")
        } else {
            visible = false
        }
        // A GONE view is not drawn, so this branch cannot run again until a setTotal call makes
        // the view visible.
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTotal(total: Int) {
        this.total = total
        this.totalText = null
        // Forcing VISIBLE makes sure onDraw runs again, because a GONE badge would never re-check
        // its count.
        visibility = View.VISIBLE
        invalidate()
    }

    /**
     * total is left as it was and ignored until setTotal(Int) clears totalText.
     */
    fun setTotal(totalText: String) {
        this.totalText = totalText
        visibility = View.VISIBLE
        invalidate()
    }

    companion object {
        private const val MAX_LENGTH = 2
        private val PADDING_HORIZONTAL = DimensionResourceIds.generic_extra_small_spacing
        private val MIN_WIDTH = DimensionResourceIds.notification_badge_view_width
        private val OFFSET_Y = DimensionResourceIds.notification_badge_view_offset_y
        private val OFFSET_X = DimensionResourceIds.notification_badge_view_offset_x
    }
}
