/*
 * Feeds a RecyclerView with a mixed list of search auto-complete rows: section headers, search
 * terms, a restaurant row, cuisines, and a collapsed row that stands in for hidden terms. One
 * mutable list drives everything. getItemViewType maps each entry's subtype to a view type,
 * onCreateViewHolder inflates one of three layouts, and each inner view holder reads its entry
 * back from the list by position at bind time. Row backgrounds and dividers are chosen by looking
 * at the next entry, so a row's look depends on its neighbour. Deleting a recent term edits the
 * list in place and issues fine-grained notify calls. It either pulls in a hidden term from the
 * collapsed row or drops a header left with no rows under it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Priority

import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.ViewUtils
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText
import gr.bribenor.com.clickdelivery.utils.extensions.setMarginTop
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

import resources.DrawableHelper

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import theme.ThemeHelper

/**
 * Adapter for the auto complete results category
 */
class AutoCompleteAdapter(
    private val onItemClicked: (AutoCompleteItem) -> Unit,
    private val onDeleteRecentItemClicked: (ItemAutoCompleteEntry) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The rows come from this list alone, and the inner holders index into it at bind time. Every
     * change to it must therefore be paired with a matching notify call. It holds the list object
     * passed to setAutoCompleteEntries rather than a copy.
     */
    private var autoCompleteEntries: MutableList<AutoCompleteItem> = mutableListOf()

    /**
     * Removes at most one header: the last HeaderAutoCompleteEntry whose following entry is
     * another header or the end of the list. Example: [Header A, Header B, Term] drops Header A at
     * index 0, while [Header A, Term] changes nothing.
     */
    private fun removeHeaderIfNeeded() {
        autoCompleteEntries.mapIndexedNotNull { index, currentItem ->
            var jsonFieldName: Int? = null

            // previousItem holds the entry after index. getOrNull yields null past the end, which
            // counts the same as a following header.
            val previousItem = autoCompleteEntries.getOrNull(index + 1)
            if (currentItem is HeaderAutoCompleteEntry &&
                (previousItem is HeaderAutoCompleteEntry || previousItem == null)
            ) {
                jsonFieldName = index
            }
            return@mapIndexedNotNull jsonFieldName
        }.lastOrNull()?.let {
            autoCompleteEntries.removeAt(it)
            notifyItemRemoved(it)
        }
    }

    /**
     * A function removes an item from the list and properly calls the notify method depending on
     * whether there is the
     * [CollapsedAutoCompleteEntry] present or not
     */
    internal fun removeTermFromAdapter(position: Int) {
        var changeIndex = -1
        // When a collapsed row exists, its hidden terms are used to refill the visible list after
        // the removal; null means there is no collapsed row.
        val listOfHiddenSearchTerms =
            autoCompleteEntries.firstOrNull { it is CollapsedAutoCompleteEntry }
                ?.let { collapsedItem ->
                    collapsedItem as CollapsedAutoCompleteEntry
                    collapsedItem.hiddenSearchAutoCompleteEntries
                }

        // The entry is removed before the collapsed row is searched for again. If position lay
        // before the collapsed row, collapsedHeader below is therefore already shifted down by
        // one.
        autoCompleteEntries.removeAt(position)

        if (listOfHiddenSearchTerms != null) {
            val searchTerms = listOfHiddenSearchTerms
            val collapsedHeader =
                autoCompleteEntries.indexOfFirst { it is CollapsedAutoCompleteEntry }

            // With a single hidden term left, the collapsed row itself becomes that term, so the
            // list shrinks by one. The removed position is notified as removed and the collapsed
            // slot as changed.
            if (searchTerms.size == 1) {
                notifyItemRemoved(position)
                autoCompleteEntries[collapsedHeader] = searchTerms[0]
                notifyItemChanged(collapsedHeader)
            } else {
                // With several hidden terms, the first is inserted where the collapsed row now
                // sits, pushing that row down, so the list length is unchanged. Example: removing
                // position 2 with the collapsed row at 5 leaves it at 4. The term goes to 4, the
                // collapsed row to 5, and rows 2 to 4 (count 4 - 2 + 1 = 3) are reported changed.
                changeIndex = collapsedHeader
                searchTerms.firstOrNull()?.let { term ->
                    autoCompleteEntries.add(collapsedHeader, term)
                    notifyItemRangeChanged(position, changeIndex - position + 1)
                    // The shown term leaves the hidden list, so the next deletion pulls the
                    // following hidden term.
                    searchTerms.removeAt(0)
                }
            }
        } else {
            // Without a collapsed row, the removal can leave a header with nothing under it, which
            // removeHeaderIfNeeded drops with its own notify.
            notifyItemRemoved(position)
            removeHeaderIfNeeded()
        }
    }

    override fun getItemCount(): Int {
        return autoCompleteEntries.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = autoCompleteEntries[position]

        // This when has no else branch, so it compiles only while it covers every subtype of
        // AutoCompleteItem. A new subtype needs a new constant here and a case in
        // onCreateViewHolder.
        return when (item) {
            is HeaderAutoCompleteEntry -> HEADER
            is ItemAutoCompleteEntry -> TERM
            is SearchAutoCompleteEntry -> RESTAURANT
            is CuisineAutoCompleteEntry -> CUISINE
            is CollapsedAutoCompleteEntry -> COLLAPSED
        }
    }

    /**
     * Holders receive only the position and fetch their entry from autoCompleteEntries. Each bind
     * returns early if the entry there is not of its type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CollapsedTermsViewHolder -> holder.bind(position)
            is CuisineViewHolder -> holder.bind(position)
            is HeaderViewHolder -> holder.bind(position)
            is TermViewHolder -> holder.bind(position)
            is RestaurantViewHolder -> holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Terms, the restaurant row and the collapsed row share one layout and differ only in how
        // their holders fill it. CUISINE and any unlisted view type get the cuisine layout.
        return when (viewType) {
            HEADER -> HeaderViewHolder(inflater.inflate(LayoutIds.list_item_search_header, parent, false))
            TERM -> TermViewHolder(inflater.inflate(LayoutIds.list_item_search_item, parent, false))
            RESTAURANT -> RestaurantViewHolder(inflater.inflate(LayoutIds.list_item_search_item, parent, false))
            COLLAPSED -> CollapsedTermsViewHolder(inflater.inflate(LayoutIds.list_item_search_item, parent, false))
            else -> CuisineViewHolder(inflater.inflate(LayoutIds.list_item_search_cuisine, parent, false))
        }
    }

    /**
     * Replaces the whole list and rebinds every row. The given list is kept as is, so later
     * removals and expansions change the caller's list too.
     */
    fun setAutoCompleteEntries(autoCompleteEntries: MutableList<AutoCompleteItem>) {
        this.autoCompleteEntries = autoCompleteEntries
        notifyDataSetChanged()
    }

    /**
     * Swaps the collapsed row for the given terms at the same index, with a removal notify
     * followed by a range insert of hiddenTerms.size rows. Example: a collapsed row at 6 and three
     * terms yields new rows 6 to 8. The list must hold a collapsed entry, because an index of -1
     * makes removeAt throw.
     */
    fun showHiddenAutoCompleteTerms(hiddenTerms: List<ItemAutoCompleteEntry>) {
        with(autoCompleteEntries.indexOfFirst { it is CollapsedAutoCompleteEntry }) {
            autoCompleteEntries.removeAt(this)
            notifyItemRemoved(this)
            autoCompleteEntries.addAll(this, hiddenTerms)
            notifyItemRangeInserted(this, hiddenTerms.size)
        }
    }

    /**
     * Binds section header rows, which show a localized title and take no clicks from touch or
     * accessibility services.
     */
    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val headerTextView: TextView? = itemView.findViewById(ViewIds.header_title)

        fun bind(position: Int) {
            val context = itemView.context ?: return
            val item = autoCompleteEntries[position] as? HeaderAutoCompleteEntry ?: return
            // Setting background, which depends on the nearby item category.
            if (autoCompleteEntries.getOrNull(position + 1)?.category != autoCompleteEntries[position].category) {
                // This applies only when the following entry's category differs from the header's.
                // A header with no following entry also qualifies, since getOrNull returns null.
                itemView.apply {
                    setMarginTop(resources.getDimensionPixelSize(DimensionResourceIds.generic_small_spacing))
                    setBackgroundResource(Drawables.background_color_main_radius_top_12dp)
                }
            }

            val localizedTitle = context.getStringText(item.title)

            headerTextView?.apply {
                text = localizedTitle
            }

            headerTextView?.apply {
                // Screen readers get the title wrapped in a category-name string template rather
                // than the bare title.
                contentDescription = context.getString(StringResources.search_accessibility_category_name, localizedTitle)
            }

            // Clears any click listener. The delegate also strips the click action and clickable
            // flag from the accessibility node, so headers are not announced as actionable.
            itemView.setOnClickListener(null)
            ViewCompat.setAccessibilityDelegate(
                itemView,
                object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
                        info.isClickable = false
                    }
                }
            )
        }
    }

    /**
     * Binds the collapsed row: a fixed title and a down-arrow default icon, with badge, divider
     * and delete icon hidden. A click hands the collapsed entry to onItemClicked like any other
     * row.
     */
    inner class CollapsedTermsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val logoImageView = itemView.findViewById<ImageView>(ViewIds.logo_image_view)!!
        private val logoDefaultImageView = itemView.findViewById<ImageView>(ViewIds.logo_default_image_view)!!
        private val titleTextView = itemView.findViewById<TextView>(ViewIds.search_term_title)!!
        private val badgeView = itemView.findViewById<TextBadgeView>(ViewIds.view_badge)!!
        private val divider = itemView.findViewById<View>(ViewIds.divider)!!
        private val deleteTermImageView = itemView.findViewById<ImageView>(ViewIds.delete_recent_search_icon)!!

        fun bind(position: Int) {
            val context = itemView.context ?: return
            val item = autoCompleteEntries[position] as? CollapsedAutoCompleteEntry ?: return

            with(logoImageView) {
                // INVISIBLE keeps the logo's layout space while the default icon is shown.
                visibility = View.INVISIBLE
            }

            logoDefaultImageView.apply {
                visibility = View.VISIBLE
                setImageDrawable(DrawableHelper.getDrawable(context, Drawables.ic_arrow_down))
            }

            titleTextView.setText(StringResources.search_terms_collapsed_view_title)

            with(badgeView) {
                visibility = View.GONE
            }

            with(divider) {
                visibility = View.GONE
            }

            with(deleteTermImageView) {
                visibility = View.GONE
            }

            // Always gets the rounded-bottom background, without checking the next entry as the
            // other rows do.
            itemView.apply {
                setBackgroundResource(
                    Drawables.background_color_main_radius_bottom_12dp
                )
            }

            itemView.singleClick {
                onItemClicked(item)
            }
            // Installs a plain delegate, replacing any delegate set on this view before.
            ViewCompat.setAccessibilityDelegate(itemView, AccessibilityDelegateCompat())
        }
    }

    /**
     * Binds search term rows, including recent searches, which alone can show a delete icon.
     */
    inner class TermViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val logoImageView = itemView.findViewById<ImageView>(ViewIds.logo_image_view)!!
        private val logoDefaultImageView = itemView.findViewById<ImageView>(ViewIds.logo_default_image_view)!!
        private val titleTextView = itemView.findViewById<TextView>(ViewIds.search_term_title)!!
        private val badgeView = itemView.findViewById<TextBadgeView>(ViewIds.view_badge)!!
        private val verticalTypeTextView = itemView.findViewById<TextView>(ViewIds.vertical_type)!!
        private val divider = itemView.findViewById<View>(ViewIds.divider)!!
        private val deleteTermImageView = itemView.findViewById<ImageView>(ViewIds.delete_recent_search_icon)!!

        fun bind(position: Int) {
            val context = itemView.context ?: return
            val item = autoCompleteEntries[position] as? ItemAutoCompleteEntry ?: return

            // A row followed by a non-header row gets a flat background and a divider. The last
            // row of a section, followed by a header or the end of the list, gets the
            // rounded-bottom background and no divider. Example: [Header, A, B, Header] gives A a
            // divider and B the rounded bottom.
            if (autoCompleteEntries.getOrNull(position + 1) != null && getItemViewType(position + 1) != HEADER) {
                itemView.apply {
                    setBackgroundColor(
                        ThemeHelper.getThemeColor(context, ColorResources.colorMainBackground)
                    )
                }

                with(divider) {
                    visibility = View.VISIBLE
                }
            } else {
                itemView.apply {
                    setBackgroundResource(
                        Drawables.background_color_main_radius_bottom_12dp
                    )
                }

                with(divider) {
                    visibility = View.GONE
                }
            }

            val localizedTitle = context.getStringText(item.title)
            titleTextView?.apply {
                text = localizedTitle
                contentDescription = localizedTitle
                ViewUtils.setRegularFont(titleTextView)
            }

            // A null or blank icon falls back to the default icon. Otherwise the image loads with
            // IMMEDIATE priority, passing the entry's blur hash.
            if (item.icon.isNullOrBlank()) {
                logoDefaultImageView.visibility = View.VISIBLE
                logoImageView.visibility = View.INVISIBLE
            } else {
                logoDefaultImageView.visibility = View.INVISIBLE
                logoImageView.visibility = View.VISIBLE

                logoImageView.loadCircleImage(
                    item.icon,
                    false,
                    priority = Priority.IMMEDIATE,
                    blurHash = item.iconBlurHash
                )
            }
            // Only entries tagged TERM in the RECENT category can be deleted.
            deleteTermImageView.visibility =
                if (item.tag == AutoCompleteItemType.TERM && item.category == AutoCompleteCategory.RECENT) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // Both branches set visibility, since a recycled view may still show the badge of an
            // earlier entry.
            item.badge?.let {
                with(badgeView) {
                    createCustomBadge(
                        title = it.title,
                        fontColor = it.fontColor,
                        backgroundColor = it.backgroundColor,
                        icon = it.icon,
                        iconWidth = it.iconWidth
                    )
                    visibility = View.VISIBLE
                }
            } ?: badgeView.setVisibility(View.GONE)

            item.verticalText?.let {
                with(verticalTypeTextView) {
                    // verticalText is a string resource id, resolved here with the view's context.
                    text = context.getString(it)
                    visibility = View.VISIBLE
                }
            } ?: verticalTypeTextView.setVisibility(View.GONE)

            itemView.singleClick {
                onItemClicked(item)
            }
            deleteTermImageView?.singleClick {
                // The index is looked up at click time rather than taken from the bound position,
                // because earlier deletions may have shifted this entry. indexOf matches by
                // equality, so the first equal entry is the one removed. The adapter list is
                // updated before the callback runs.
                removeTermFromAdapter(autoCompleteEntries.indexOf(item))
                onDeleteRecentItemClicked(item)
            }
            ViewCompat.setAccessibilityDelegate(itemView, AccessibilityDelegateCompat())
        }
    }

    /**
     * Binds cuisine rows from their own layout, in which the title view may be missing.
     */
    inner class CuisineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val logoImageView = itemView.findViewById<ImageView>(ViewIds.logo_image_view)!!
        private val titleTextView: TextView? = itemView.findViewById(ViewIds.title_text_view)
        private val divider = itemView.findViewById<View>(ViewIds.divider)!!
        fun bind(position: Int) {
            val context = itemView.context ?: return
            val item = autoCompleteEntries[position] as? CuisineAutoCompleteEntry ?: return

            // Uses the same neighbour rule as term rows to choose between divider and rounded
            // bottom.
            if (autoCompleteEntries.getOrNull(position + 1) != null && getItemViewType(position + 1) != HEADER) {
                itemView.apply {
                    setBackgroundColor(
                        ThemeHelper.getThemeColor(
                            context,
                            ColorResources.colorMainBackground
                        )
                    )
                }
                with(divider) {
                    visibility = View.VISIBLE
                }
            } else {
                itemView.apply {
                    setBackgroundResource(
                        Drawables.background_color_main_radius_bottom_12dp
                    )
                }
                with(divider) {
                    visibility = View.GONE
                }
            }
            // The title string is resolved only when the title view exists, and is then set as
            // both text and content description.
            val localizedTitle = titleTextView?.let { context.getStringText(item.title) }
            titleTextView?.apply {
                localizedTitle?.let {
                    setTranslatableText(it)
                    contentDescription = it
                }
                ViewUtils.setRegularFont(this)
            }
            // Cuisine images load as rectangles at NORMAL priority, below the IMMEDIATE priority
            // used for term icons.
            logoImageView.loadRectImage(item.icon, priority = Priority.NORMAL)
            itemView.singleClick {
                onItemClicked(item)
            }
            ViewCompat.setAccessibilityDelegate(itemView, AccessibilityDelegateCompat())
        }
    }

    /**
     * Binds the restaurant row: the entry's title inside a string template in bold, always with
     * the default icon and no delete icon.
     */
    inner class RestaurantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val logoImageView = itemView.findViewById<ImageView>(ViewIds.logo_image_view)!!
        private val logoDefaultImageView = itemView.findViewById<ImageView>(ViewIds.logo_default_image_view)!!
        private val titleTextView = itemView.findViewById<TextView>(ViewIds.search_term_title)!!
        private val divider = itemView.findViewById<View>(ViewIds.divider)!!
        private val deleteTermImageView = itemView.findViewById<ImageView>(ViewIds.delete_recent_search_icon)!!

        fun bind(position: Int) {
            val item = autoCompleteEntries[position] as? SearchAutoCompleteEntry ?: return

            // Uses the same neighbour rule as term rows.
            if (autoCompleteEntries.getOrNull(position + 1) != null && getItemViewType(position + 1) != HEADER) {
                itemView.apply {
                    setBackgroundColor(
                        ThemeHelper.getThemeColor(
                            itemView.context,
                            ColorResources.colorMainBackground
                        )
                    )
                }
                with(divider) {
                    visibility = View.VISIBLE
                }
            } else {
                itemView.apply {
                    setBackgroundResource(
                        Drawables.background_color_main_radius_bottom_12dp
                    )
                }
                with(divider) {
                    visibility = View.GONE
                }
            }
            titleTextView?.apply {
                text =
                    context.getString(
                        StringResources.search_restaurant_searching_for,
                        context.getStringText(item.title)
                    )
                ViewUtils.setBoldFont(this)
            }

            logoDefaultImageView.visibility = View.VISIBLE
            logoImageView.visibility = View.INVISIBLE

            deleteTermImageView.visibility = View.GONE

            itemView.singleClick {
                onItemClicked(item)
            }
        }
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder. They must stay
     * distinct.
     */
    companion object {
        private const val HEADER = 0
        private const val TERM = 1
        private const val RESTAURANT = 2
        private const val CUISINE = 3
        private const val COLLAPSED = 4
    }
}
