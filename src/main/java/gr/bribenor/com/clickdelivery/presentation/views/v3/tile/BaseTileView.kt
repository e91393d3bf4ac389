/*
 * Base for tile views that fill themselves from a DataModel and report clicks and tooltips to a
 * caller. In setDataModel the model's tooltip is stored, the subclass draws the model in
 * updateView, clicks are wired to the model's uuid, and a posted step then asks the overridable
 * getTooltipInfo whether a tooltip should be shown on this view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.tile

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

abstract class BaseTileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TooltipHolder {

    /**
     * Set by setDataModel before updateView runs, so subclass code and getTooltipInfo read the
     * tooltip of the current model, with null included.
     */
    protected var tooltip: ViewTooltip? = null

    interface TileCallbacks {
        fun onTooltip(tooltipInfo: TooltipInfo, anchorView: View)
        fun onClick(uuid: String?)
    }

    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        val title: String,
        val subtitle: String?,

        val coverXLargeImageUrl: String?,
        val coverLargeImageUrl: String?,
        val coverMediumLImageUrl: String?,
        val coverSmallLImageUrl: String?,

        val logoImageUrl: String?
    ) : ComponentDataModel(uuid, parent, tooltip)

    abstract fun updateView(
        dataModel: DataModel
    )

    override fun getTooltipInfo(): TooltipInfo? {
        return super.getTooltipInfo()
    }

    fun setDataModel(dataModel: DataModel, callbacks: TileCallbacks? = null) {
        tooltip = dataModel.tooltip

        updateView(dataModel)
        singleClick { callbacks?.onClick(dataModel.uuid) }

        // Posted rather than called directly, so the tooltip request reaches the callback only
        // after setDataModel has returned, with this view as the anchor; nothing is sent when
        // getTooltipInfo gives null.
        post {
            getTooltipInfo()?.let {
                callbacks?.onTooltip(
                    it,
                    this
                )
            }
        }
    }

    /**
     * A null imageView is a no-op; a null or empty URL hides the view with GONE so it takes no
     * layout space; otherwise a rectangular image loads with white shown while loading and on
     * error.
     */
    protected fun updateCoverImage(imageView: ImageView?, imageUrl: String?) {
        imageView?.let { iv ->
            iv.visibility = if (!TextUtils.isEmpty(imageUrl)) {
                val placeholderColor = ColorResources.colorAlwaysWhite
                iv.loadRectImage(
                    imageUrl,
                    placeholderRes = placeholderColor,
                    errorRes = placeholderColor
                )
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    protected fun updateLogoImage(imageView: ImageView?, imageUrl: String?) {
        imageView?.let { iv ->
            iv.visibility = if (!TextUtils.isEmpty(imageUrl)) {
                iv.loadCircleImage(imageUrl)
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    protected fun updateTitle(textView: TextView?, title: String) {
        textView?.text = title
    }

    protected open fun updateSubtitle(textView: TextView?, subtitle: String?) {
        textView?.let {
            it.visibility = if (!TextUtils.isEmpty(subtitle)) {
                it.text = subtitle
                View.VISIBLE
            } else {
                // INVISIBLE, unlike the images' GONE, keeps the subtitle's space in the layout;
                // the old text is left in place, only hidden.
                View.INVISIBLE
            }
        }
    }
}
