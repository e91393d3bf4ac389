/*
 * Renders an order that spans several shops as a title, an optional subtitle, up to three circular
 * shop logos and a "+N" counter. Callers pass a MultipleOrderDataModel to setDataModel, which sets
 * both texts, picks a logo layout from shopCount and shows or hides the counter. Logos are placed
 * in reverse list order, so the first logo lands in the last visible slot.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.order

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Priority
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import app.ui.binding.MultipleOrderContainerBinding
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage

class MultipleOrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view at construction, so every child view exists before
     * setDataModel runs.
     */
    private val binding: MultipleOrderContainerBinding =
        MultipleOrderContainerBinding.inflate(LayoutInflater.from(context), this, true)

    private fun showOneLogo(shopLogos: List<String>) = with(binding) {
        imageView1.isVisible = true
        // Each show method indexes shopLogos directly, so the list needs at least as many entries
        // as the method reads.
        imageView1.loadCircleImage(shopLogos[0], priority = Priority.NORMAL)
        imageView2.isVisible = false
        imageView3.isVisible = false
    }

    private fun showTwoLogos(shopLogos: List<String>) = with(binding) {
        imageView1.isVisible = true
        // Reversed order: the second logo goes in imageView1 and the first in imageView2.
        imageView1.loadCircleImage(shopLogos[1], priority = Priority.NORMAL)
        imageView2.isVisible = true
        imageView2.loadCircleImage(shopLogos[0], priority = Priority.NORMAL)
        imageView3.isVisible = false
    }

    private fun showThreeLogos(shopLogos: List<String>) = with(binding) {
        imageView1.isVisible = true
        imageView1.loadCircleImage(shopLogos[2], priority = Priority.NORMAL)
        imageView2.isVisible = true
        imageView2.loadCircleImage(shopLogos[1], priority = Priority.NORMAL)
        imageView3.isVisible = true
        imageView3.loadCircleImage(shopLogos[0], priority = Priority.NORMAL)
    }

    /**
     * shopCount picks the layout, not the list size. Counts of zero or below also reach the else
     * branch and read two logos. A null shopLogos leaves the image views as they were.
     */
    private fun setupShopLogos(dataModel: MultipleOrderDataModel) {
        dataModel.shopLogos?.let { shopLogos ->
            when (dataModel.shopCount) {
                1 -> showOneLogo(shopLogos)
                2 -> showTwoLogos(shopLogos)
                3 -> showThreeLogos(shopLogos)
                // More than three shops: two logos plus a "+N" counter
                else -> showTwoLogos(shopLogos)
            }
        }
    }

    private fun setupMoreTextView(shopCount: Int) = with(binding.textViewMore) {
        if (shopCount > 3) {
            // For shopCount 5, two logos are shown and the text reads the plus_x string with "3".
            text = context.getString(StringResources.plus_x, "${shopCount - 2}")
            isVisible = true
        } else {
            isVisible = false
        }
    }

    fun setDataModel(dataModel: MultipleOrderDataModel) = with(binding) {
        titleTextView.setTranslatableText(dataModel.title)
        subtitleTextView.setTranslatableText(dataModel.subtitle)
        setupShopLogos(dataModel)
        setupMoreTextView(dataModel.shopCount)
    }

    /**
     * shopCount and shopLogos are separate fields, and setupShopLogos never compares them.
     */
    data class MultipleOrderDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String,
        val subtitle: String?,
        val shopLogos: List<String>?,
        val shopCount: Int
    ) : ComponentDataModel(uuid, parent, tooltip)
}
