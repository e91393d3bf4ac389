package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import app.ui.binding.SearchToolbarBinding

/**
 * Toolbar of the shop lists (view_search_toolbar): back button, a title that may carry an arrow
 * and a subtitle, a search button, an optional large title header under the bar, and a compact
 * sticky bar shown while the prominent one is hidden.
 */
class SearchToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface SearchToolbarListener {
        fun onToolbarBackPressed()
        fun onToolbarSearchPressed()
        fun onToolbarTitlePressed()
    }

    private val binding: SearchToolbarBinding =
        SearchToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: SearchToolbarListener? = null

    init {
        with(binding) {
            searchBarButtonBack.setOnClickListener { listener?.onToolbarBackPressed() }
            searchBarBackSticky.setOnClickListener { listener?.onToolbarBackPressed() }
            searchButtonSearch.setOnClickListener { listener?.onToolbarSearchPressed() }
            searchBarContainerText.setOnClickListener { listener?.onToolbarTitlePressed() }
            searchBarTextViewSticky.setOnClickListener { listener?.onToolbarTitlePressed() }
            searchBarTextViewSubtitle.visibility = View.GONE
        }
        showProminentBar(true)
    }

    fun setSearchToolbarListener(listener: SearchToolbarListener) {
        this.listener = listener
    }

    fun setToolBarTitle(title: String) {
        with(binding) {
            searchBarTextViewTitle.text = title
            searchBarTextViewSticky.text = title
            searchBarTextViewHeader.text = title
        }
    }

    fun setToolBarTitle(@StringRes title: Int) {
        setToolBarTitle(context.getString(title))
    }

    /**
     * The title with the arrow that shows it can be tapped.
     */
    fun setToolBarTitleWithIcon(title: String) {
        setToolBarTitle(title)
        binding.searchBarImageViewTitle.visibility = View.VISIBLE
    }

    fun hideTitleArrow() {
        binding.searchBarImageViewTitle.visibility = View.GONE
    }

    fun setToolbarSubtitle(subtitle: String) {
        binding.searchBarTextViewSubtitle.apply {
            text = subtitle
            visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun hasSubtitle(): Boolean =
        binding.searchBarTextViewSubtitle.visibility == View.VISIBLE &&
            !binding.searchBarTextViewSubtitle.text.isNullOrEmpty()

    fun enableElevation(enabled: Boolean) {
        binding.searchBarViewElevation.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Shows the large title under the bar; without it the title is on the bar only.
     */
    fun updateTitleHeaderVisibility(show: Boolean) {
        binding.searchBarTextViewHeader.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setSearchIconVisibility(visible: Boolean) {
        binding.searchButtonSearch.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The prominent bar (the full content) or, while it is hidden, the compact sticky bar.
     */
    fun showProminentBar(show: Boolean) {
        with(binding) {
            searchBarContainerContent.visibility = if (show) View.VISIBLE else View.GONE
            val sticky = if (show) View.GONE else View.VISIBLE
            searchBarContainerSticky.visibility = sticky
            searchBarTextViewSticky.visibility = sticky
            searchBarBackSticky.visibility = sticky
        }
    }
}
