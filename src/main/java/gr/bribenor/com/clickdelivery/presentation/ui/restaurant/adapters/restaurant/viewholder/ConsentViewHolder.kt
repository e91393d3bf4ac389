/*
 * Binds a consent row by rendering the consent text as HTML and choosing between a flat or
 * bottom-rounded background. Tapping the text wraps the consent in a new `CategoryModel` and
 * passes it to the adapter callbacks. When the model carries no consent, the text and listener are
 * cleared and only the background is applied.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.view.View
import android.widget.TextView
import app.cart3.CategoryModel
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.setHtml
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import theme.ThemeHelper
import ui.component.LabelTextComponent
import java.util.UUID

class ConsentViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {
    private val consentTextView: TextView? = itemView.findViewById(ViewIds.consentTextView)

    private val consentContainerView: View? = itemView.findViewById(ViewIds.consentContainerView)

    /**
     * `shouldRemoveRoundedCorners` defaults to false, which gives the bottom-rounded drawable.
     */
    data class ConsentModel(
            override val uuid: String = UUID.randomUUID().toString(),
            override var parent: String? = null,
            override val tooltip: ViewTooltip? = null,
            val consent : LabelTextComponent? = null,
            val shouldRemoveRoundedCorners: Boolean = false
    ) : ComponentDataModel(uuid, parent, tooltip)

    /**
     * A true value paints a plain colour read from the theme; a false value uses the drawable with
     * 12dp bottom radius.
     */
    private fun setupBackground(shouldRemoveRoundedCorners: Boolean){
        if(shouldRemoveRoundedCorners){
            consentContainerView?.setBackgroundColor(ThemeHelper.getThemeColor(itemView.context, ColorResources.colorMainBackground))
        }else{
            consentContainerView?.setBackgroundResource(Drawables.background_color_main_radius_bottom_12dp)
        }
    }

    fun bind(dataModel: ComponentDataModel, callbacks: RestaurantAdapter.Callbacks?) {
        // A model of any other type is ignored, leaving the earlier binding in place.
        if (dataModel !is ConsentModel) return
        // Without a consent the text and click listener are cleared and only the background is bound.
        val consent = dataModel.consent ?: run {
            consentTextView?.text = null
            consentTextView?.setOnClickListener(null)
            setupBackground(dataModel.shouldRemoveRoundedCorners)
            return
        }
        // Each click builds a fresh `CategoryModel` with only its consent set. When callbacks is
        // null, the click does nothing.
        consentTextView?.singleClick { callbacks?.let {
            val category = CategoryModel().apply {
                this.consent = consent
            }
            it.onConsentCategorySelected(category)
        } }
        setupBackground(dataModel.shouldRemoveRoundedCorners)

        // The consent text is passed through `setHtml` rather than set as plain text.
        consentTextView?.setHtml(consent.text)
    }
}
