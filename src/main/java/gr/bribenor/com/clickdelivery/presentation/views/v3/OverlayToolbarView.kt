/*
 * Overlay toolbar built on ConstraintLayout, with a start button, a title and optional subtitle,
 * either an end button or a search bar, and an unread-notification badge. Callers fill it through
 * the setters and pass one ToolbarListener to setListeners. setupSearchbar decides whether the end
 * button or the search bar is visible. A tap on either one reports onEndButtonClicked. When the
 * toolbar is drawn under the status bar, applySpacingsForFullScreen pushes the placeholder height
 * and the controls down by the status-bar height.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.OverlayToolbarBinding
import domain.combo.ViewText
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.presentation.views.NotificationBadgeView
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopMargin
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import resources.DrawableHelper
import mapper3.toString

class OverlayToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * The two-argument inflate adds the layout's children straight to this view rather than
     * wrapping them in another parent.
     */
    private val binding: OverlayToolbarBinding =
        OverlayToolbarBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Fills the parent's width and wraps its content's height; turning clipping off lets
        // children draw past this view's bounds and padding.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        clipChildren = false
        clipToPadding = false

        // A clickable view consumes touches, so taps on the toolbar do not fall through to content
        // underneath it.
        isClickable = true
        isFocusable = true
    }

    fun applySpacingsForFullScreen() {
        // The placeholder height is the toolbar dimension plus the status-bar height, e.g. 56px +
        // 24px = 80px; each of the three controls below gets a top margin of the status-bar
        // height.
        binding.toolbarPlaceholder.layoutParams.height =
            resources.getDimensionPixelSize(DimensionResourceIds.overlay_toolbar_height) + getStatusBarHeight()
        binding.overlayButtonStart.applyStatusBarTopMargin()
        binding.overlayTextViewTitle.applyStatusBarTopMargin()
        binding.overlayButtonEnd.applyStatusBarTopMargin()
    }

    /**
     * The arrow is set as the subtitle's end drawable only when the subtitle is actionable;
     * passing null removes it, and the other three drawable slots are always cleared.
     */
    fun setHasActionableSubtitle(hasActionableSubtitle: Boolean) {
        val icon = if (hasActionableSubtitle) {
            DrawableHelper.getDrawable(context, Drawables.ic_arrow_down_dark_12dp)
        } else {
            null
        }

        binding.overlayTextViewSubtitle
            .setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
    }

    fun setListeners(listener: ToolbarListener?) {
        // A null listener leaves any click handlers set earlier in place; a new listener replaces
        // the handlers on all four views.
        listener?.let { toolbarListener ->
            binding.overlayButtonStart.singleClick {
                toolbarListener.onStartButtonClicked()
            }

            binding.overlayButtonEnd.singleClick {
                toolbarListener.onEndButtonClicked()
            }

            binding.overlayClickableArea.singleClick {
                toolbarListener.onTextClicked()
            }

            binding.searchbar.singleClick {
                toolbarListener.onEndButtonClicked()
            }
        }
    }

    fun setSubtitle(subtitle: String?) {
        with(binding.overlayTextViewSubtitle) {
            // Null and "" both hide the subtitle, and hiding leaves the previous text in place.
            if (subtitle?.isEmpty() == false) {
                visibility = View.VISIBLE
                text = subtitle
            } else {
                visibility = View.GONE
            }
        }
    }

    fun setTitle(title: ViewText) {
        setTitle(title.toString(context.resources))
    }

    fun setTitle(title: String) {
        binding.overlayTextViewTitle.text = title
    }

    /**
     * Takes a string resource id, which the text view resolves itself.
     */
    fun setTitle(@StringRes title: Int) {
        binding.overlayTextViewTitle.setText(title)
    }

    fun setUnreadNotificationsCount(count: Int) {
        binding.overlayUnreadNotificationBadge.run {
            // A count of 0 or less hides the badge without updating its total; e.g. 3 calls
            // setTotal(3) and shows it.
            if (count > 0) {
                setTotal(count)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    fun setupSearchbar(showSearchbar: Boolean) {
        // Exactly one of the search bar and the end button is visible after this call.
        if(showSearchbar) {
            binding.searchbar.visibility = View.VISIBLE
            binding.overlayButtonEnd.visibility = View.GONE
        } else {
            binding.searchbar.visibility = View.GONE
            binding.overlayButtonEnd.visibility = View.VISIBLE
        }
    }

    /**
     * Both the drawable and the content-description string are resolved once, when this is called.
     */
    fun setupStartButton(@DrawableRes icon: Int, @StringRes contentDescription: Int) {
        binding.overlayButtonStart.apply {
            setImageDrawable(DrawableHelper.getDrawable(context, icon))
            setContentDescription(context.getString(contentDescription))
        }
    }

    interface ToolbarListener {
        fun onStartButtonClicked()
        fun onEndButtonClicked()
        fun onTextClicked()
    }
}
