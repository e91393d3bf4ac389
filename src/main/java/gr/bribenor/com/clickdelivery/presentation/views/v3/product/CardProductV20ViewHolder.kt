/*
 * Binds CardProductV20View.DataModel items into a CardProductV20View and sizes the card from the
 * model's viewLayout before applying the data. bind stores the model and callbacks. It then runs
 * initLayout, which sets width, margins and bottom padding and reloads the bordered background and
 * ripple foreground, and only after that passes the model to the card. Item taps reach onClick
 * through singleClick, registered once in init.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.product

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ui.component.CardProductV20Component.ViewLayout
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class CardProductV20ViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * Null when the layout has no view with this id; all layout and data steps are then skipped.
     */
    private val cardProductView: CardProductV20View? =
        itemView.findViewById(ViewIds.cardProductV20View)

    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    private fun initLayout(viewLayout: ViewLayout) {
        setupMargins(viewLayout)
        setupBackground()
    }

    /**
     * Runs on every bind, so a recycled card's background and foreground are replaced with these
     * two drawables each time.
     */
    private fun setupBackground() {
        cardProductView?.let {
            it.background = ContextCompat.getDrawable(
                it.context,
                Drawables.background_with_grey_border_2dp_radius_8dp
            )

            it.foreground = ContextCompat.getDrawable(
                it.context,
                Drawables.ripple_effect_radius_8dp
            )
        }
    }

    /**
     * Builds fresh MarginLayoutParams on each bind, replacing any params the card already had. For
     * example, SMALL gives the small card width with extra-small side margins. MEDIUM gives the
     * regular card width with small side margins. Any other layout fills the parent width with
     * generic side margins. The top margin is always 0 and the bottom margin is always generic
     * spacing.
     */
    private fun setupMargins(viewLayout: ViewLayout) {
        cardProductView?.let { cardView ->
            val viewWidth = when (viewLayout) {
                ViewLayout.SMALL -> cardView.resources.getDimensionPixelSize(DimensionResourceIds.card_product_v20_width_small)
                ViewLayout.MEDIUM -> cardView.resources.getDimensionPixelSize(DimensionResourceIds.card_product_v20_width)

                else -> ViewGroup.LayoutParams.MATCH_PARENT
            }

            val layoutParams = ViewGroup.MarginLayoutParams(
                viewWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            val sideSpacing = when (viewLayout) {
                ViewLayout.SMALL -> cardView.resources.getDimensionPixelSize(DimensionResourceIds.generic_extra_small_spacing)
                ViewLayout.MEDIUM -> cardView.resources.getDimensionPixelSize(DimensionResourceIds.generic_small_spacing)
                else -> cardView.resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing)
            }

            val bottomSpacing = cardView.resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing)

            layoutParams.setMargins(sideSpacing, 0, sideSpacing, bottomSpacing)

            cardView.layoutParams = layoutParams

            //Set padding bottom
            val paddingBottom = cardView.resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing)

            // Only the bottom padding is overwritten; left, top and right are read back from the
            // view so they keep their current values.
            cardView.setPadding(
                cardView.paddingLeft,
                cardView.paddingTop,
                cardView.paddingRight,
                paddingBottom
            )
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        setDataModel(dataModel)
        setCallbacks(callbacks)

        // Models of other types are only stored on the holder; the card's size and content stay as
        // last bound.
        if (dataModel is CardProductV20View.DataModel) {
            // Layout is applied first so the width and margins already match the model's
            // viewLayout when the card fills itself.
            initLayout(viewLayout = dataModel.viewLayout)

            cardProductView?.setDataModel(
                dataModel = dataModel,
                callbacks = callbacks
            )
        }
    }
}
