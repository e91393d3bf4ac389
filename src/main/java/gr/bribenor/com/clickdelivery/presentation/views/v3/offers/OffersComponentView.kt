/*
 * Renders an offers block: a title, a description, an optional background asset, footer text and a
 * list of nested components. setDataModel is the entry point. It shows each text only when it is
 * non-empty and the asset only when it is present, and hides them otherwise. The nested list keeps
 * one ComponentsAdapter across binds: the first bind creates it with that model's pool and
 * callbacks, and later binds only replace its components. isInIdleState reports the adapter's
 * state, and is false before the first bind.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.offers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.media.Background
import app.ui.binding.OffersComponentBinding
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.product.CardProductV20View
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.animator.FavoriteItemAnimator
import ui.component.CardProductV20Component

class OffersComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TooltipHolder {

    /**
     * uuid, parent and tooltip go to ComponentDataModel. recyclerViewPool is a var, so it can be
     * set after construction, and on the first bind it goes to both the adapter and the
     * RecyclerView.
     */
    data class OffersDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String,
        val description: String,
        val asset: Background? = null,
        val footerCtaText: String,
        val components: List<ComponentDataModel>,
        var recyclerViewPool: RecyclerView.RecycledViewPool? = null
    ) : ComponentDataModel(
        uuid,
        parent,
        tooltip
    )

    /**
     * Inflated and attached to this FrameLayout at construction, so every child view exists before
     * any setup call.
     */
    private val binding = OffersComponentBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Null until the first setupComponentsList call. After that the same instance is kept, and
     * callbacks and pools from later binds are not applied to it.
     */
    private var componentsAdapter: ComponentsAdapter? = null

    /**
     * A null background hides the asset view; otherwise the background is converted and shown.
     */
    private fun setupAsset(background: Background?) = with(binding.assetView) {
        background?.let {
            setupView(it.toAssetView())
            visibility = View.VISIBLE
        } ?: run {
            visibility = View.GONE
        }
    }

    private fun setupComponentsList(
        models: List<ComponentDataModel>,
        pool: RecyclerView.RecycledViewPool?,
        callbacks: ComponentCallbacks?
    ) = with(binding.recyclerView) {
        setHasFixedSize(true)

        // small product cards get wider horizontal spacing
        val horizontalPadding = if ((models.firstOrNull() as? CardProductV20View.DataModel)?.viewLayout == CardProductV20Component.ViewLayout.SMALL) {
            resources.getDimensionPixelSize(DimensionResourceIds.generic_medium_horizontal_spacing)
        } else {
            resources.getDimensionPixelSize(DimensionResourceIds.generic_small_spacing)
        }

        // Top and bottom padding stay as the layout set them; left and right are recomputed on
        // every bind.
        setPadding(
            horizontalPadding,
            paddingTop,
            horizontalPadding,
            paddingBottom
        )

        if (componentsAdapter != null) {
            componentsAdapter?.setComponents(models)
        } else {
            // The models are copied into a mutable list for the adapter.
            componentsAdapter = ComponentsAdapter(models.toMutableList(), callbacks, null, pool)

            // Applied together with the adapter, so it happens only on the first bind.
            setRecycledViewPool(pool)

            adapter = componentsAdapter
            itemAnimator = FavoriteItemAnimator()
        }
    }

    /**
     * Same rule as the title and footer: an empty string hides the view instead of showing a blank
     * one.
     */
    private fun setupDescription(description: String) = with(binding.descriptionTextView) {
        if (description.isNotEmpty()) {
            setTranslatableText(description)
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    private fun setupFooterCta(footerCtaText: String) = with(binding.ctaTextView) {
        if (footerCtaText.isNotEmpty()) {
            setTranslatableText(footerCtaText)
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    private fun setupTitle(title: String) = with(binding.titleTextView) {
        if (title.isNotEmpty()) {
            setTranslatableText(title)
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    /**
     * False before any list is bound, and otherwise whatever the adapter reports.
     */
    fun isInIdleState(): Boolean = componentsAdapter?.isInIdleState() ?: false

    /**
     * The texts and asset are set first, then the list, whose padding and adapter depend on the
     * components.
     */
    fun setDataModel(dataModel: OffersDataModel, componentCallbacks: ComponentCallbacks?) {
        setupTitle(dataModel.title)
        setupDescription(dataModel.description)
        setupAsset(dataModel.asset)
        setupFooterCta(dataModel.footerCtaText)
        setupComponentsList(
            dataModel.components,
            dataModel.recyclerViewPool,
            componentCallbacks
        )
    }
}
