/*
 * Shows a shop header with a title, a subtitle and either a looping animation or a static image,
 * filled from a DataModel. setDataModel is the single entry point: it renders the content first
 * and then passes the model's uuid and the optional callbacks to setupCallbacks. When the model
 * has an animatedIcon, the animation view is shown and, if loading fails, the static icon is
 * loaded in its place.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.shop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.ShopHeaderRubiesBinding
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

class ShopHeaderRubiesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ShopHeaderRubiesBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Keeps the animatedIcon string from the most recent model that had one; a later model without
     * one does not clear it.
     */
    private var animatedIcon: String? = null

    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    fun setDataModel(dataModel: DataModel, callbacks: ClickCallbacks? = null) {
        setupView(dataModel)
        setupCallbacks(dataModel.uuid, callbacks)
    }

    private fun setupCallbacks(uuid: String, callbacks: ClickCallbacks?) {
        callbacks?.apply {
            this@ShopHeaderRubiesView.singleClick { }
        }
    }

    private fun setupView(dataModel: DataModel) {
        // If either title or subtitle is null, this returns before any child view changes, so the
        // previous content stays on screen.
        val title = dataModel.title ?: return
        val subtitle = dataModel.subtitle ?: return

        binding.apply {
            shopHeaderRubiesTitle.text = title

            val animatedIcon = dataModel.animatedIcon
            animatedIcon?.let {
                this@ShopHeaderRubiesView.animatedIcon = dataModel.animatedIcon
                // INVISIBLE rather than GONE keeps the static icon's space in the layout while the
                // animation plays.
                shopHeaderRubiesIcon.visibility = View.INVISIBLE

                shopHeaderRubiesAnimatedIcon.visibility = View.VISIBLE
                // Loads only when no composition exists yet, so a second model with a different
                // animatedIcon keeps showing the first animation.
                if (shopHeaderRubiesAnimatedIcon.composition == null) {
                    shopHeaderRubiesAnimatedIcon.run {
                        // loop forever
                        repeatCount = -1
                        visibility = View.VISIBLE
                        // on animation load failure fall back to the static icon
                        setAnimation(animatedIcon) {
                            shopHeaderRubiesIcon.run {
                                loadRectImage(dataModel.icon)
                                visibility = View.VISIBLE
                            }
                            shopHeaderRubiesAnimatedIcon.visibility = View.GONE
                        }
                    }
                }

            } ?: shopHeaderRubiesIcon.run {
                // Reached only when animatedIcon is null.
                loadRectImage(dataModel.icon)
                visibility = View.VISIBLE
                shopHeaderRubiesAnimatedIcon.visibility = View.GONE
            }

            shopHeaderRubiesSubtitle.text = subtitle
        }
    }

    interface ClickCallbacks {
    }

    /**
     * Only uuid, parent and tooltip go to the ComponentDataModel constructor; insets and style are
     * just overridden here.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,

        val title: String?,
        val subtitle: String?,
        val icon: String?,
        val animatedIcon: String?
    ) : ComponentDataModel(
        uuid = uuid,
        parent = parent,
        tooltip = tooltip
    )
}
