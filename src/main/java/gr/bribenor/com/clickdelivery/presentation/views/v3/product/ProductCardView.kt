/*
 * An abstract card view shows a product data model and keeps its quantity display in step with a
 * stream of max-quantity info. setDataModel stores the callbacks and position lambda, then either
 * applies a Boolean payload to the compact quick-add view's visibility or runs a full bind through
 * setupView, which hands most drawing to abstract hooks in subclasses. setupFlowable subscribes to
 * callbacks.getFlowable, keyed by the item and this view's identity reference, and passes each
 * MaxQuantityInfo to handleInfo on the main thread. Detaching removes that registration and
 * disposes the subscription. Attaching again resubscribes only if a disposed subscription exists.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.product

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import app.action.Action
import app.action.TriggerCommand
import badge.Badge
import app.cart3.MaxQuantityInfo
import ui.component.CardProductComponent
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.QuickAddListener
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.views.TagImageView
import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView
import gr.bribenor.com.clickdelivery.presentation.views.product.ProductQuantityView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view.ProductVariationsView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import app.search.model.MenuItem
import product.TierValue
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip

/**
 * Subclasses supply the inner views, and any of them may be null; every use goes through a safe
 * call, so a layout without a given view skips that part.
 */
abstract class ProductCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    abstract val titleTextView: TextView?
    abstract val descriptionView: TextView?
    abstract val metricDescriptionTextView: TextView?
    abstract val quantityView: ProductQuantityView?
    abstract val quickAddViewCompact: CompactQuickAddView?
    abstract val tagImageView: TagImageView?
    abstract val variationsView: ProductVariationsView?

    var item: MenuItem? = null
    var callbacks: ComponentCallbacks? = null
    var customCallbacks: RestaurantAdapter.Callbacks? = null
    var quickAddCallbacks: QuickAddListener? = null
    var dataModel: ProductCardDataModel? = null
    var component: CardProductComponent? = null
    private var quantityDisposable: Disposable? = null
    /**
     * Identity hash of this view instance, passed with the item to both getFlowable and
     * removeFlowable, so registration and removal use the same key.
     */
    private val reference = System.identityHashCode(this)
    /**
     * Defaults to 0 until setDataModel replaces it; it is invoked at click or command time, so it
     * gives the position at that moment rather than at bind time.
     */
    var bindingAdapterPosition: () -> Int = { 0 }

    /**
     * Resubscribes only when an earlier subscription was disposed, as onDetachedFromWindow does; a
     * null disposable, meaning no subscription was ever made, is left as is.
     */
    private fun resetQuantityDisposable() {
        Logger.d("Quantity Callbacks -> CardProductView -> resetQuantityDisposable name = ${item?.name}")
        if (quantityDisposable?.isDisposed == true) {
            setupFlowable()
        }
    }


    /**
     * With no metric description, the text view becomes INVISIBLE and keeps its space, and the
     * variations view shows only when productVariations is non-null. With a description, the
     * variations view is hidden. For example, an empty description and null variations leave the
     * text invisible and the variations view gone.
     */
    private fun setupMetricDescription(
        dataModel: ProductCardDataModel
    ) {
        if (dataModel.metricDescription.isNullOrEmpty()) {
            metricDescriptionTextView?.apply {
                visibility = INVISIBLE
            }

            // Variations
            variationsView?.let { view ->
                view.visibility = GONE
                dataModel.productVariations?.let { variations ->
                    view.visibility = VISIBLE
                    view.setDataModel(ProductVariationsView.DataModel(variations))
                }
            }
        } else {
            variationsView?.apply {
                visibility = GONE
            }

            metricDescriptionTextView?.apply {
                text = dataModel.metricDescription
                visibility = VISIBLE
            }
        }
    }

    /**
     * The data model is stored first because setupQuantity reads dataModel?.component?.commandMode
     * later, when deciding whether the quantity is editable.
     */
    private fun setupView(dataModel: ProductCardDataModel) {
        this.dataModel = dataModel
        setupBackground(
            dataModel.defaultBackground,
            dataModel.quickFilterException,
            dataModel.isFullWidth
        )

        // A null component gives a null item, for which getFlowable and removeFlowable are not
        // called.
        item = dataModel.component?.toMenuItem()
        component = dataModel.component

        setupMetricDescription(dataModel)
        loadImageView()
        handleInnerViews(dataModel)
        handleQuickAddView(dataModel.uuid, dataModel, true)
        tagImageView?.addTag(dataModel.tagsModel)
    }

    internal fun handleInnerViews(dataModel: ProductCardDataModel) {
        titleTextView?.apply {
            setTranslatableText(dataModel.name)
            requestLayout()
        }

        // hasBadge is derived from whether viewBadge is present, so a subclass can lay out the
        // description around a badge.
        setupDescription(dataModel.description, dataModel.viewBadge != null)

        setPrices(
            dataModel.price,
            dataModel.fullPrice,
            dataModel.component?.minimumPrice,
            dataModel.priceString,
            dataModel.showDiscount
        )

        setupBadge(dataModel.viewBadge)
    }

    override fun onAttachedToWindow() {
        // Resubscribing before super keeps the quantity stream live for a view that a recycler
        // detached and then reattached.
        resetQuantityDisposable()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        Logger.d("Quantity Callbacks -> CardProductView -> dispose name = ${item?.name}")
        // The registration is removed before disposing, using the same item and reference as
        // setupFlowable; with a null item nothing is removed.
        item?.let { callbacks?.removeFlowable(it, reference) }
        quantityDisposable?.dispose()
        super.onDetachedFromWindow()
    }

    abstract fun onImageLoaded(dataModel: ProductCardDataModel)

    /**
     * With checkMaxQuantity false, nothing changes, not even visibility. Otherwise a quantity of 0
     * or less hides the view and a positive one shows it with that number.
     */
    protected fun setupQuantity(quantity: Int, checkMaxQuantity: Boolean) {
        if (checkMaxQuantity) {
            quantityView?.apply {
                var isVisible = false
                // shown only for a positive quantity
                if (0 < quantity) {
                    setQuantity(quantity)
                    isVisible = true
                }

                visibility = if (isVisible) VISIBLE else GONE
            }
        }
    }

    /**
     * Shows the quantity on the given view and sets its click listener.
     * @param view the quantity view to update
     * @param quantity the current quantity of the item
     * @param item the menu item
     * @param hasVariations opens the cart items sheet on click instead of the quick add view
     * @param withQuantity whether the quantity is shown on the view
     */
    protected fun setupQuantity(
        view: ProductQuantityView?,
        quantity: Int,
        item: MenuItem,
        hasVariations: Boolean,
        withQuantity: Boolean
    ) {
        view?.apply {
            var isVisible = false
            // shown only for a positive quantity
            if (0 < quantity && withQuantity) {
                setQuantity(quantity)
                // The view is editable only in CLIENT command mode; a null data model or component
                // makes it non-editable.
                setEditable(dataModel?.component?.commandMode == CardProductComponent.CommandMode.CLIENT)
                isVisible = true
            }

            visibility = if (isVisible) VISIBLE else GONE
            // ProductQuantityView click listener
            singleClick {
                if (hasVariations) {
                    quickAddCallbacks?.hideQuickAddViews()
                    // productCode is filled only for a ProductItem and offerId only for an
                    // OfferItem; for any other item type both are null.
                    customCallbacks?.executeCommand(
                        TriggerCommand(
                            success = emptyList(),
                            failure = emptyList(),
                            action = Action.CartItemsBottomSheet(
                                productCode = (item as? MenuItem.ProductItem)?.product?.code,
                                offerId = (item as? MenuItem.OfferItem)?.offer?.id,
                                comingFromDetails = false
                            )
                        )
                    )
                } else {
                    quickAddCallbacks?.showQuickAddView(bindingAdapterPosition())
                }
            }
        }
    }

    fun setupFlowable() {
        // The earlier subscription is disposed first, so rebinding never leaves two live streams.
        // If item or callbacks is null, quantityDisposable becomes null and later attaches will
        // not resubscribe.
        quantityDisposable?.dispose()

        // Every update goes to handleInfo with checkMaxQuantity false. An error is logged, and the
        // stream stops there.
        quantityDisposable = item?.let { callbacks?.getFlowable(it, reference) }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onError = { error ->
                    Logger.e(error)
                },
                onNext = { maxQuantityInfo ->
                    handleInfo(maxQuantityInfo, false)
                }
            )
    }

    fun setDataModel(
        dataModel: ProductCardDataModel,
        callbacks: ComponentCallbacks? = null,
        customCallbacks: RestaurantAdapter.Callbacks?,
        quickAddCallbacks: QuickAddListener?,
        position: () -> Int,
        payload: List<Any>?
    ) {
        // Callbacks and position are stored before the payload check, so even a partial payload
        // bind refreshes them.
        this.callbacks = callbacks
        this.quickAddCallbacks = quickAddCallbacks
        this.customCallbacks = customCallbacks
        this.bindingAdapterPosition = position

        // Only a Boolean first payload takes the partial path. For example, [true] calls
        // handleQuickAddViewVisibility with visible = true and returns, skipping setupView even
        // when quickAddViewCompact is null. An empty list, a null list or a non-Boolean first
        // element falls through to a full bind.
        if (payload?.isNotEmpty() == true) {
            payload.firstOrNull()?.let {
                if (it is Boolean) {
                    quickAddViewCompact?.let { view ->
                        quickAddCallbacks?.handleQuickAddViewVisibility(
                            view,
                            visible = it,
                            position = bindingAdapterPosition()
                        )
                    }
                    return
                }
            }
        }
        setupView(dataModel)
    }

    protected fun sendUpdateQuantityCommand(component: CardProductComponent, quantity: Int) {
        // The origin is "quick_add" for a CardProductListView or when the remote flag is CONTROL,
        // and "quick_add_small_cta" otherwise.
        val quickAddSource =
            if (this is CardProductListView || RemoteConfigFlags.instance.getQuickAddUi() == RemoteConfigFlags.QuickAddUi.CONTROL) {
                "quick_add"
            } else {
                "quick_add_small_cta"
            }
        // The command carries a copy of the component with the origin set, plus the requested
        // quantity; success and failure are null.
        callbacks?.executeCommand(
            TriggerCommand(
                success = null,
                failure = null,
                action = Action.QuantityUpdated(
                    component.copy(eventAddToCartClickOrigin = quickAddSource),
                    quantity = quantity
                )
            )
        )

        // The list index is cached only for product items, not for other component types.
        if (component.type is CardProductComponent.ItemType.Product) {
            customCallbacks?.saveProductIndexToCache(bindingAdapterPosition())
        }
    }

    /**
     * Handle quantity info on the actual quickAddViews
     */
    abstract fun handleQuickAddView(
        uuid: String,
        dataModel: ProductCardDataModel?,
        initialSetup: Boolean
    )

    abstract fun setupBackground(defaultBackground: Boolean, quickFilterException: Boolean, isFullWidth: Boolean)
    abstract fun setupDescription(description: String?, hasBadge: Boolean)
    abstract fun setupBadge(badge: Badge?)
    abstract fun loadImageView()
    /**
     * setupFlowable calls this with checkMaxQuantity false for each stream update.
     */
    abstract fun handleInfo(maxQuantityInfo: MaxQuantityInfo, checkMaxQuantity: Boolean)
    abstract fun setPrices(
        price: Double,
        fullPrice: Double,
        minimumPrice: String?,
        priceString: String?,
        showDiscount: Boolean
    )

    /**
     * When not given, quantity defaults to 0, info to an empty MaxQuantityInfo, showDiscount to
     * false and productVariations to null. uuid, parent and tooltip are also passed on to
     * ComponentDataModel.
     */
    data class ProductCardDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,

        var name: String,
        val description: String?,
        val price: Double,
        val fullPrice: Double,
        val quantity: Int = 0,
        val metricDescription: String?,

        val viewBadge: Badge?,

        val imageUrl: String?,
        val imageBlurHash: String?,
        val tagsModel: TagImageView.TagModel,


        val component: CardProductComponent?,
        val isGrid: Boolean,
        val defaultBackground: Boolean,
        val priceString: String?,
        var isFullWidth: Boolean,
        var quickFilterException: Boolean,
        var info: MaxQuantityInfo = MaxQuantityInfo(),
        val showDiscount: Boolean = false,
        val productVariations: List<TierValue>? = null,
    ) : ComponentDataModel(uuid, parent, tooltip) {
        // This is written out in full so that the string is labelled "DataModel" and lists every
        // constructor property, including the overridden ones.
        override fun toString(): String =
            "DataModel(uuid=$uuid, parent=$parent, tooltip=$tooltip, insets=$insets, style=$style, name=$name, " +
                "description=$description, price=$price, fullPrice=$fullPrice, quantity=$quantity, " +
                "metricDescription=$metricDescription, viewBadge=$viewBadge, imageUrl=$imageUrl, " +
                "imageBlurHash=$imageBlurHash, tagsModel=$tagsModel, component=$component, isGrid=$isGrid, " +
                "defaultBackground=$defaultBackground, priceString=$priceString, isFullWidth=$isFullWidth, " +
                "quickFilterException=$quickFilterException, info=$info, showDiscount=$showDiscount, " +
                "productVariations=$productVariations)"
    }
}
