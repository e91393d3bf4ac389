/*
 * Renders an order card in one of two layouts, chosen by isCheckout on each setDataModel call. The
 * full layout shows title, subtitle, divider and a circular image. The checkout layout shows only
 * a checkout title on a rounded main-colour background with zeroed margins. Because one instance
 * can be rebound in either mode, construction saves the inflated layout's divider visibility,
 * container background, top margin and pills margins, and the full layout puts them back. Both
 * paths end by rebuilding the pills row from the model.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.order

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import app.ui.binding.OrderContainerBinding

import com.bumptech.glide.Priority

import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip

import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.setMarginTop
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage

/**
 * Shows an order's title, subtitle, image and pills, or only a title in checkout mode.
 *
 * @param context the Android context
 * @param attrs optional style attributes
 * @param defStyleAttr default style
 */
class OrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = OrderContainerBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Read right after inflation, before any bind changes it, so that setupTextViews can undo what
     * checkout mode altered.
     */
    private val defaultDividerVisibility = binding.divider.visibility
    private val defaultContainerBackground = binding.restaurantShotCutContainer.background
    /**
     * Falls back to 0 when the container's params are not margin params.
     */
    private val defaultContainerTopMargin =
        (binding.restaurantShotCutContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    /**
     * Copies the params into a new object, so later changes to the live layout params cannot alter
     * the saved values. It is null when the params are not margin params, and restoring is then
     * skipped.
     */
    private val defaultPillsMargins =
        (binding.pillsContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let { ViewGroup.MarginLayoutParams(it) }

    /**
     * Sets the data model for this view.
     *
     * @param dataModel the [OrderDataModel] describing the content
     * @param callbacks callbacks for user interactions
     */
    fun setDataModel(dataModel: OrderDataModel, callbacks: ComponentCallbacks? = null) {
        // The checkout path does not call loadImage. Instead it hides the image view itself.
        if (dataModel.isCheckout) {
            setupCheckoutComponent(dataModel.title)
        } else {
            setupTextViews(dataModel.title, dataModel.subtitle)
            loadImage(dataModel.imageUrl)
        }
        setupPills(dataModel.pills, callbacks)
    }

    private fun setupTextViews(title: String, subtitle: String?) {
        binding.titleTextView.apply {
            visibility = View.VISIBLE
            setTranslatableText(title)
        }
        binding.subtitleTextView.apply {
            visibility = View.VISIBLE
            setTranslatableText(subtitle)
        }
        // These lines reverse each change that setupCheckoutComponent makes, one by one.
        binding.checkoutTitleTextView.visibility = View.GONE
        binding.divider.visibility = defaultDividerVisibility
        binding.restaurantShotCutContainer.background = defaultContainerBackground
        binding.restaurantShotCutContainer.setMarginTop(defaultContainerTopMargin)
        defaultPillsMargins?.let { d ->
            (binding.pillsContainer.layoutParams as? ViewGroup.MarginLayoutParams)
                ?.setMargins(d.leftMargin, d.topMargin, d.rightMargin, d.bottomMargin)
        }
        // Writing margin fields straight into the layout params does not trigger a layout pass by
        // itself, so one is requested here.
        binding.pillsContainer.requestLayout()
    }

    /**
     * Subtitle and imageUrl are ignored in this mode.
     */
    private fun setupCheckoutComponent(title: String?) {
        binding.apply {
            subtitleTextView.visibility = View.GONE
            titleTextView.visibility = View.GONE
            checkoutTitleTextView.apply {
                visibility = View.VISIBLE
                setTranslatableText(title)
            }
            divider.visibility = View.GONE
            imageView.visibility = View.GONE
            restaurantShotCutContainer.setBackgroundResource(Drawables.background_color_main_radius_12dp)
            restaurantShotCutContainer.setMarginTop(0)
            // This zeroes the pills margins that setupTextViews later restores from
            // defaultPillsMargins.
            pillsContainer.setMargins(0, 0, 0, 0)
        }
    }

    private fun loadImage(imageUrl: String?) {
        binding.imageView.apply {
            // Null and empty both hide the image without loading. For example, imageUrl "" gives
            // GONE and no load call.
            visibility = if (!imageUrl.isNullOrEmpty()) {
                loadCircleImage(imageUrl, priority = Priority.NORMAL)
                View.VISIBLE
            } else View.GONE
        }
    }

    /**
     * Fills the pills container, hiding it when there are no pills.
     *
     * @param pills list of pill data models
     */
    private fun setupPills(pills: List<OrderItemView.DataModel>, callbacks: ComponentCallbacks?) {
        binding.pillsContainer.apply {
            // An empty list hides the container and returns before it is rebuilt.
            if (pills.isEmpty()) {
                visibility = View.GONE
                return
            }
            visibility = View.VISIBLE
            // Clearing first keeps a rebind from stacking pills. Binding 3 pills and then 2 leaves
            // 2 children, not 5.
            removeAllViews()
            pills.forEach { pill ->
                addView(OrderItemView(context).apply {
                    setDataModel(pill, callbacks)
                })
            }
        }
    }

    /**
     * Only title and pills lack defaults. Because isCheckout defaults to false, the full layout is
     * the default.
     */
    data class OrderDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip? = null,
        override var insets: ViewInsets? = null,
        override var style: ViewStyle? = null,
        val title: String,
        val subtitle: String? = null,
        val imageUrl: String? = null,
        val pills: List<OrderItemView.DataModel>,
        val isCheckout: Boolean = false
    ) : ComponentDataModel(uuid, parent, tooltip)
}
