/*
 * List cell that shows a shop's name and circular logo and passes taps to the base holder's
 * onClick. bind first stores the callbacks and the model. It fills the views only when the model
 * is this class's DataModel, so other model types leave them as they were.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage

class ShopShortcutViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * findViewById yields null when the layout lacks the id, and each use below goes through a
     * safe call.
     */
    private val nameTextView: TextView? = itemView.findViewById(ViewIds.text_view_shop_name)
    private val logoImageView: ImageView? = itemView.findViewById(ViewIds.image_view_logo)

    init {
        // The click listener is set once at construction and serves every later bind of this
        // holder.
        itemView.singleClick { onClick(itemView) }
    }

    private fun bindToView(model: DataModel) {
        this.nameTextView?.text = model.name
        // A null logo URL skips loading, so the image view keeps whatever it showed before.
        model.logoUrl?.let { logoUrl ->
            logoImageView?.loadCircleImage(logoUrl)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        setCallbacks(callbacks)
        setDataModel(dataModel)
        (this.dataModel as? DataModel)?.let(::bindToView)
    }

    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val name: String,
        val logoUrl: String?
    ) : ComponentDataModel(uuid, parent, tooltip)

}
