/*
 * Binds a collapsed row that stands for a group of hidden search terms. `bind` first checks the
 * model type, then runs each setup step in turn: an optional title from a string resource, a
 * down-arrow start icon, a hidden end icon and divider, a styled container, and a click listener.
 * The click listener hands the model's uuid and hidden terms to the adapter callbacks. Every view
 * is looked up once in the constructor and may be null, and each step skips any view that is
 * missing.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import resources.DrawableHelper
import java.util.UUID

class CollapsedTermsViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val itemText: TextView? = itemView.findViewById(ViewIds.item_text)

    private val startIcon: ImageView? = itemView.findViewById(ViewIds.search_suggestion_start_icon)

    private val endIcon: ImageView? = itemView.findViewById(ViewIds.search_suggestion_end_icon)

    private val divider: View? = itemView.findViewById(ViewIds.divider)

    private val rootContainer: View? = itemView.findViewById(ViewIds.rootContainer)

    /**
     * The uuid defaults to a fresh random UUID, so each model built without one gets its own id,
     * and that id is what the click reports. `hiddenTerms` has no default and must always be
     * supplied.
     */
    data class CollapsedTermsModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val titleRes: Int? = null,
        var hiddenTerms:  List<SearchTermViewHolder.SearchSuggestionItem>
    ): ComponentDataModel(uuid, parent, tooltip)

    private fun setupContainer(){
        // Without a root container the method returns early, and no margin, background or ripple
        // is applied.
        val root = this.rootContainer ?: return
        // Only the bottom margin is set, to `generic_small_spacing` in pixels; the other three
        // sides are zero.
        root.setMargins(0, 0, 0, root.resources.getDimensionPixelSize(DimensionResourceIds.generic_small_spacing))
        root.setBackgroundResource(Drawables.background_color_main_radius_bottom_12dp)
        // The ripple is set as the foreground, so it draws over the rounded background.
        root.foreground = ContextCompat.getDrawable(itemView.context, Drawables.ripple_effect_radius_bottom_12dp)
    }

    private fun setupItemText(titleRes: Int?){
        val itemTxt = this.itemText
        // The text is hidden when either the title or the view is missing. Setting GONE keeps a
        // title from an earlier bind from staying visible.
        if(titleRes == null || itemTxt == null){
            itemText?.visibility = View.GONE
            return
        }
        itemTxt.visibility = View.VISIBLE
        itemTxt.text = itemTxt.resources.getText(titleRes)
        // The content description uses the same string as the visible text.
        itemTxt.contentDescription = itemTxt.resources.getText(titleRes)
    }

    private fun setupListener(id: String, hiddenTerms: List<SearchTermViewHolder.SearchSuggestionItem>, callbacks: RestaurantAdapter.Callbacks?) {
        // The listener captures the id and terms at the time of this bind, so each new bind
        // replaces the previous listener. When callbacks is null, a click does nothing.
        itemView.singleClick {
            callbacks?.onCollapsedTermsSelected(id, hiddenTerms)
        }
    }

    private fun setupStartIcon(){
        startIcon?.setImageDrawable(DrawableHelper.getDrawable(itemView.context,
            Drawables.ic_arrow_down
        ))
    }

    fun bind(dataModel: ComponentDataModel, callbacks: RestaurantAdapter.Callbacks?) {
        // A model of any other type is ignored, and the views keep whatever an earlier bind set.
        if (dataModel !is CollapsedTermsModel) return
        setupItemText(dataModel.titleRes)
        setupStartIcon()

        endIcon?.visibility = View.GONE
        divider?.visibility = View.GONE

        setupContainer()
        setupListener(dataModel.uuid, dataModel.hiddenTerms, callbacks)
    }
}
