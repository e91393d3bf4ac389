/*
 * View holder for a search suggestion row showing either an autocomplete suggestion or a recent
 * search term. bind sets text, end icon, click handling and the row's look. Recent terms show an
 * end icon that reports deletion. The last recent-search row drops its divider and gets a bottom
 * margin and a rounded bottom background, while every other row gets the default look. Because
 * both looks set the same properties, a recycled holder keeps none of the earlier style.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import java.util.UUID
import theme.ThemeHelper

class SearchTermViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * uuid defaults to a new random value. isLastRecentSearchItem is mutable, so whoever builds
     * the list can mark the last recent term after creating the items.
     */
    data class SearchSuggestionItem(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val term: String,
        val type: SuggestionType,
        var isLastRecentSearchItem: Boolean = false,
    ) : ComponentDataModel(uuid, parent, tooltip = tooltip)

    /**
     * Each view is nullable and each setup step skips a view the layout lacks.
     */
    private val itemText: TextView? = itemView.findViewById(ViewIds.item_text)
    private val endIcon: ImageView? = itemView.findViewById(ViewIds.search_suggestion_end_icon)
    private val divider: View? = itemView.findViewById(ViewIds.divider)
    private val rootContainer: View? = itemView.findViewById(ViewIds.rootContainer)

    enum class SuggestionType {
        AUTOCOMPLETE_SUGGESTION,
        RECENT_TERM,
    }

    fun bind(dataModel: ComponentDataModel, callbacks: RestaurantAdapter.Callbacks?) {
        // Any other model type returns early and leaves the holder showing what it showed before.
        if (dataModel !is SearchSuggestionItem) return
        setupItemText(dataModel.term)
        setupEndIcon(dataModel.type)
        setupClickListener(
            dataModel.term,
            callbacks,
            isRecentSearch = dataModel.type == SuggestionType.RECENT_TERM
        )

        // Autocomplete rows get no new delete listener, because setupEndIcon hides their icon
        // instead.
        if (dataModel.type == SuggestionType.RECENT_TERM) {
            setupDeleteRecentSearchClickListener(dataModel, callbacks)
        }
        // Both branches set the divider, margins, background and foreground, so a recycled row
        // cannot keep the other style.
        if (dataModel.isLastRecentSearchItem) {
            setupLastRecentSearchItem()
        } else {
            setupDefaultSuggestionItem()
        }

    }

    private fun setupItemText(text: String) {
        itemText?.apply {
            this.text = text
            // The content description mirrors the visible term for accessibility services.
            contentDescription = text
        }
    }

    private fun setupEndIcon(type: SuggestionType) {
        endIcon?.visibility = if (type == SuggestionType.RECENT_TERM) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun setupClickListener(
        term: String,
        callbacks: RestaurantAdapter.Callbacks?,
        isRecentSearch: Boolean
    ) {
        // The flag lets the callback tell recent terms apart from autocomplete suggestions, and
        // the position is read at click time.
        itemView.singleClick {
            callbacks?.onSuggestionSelected(
                term,
                bindingAdapterPosition,
                isRecentSearch
            )
        }
    }

    private fun setupDeleteRecentSearchClickListener(
        item: SearchSuggestionItem,
        callbacks: RestaurantAdapter.Callbacks?
    ) {
        // The whole item is passed so the receiver can identify which recent term to delete.
        endIcon?.singleClick {
            callbacks?.onDeleteRecentSearchClicked(
                item,
                bindingAdapterPosition,
            )
        }
    }

    private fun setupLastRecentSearchItem() {
        divider?.visibility = View.GONE
        rootContainer?.apply {
            // Only the bottom margin is set, to generic_small_spacing in pixels, and the other
            // three margins are zero.
            setMargins(0, 0, 0, resources.getDimensionPixelSize(DimensionResourceIds.generic_small_spacing))
            setBackgroundResource(Drawables.background_color_main_radius_bottom_12dp)
            foreground = ContextCompat.getDrawable(
                itemView.context, Drawables.ripple_effect_radius_bottom_12dp
            )
        }
    }

    private fun setupDefaultSuggestionItem() {
        divider?.visibility = View.VISIBLE
        rootContainer?.apply {
            setMargins(0, 0, 0, 0)
            // The theme's main background color is resolved from the view's context on every bind.
            background = ColorDrawable(
                ThemeHelper.getThemeColor(
                    context,
                    ColorResources.colorMainBackground
                )
            )
            foreground = ContextCompat.getDrawable(
                itemView.context, Drawables.ripple_effect
            )
        }
    }
}
