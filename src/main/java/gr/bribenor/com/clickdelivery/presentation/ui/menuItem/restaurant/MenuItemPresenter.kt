/*
 * Drives a restaurant menu item's product details screen by pairing a RestaurantMenuItemView with
 * a ProductDetailsInteractor that holds the product, selected tier options, quantity and price.
 * setupWith initialises the interactor and starts the first load, and each loaded product then
 * flows through updateWithProduct. That method starts a price calculation, builds an ordered list
 * of view components and refreshes the bottom view. User actions such as tier choices, quantity
 * changes, attribute switches and add to cart each update the interactor first, then rebuild the
 * components or recalculate the price. Every Rx subscription except the reload loader timer is
 * added to compositeDisposable, and view callbacks run on the Android main thread.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant

import app.cart3.CartProduct
import app.cart3.CartValidationState
import attributemapper.toDataModel
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.domain.mapper.extensions.Modifier
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.bottomView.GroceriesProductDetailsBottomView
import gr.bribenor.com.clickdelivery.presentation.views.CartInfoMapModel
import gr.bribenor.com.clickdelivery.presentation.views.MessageState
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.CartItemsView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsDescriptionView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsGridHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsListHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsReportView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsTierView
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantAvailabilityState
import gr.bribenor.com.clickdelivery.tracker.BlankTrackerRecord
import gr.bribenor.com.clickdelivery.utils.extensions.withDelay
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import org.greenrobot.eventbus.EventBus
import product.Product
import product.ProductTier
import product.SelectionType
import java.util.concurrent.TimeUnit

/**
 * The presenter reads product, quantity and price back from the interactor on every rebuild
 * instead of caching them, so interactor updates must happen before the view is refreshed.
 */
class MenuItemPresenter(
    interactor: ProductDetailsInteractor
) : BasePresenterImpl<RestaurantMenuItemView, ProductDetailsInteractor>(interactor), ProductDetailsPresenter {

    companion object {
        /**
         * Milliseconds the reload timer in handleLoader waits before calling showLoading. A reload
         * that terminates sooner disposes the timer in doAfterTerminate first, so no loader is
         * shown.
         */
        private const val LOADER_THRESHOLD_MS = 1000L
        /**
         * Passed to withDelay on the first load only, because loadMenuItem uses 0 when reload is
         * true.
         */
        private const val LOAD_ITEMS_DELAY_MS = 270L
    }

    /**
     * Keeps the first target action stream so that it is only subscribed to once.
     */
    private var targetActionObservable: Observable<MessageState>? = null
    /**
     * Kept outside compositeDisposable so it can be disposed on its own, both when a newer reload
     * starts and when the current fetch terminates.
     */
    private var loaderDisposable: Disposable? = null
    /**
     * Set by updateQuantity and cleared by the next updateBottomView, so the quantity is announced
     * only once per user change, normally after the price calculation succeeds.
     */
    private var announceForAccessibility = false
    /**
     * Fixed once in setupWith and true only in the checkout flow when the interactor supports
     * recommendations. It gates the cart subscription and the bottom components request after each
     * product load.
     */
    private var showBottomComponentsForGrid = false

    override fun setupWith(
        uuid: String,
        itemCode: String?,
        shopCode: String?,
        cartItem: CartProduct?,
        restaurantMinimumPrice: Long?,
        shopType: String?,
        shopOpen: Boolean?,
        currentZone: String?,
        buffetMode: Boolean,
        isCheckoutFlow: Boolean
    ) {
        // When init returns false, nothing is shown or loaded, and the presenter stays idle.
        val isInitialised = interactor.init(
            uuid,
            cartItem,
            restaurantMinimumPrice,
            shopType,
            shopOpen,
            currentZone,
            buffetMode
        )

        if (isInitialised) {
            // The shimmer is set up before fetching so the placeholder matches the grid or list
            // layout that the loaded components will use.
            view?.setupShimmerView(interactor.isGrid())
            showBottomComponentsForGrid = isCheckoutFlow && interactor.supportsProductRecommendations()
            if (showBottomComponentsForGrid) {
                // The cart is subscribed before the product loads so cart state changes during
                // loading already refresh the bottom panel.
                observeCart()
            }
            loadMenuItem(itemCode = itemCode, shopCode = shopCode)
        }
    }

    /**
     * Re-renders from current interactor state without fetching or recalculating the price, using
     * updateAdapterWithComponents instead of the setupAdapterWith call made on a fresh product.
     */
    override fun refresh() {
        view?.updateAdapterWithComponents(
            componentsList = getViewComponents(),
            isGrid = interactor.isGrid()
        )

        val quantity = interactor.getProductQuantity()
        interactor.updateMaximumQuantity(null)
        // A zero quantity becomes 1, so a product with quantity 0 restarts at 1 while quantity 3
        // stays 3. The maximum quantity is cleared to null first.
        interactor.updateQuantity(if (quantity == 0) 1 else quantity)
        updateBottomView()
    }

    private fun loadMenuItem(itemCode: String?, shopCode: String?, reload: Boolean = false) {
        // An attribute switch reloads with no added delay, while the first load passes 270 ms to
        // withDelay.
        val delay = if (reload) 0L else LOAD_ITEMS_DELAY_MS

        // doOnSubscribe triggers handleLoader before the request runs. The success handler treats
        // a response whose data is null the same as an error.
        interactor.fetchProduct(itemCode, shopCode)
            .doOnSubscribe { handleLoader(reload = reload) }
            .withDelay(delay = delay)
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                // Runs after both success and error, so a pending reload timer never shows the
                // loader after the result has arrived.
                loaderDisposable?.dispose()
                // Reloads pass true for ignoreTreshold, while the first load passes false.
                view?.dismissLoading(ignoreTreshold = reload)
            }
            .subscribeBy(
                onError = {
                    Logger.e(it)
                    showMenuItemError()
                },
                onSuccess = {
                    val product = it.data
                    if (product != null) {
                        updateWithProduct(product)
                        if (showBottomComponentsForGrid) {
                            // Bottom components are requested after the product has been rendered,
                            // and only when showBottomComponentsForGrid was set in setupWith.
                            getBottomComponents()
                        }
                    } else {
                        showMenuItemError()
                    }
                })
            .addTo(compositeDisposable)
    }

    // On reload the loader only appears once loading takes longer than the threshold
    private fun handleLoader(reload: Boolean) {
        if (reload) {
            loaderDisposable?.dispose()
            loaderDisposable = Completable.timer(LOADER_THRESHOLD_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { view?.showLoading(interactor.isGrid(), true) }
        } else {
            view?.showLoading(interactor.isGrid(), false)
        }
    }

    /**
     * Subscribes to a stream of product updates for the viewed shop, so the screen can re-render
     * several times. Each emission dismisses the loader. When the interactor reports it is not
     * serving, the view goes back instead of rendering.
     */
    override fun observeOnViewingShop() {
        interactor.observeOnViewingShop()
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { view?.dismissLoading(ignoreTreshold = false) }
            .subscribeBy(
                onError = {
                    Logger.e(it)
                    showMenuItemError()
                },
                onNext = {
                    view?.dismissLoading(ignoreTreshold = false)
                    if (interactor.isServing()) {
                        val product = it.data
                        if (product != null) {
                            // Same handling as a successful loadMenuItem: render the product, then
                            // optionally fetch the bottom components.
                            updateWithProduct(product)
                            if (showBottomComponentsForGrid) {
                                getBottomComponents()
                            }
                        } else {
                            showMenuItemError()
                        }
                    } else {
                        view?.goBack()
                    }
                },
                onComplete = { Logger.d("onComplete") })
            .addTo(compositeDisposable)
    }

    private fun updateWithProduct(product: Product) {
        // The price calculation runs asynchronously. The adapter below is built with the price the
        // interactor holds now, and updateBottomView runs again once the calculation succeeds.
        calculatePrice(isAddingToCart = false)

        view?.setupAdapterWith(
            componentsList = getViewComponents(),
            isGrid = interactor.isGrid()
        )

        // The price stays visible for quick-add products or a positive price or any minimum price.
        // For example, a price of 0f with a null minimum price on a product that is not quick-add
        // hides it.
        view?.onPriceVisibility(
            shouldShow = product.isQuickAdd ||
                    interactor.getPrice() > 0f ||
                    interactor.getMinimumPrice() != null
        )

        updateBottomView()

        // A combo message, when present, is shown as a SUCCESS target event on each render.
        Modifier.getComboMessage(product)?.let {
            view?.handleTargetEvents(MessageState.MessageContent(it, MessageState.MessageType.SUCCESS))
        }

        // The details tracking event goes onto the default EventBus only when the interactor
        // supplies one.
        interactor.getProductDetailsTrackEvent()?.let {
            EventBus.getDefault().post(it)
        }
    }

    /**
     * Builds components in a fixed order: header, cart items, attributes, tiers, description,
     * comments, report. Without a fetched product the header is null and the list stays empty.
     * Every rebuild that includes a report view posts REPORT_ITEM_LOADED again, including rebuilds
     * after tier selection and refresh.
     */
    private fun getViewComponents(): List<ComponentDataModel> {
        val viewComponentsList = mutableListOf<ComponentDataModel>()
        val headerViewDataModel = getHeaderViewDataModel()

        if (headerViewDataModel != null) {
            viewComponentsList.add(headerViewDataModel)

            getCartItemsViewDataModel()?.let {
                viewComponentsList.add(it)
            }

            getProductAttributeDataModels()?.let { attributeDataModels ->
                viewComponentsList.addAll(attributeDataModels)
            }

            // Each active tier gets a badge. A disabled tier is UNAVAILABLE whatever its type. An
            // enabled RADIO tier is REQUIRED, and any other type is OPTIONAL.
            val tierDataModels = interactor.getActiveProductTiers().map { productTier ->
                ProductDetailsTierView.TierDataModel(
                    uuid = productTier.code,
                    title = productTier.name,
                    description = null,
                    badgeType = when {
                        !interactor.isTierEnabled(productTier) -> TextBadgeView.BadgeType.UNAVAILABLE
                        productTier.type == SelectionType.RADIO -> TextBadgeView.BadgeType.REQUIRED
                        else -> TextBadgeView.BadgeType.OPTIONAL
                    },
                    descriptionExtras = interactor.getTierDescriptionExtras(productTier),
                    isAvailable = interactor.isTierEnabled(productTier),
                    productIsAvailable = interactor.getFetchedProduct()?.isInShortage == false
                )
            }
            // productIsAvailable is true only when a fetched product exists and is not in
            // shortage, so a null product counts as unavailable.
            viewComponentsList.addAll(tierDataModels)

            getDescriptionViewDataModel()?.let {
                viewComponentsList.add(it)
            }

            interactor.getFetchedProduct()?.let {
                // The collapsed comments row appears only for products that allow comments and
                // shows the comment currently stored in the interactor.
                if (it.allowComments) {
                    ProductCommentsCollapsedView.DataModel(
                        commentText = interactor.getProductComment(),
                        isAvailable = interactor.getFetchedProduct()?.isInShortage == false
                    )
                    .also {
                        viewComponentsList.add(it)
                    }
                }
            }

            // Posting the tracking event here ties REPORT_ITEM_LOADED to the report row actually
            // being added, which needs a non-empty reportUrl.
            getReportViewDataModel()?.let {
                viewComponentsList.add(it)
                interactor.postReportItemTrackEvent("REPORT_ITEM_LOADED")
            }
        }

        return viewComponentsList
    }

    /**
     * Grid layouts get the richer grid header with indicators, price history and assets, and list
     * layouts get the list header. Both use the same hidePrice rule. For example, price 0f with a
     * minimum price present keeps the price shown.
     */
    private fun getHeaderViewDataModel(): ComponentDataModel? {
        return interactor.getFetchedProduct()?.let {
            if (interactor.isGrid()) {
                ProductDetailsGridHeaderView.DataModel(
                    title = it.name,
                    subTitle = it.description,
                    metricDescription = it.metricDescription,
                    imageUrl = interactor.getCoverUrl(),
                    blurHash = it.originalBlurHash,
                    price = interactor.getPrice(),
                    priceWithoutDiscount = it.priceWithoutDiscount,
                    minimumPrice = interactor.getMinimumPrice(),
                    badge = it.badge,
                    hidePrice = interactor.getPrice() <= 0f &&
                            interactor.getMinimumPrice() == null &&
                            !it.isQuickAdd,
                    showHouseholdCartIndicatorView = it.isInHouseholdCart,
                    showPriceReductionIndicatorView = it.isWithPriceReduction,
                    showBioIndicatorView = it.isBio,
                    showGlutenFreeIndicatorView = it.isGlutenFree,
                    hasShortage = it.isInShortage,
                    sizeInfo = it.sizeInfo,
                    comboMessage = Modifier.getComboMessage(it),
                    priceHistory = it.priceHistory,
                    showDiscount = it.showDiscount,
                    assets = it.assets
                )
            } else {
                // In list mode a non-empty infoUrl shows an additional info affordance in the
                // header, whereas grid mode adds a separate description row instead.
                val hasInfoUrl = !it.infoUrl.isNullOrEmpty()
                ProductDetailsListHeaderView.DataModel(
                    coverUrl = interactor.getCoverUrl(),
                    blurHash = it.originalBlurHash,
                    title = it.name,
                    subTitle = it.description,
                    price = interactor.getPrice(),
                    minimumPrice = interactor.getMinimumPrice(),
                    badge = it.badge,
                    hidePrice = interactor.getPrice() <= 0f &&
                            interactor.getMinimumPrice() == null &&
                            !it.isQuickAdd,
                    isCoverImageGrayScale = it.isInShortage,
                    showAdditionalInfo = hasInfoUrl,
                    comboMessage = Modifier.getComboMessage(it),
                    showDiscount = it.showDiscount
                )
            }
        }
    }

    /**
     * Returns a description row only in grid mode when infoUrl is non-empty. The row renders
     * infoDescription as HTML, but its presence depends on infoUrl.
     */
    private fun getDescriptionViewDataModel(): ProductDetailsDescriptionView.DescriptionDataModel? {
        if (interactor.isGrid()) {
            return interactor.getFetchedProduct()?.let {
                if (!it.infoUrl.isNullOrEmpty()) {
                    ProductDetailsDescriptionView.DescriptionDataModel(
                        descriptionHtml = it.infoDescription,
                        isAvailable = interactor.getFetchedProduct()?.isInShortage == false
                    )
                } else {
                    null
                }
            }
        } else {
            return null
        }
    }

    /**
     * Adds the cart items row only when the overall quantity is above zero. For example, 2 units
     * already in the cart produce a row with quantity 2 and the interactor's variations.
     */
    private fun getCartItemsViewDataModel(): CartItemsView.CartItemsModel? {
        return interactor.getOverallQuantity().let {
            if (it > 0) {
                CartItemsView.CartItemsModel(
                    quantity = it,
                    variations = interactor.getVariations(),
                    isAvailable = interactor.getFetchedProduct()?.isInShortage == false
                )
            } else {
                null
            }
        }
    }

    /**
     * Returns null without a product or attributes, and an empty attribute list adds no
     * components.
     */
    private fun getProductAttributeDataModels(): List<ComponentDataModel>? {
        return interactor.getFetchedProduct()?.attributes?.map {
            it.toDataModel()
        }
    }

    /**
     * Returns null for a missing product or a null or empty reportUrl, so the report row and its
     * load event are skipped.
     */
    private fun getReportViewDataModel(): ProductDetailsReportView.ReportDataModel? {
        return interactor.getFetchedProduct()?.let {
            val reportUrl = it.reportUrl
            if (!reportUrl.isNullOrEmpty()) {
                ProductDetailsReportView.ReportDataModel(reportUrl = reportUrl)
            } else {
                null
            }
        }
    }

    /**
     * Does nothing when the interactor returns no source. Each result is expanded through the
     * view's delegate. A missing view or delegate throws inside flatMap, and the error reaches
     * BottomComponentsErrorLogger instead of crashing.
     */
    private fun getBottomComponents() {
        interactor.getBottomComponents()?.flatMap {
            view?.getDelegateForViewCallbacks()?.getComponentsDataModelObservable(it)
                ?: error("getDelegateForViewCallbacks() == null")
        }?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onError = BottomComponentsErrorLogger,
                onSuccess = { view?.showBottomComponents(it) }
            )
            ?.addTo(compositeDisposable)
    }

    /**
     * LOADING and the SUCCESS, FAILED and ERROR_PRODUCTS states each refresh the bottom panel, and
     * any other cart state is ignored.
     */
    private fun observeCart() {
        interactor.observeCart()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = CartErrorLogger,
                onNext = {
                    when (it) {
                        CartValidationState.LOADING -> refreshBottomPanel()
                        CartValidationState.SUCCESS,
                        CartValidationState.FAILED,
                        CartValidationState.ERROR_PRODUCTS -> refreshBottomPanel()

                        else -> return@subscribeBy
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Only UpdateCartState, MinimumOrderNotReachedState and RecentOrderState carry a cart info
     * model. Other states yield null, so nothing further happens.
     */
    private fun refreshBottomPanel() {
        interactor.getBottomPanelData()
            .subscribeBy(
                onError = BottomPanelErrorLogger,
                onSuccess = {
                    val cartInfoMapModel = when (it) {
                        is RestaurantAvailabilityState.UpdateCartState -> it.cartInfoMapModel
                        is RestaurantAvailabilityState.MinimumOrderNotReachedState -> it.cartInfoMapModel
                        is RestaurantAvailabilityState.RecentOrderState -> it.cartInfoMapModel
                        else -> null
                    }

                    cartInfoMapModel?.let { model ->
                        val targetAction = when (model) {
                            is CartInfoMapModel.ViewCartInfoModel -> model.targetActionObservable
                            is CartInfoMapModel.ProgressTargetModel -> model.targetActionObservable
                        }

                        listenForTargetActionUpdates(targetAction)
                    }
                })
            .addTo(compositeDisposable)
    }

    private fun listenForTargetActionUpdates(targetActionObservable: Observable<MessageState>) {
        // After the first stream is stored, observables from later panel refreshes are ignored for
        // the presenter's lifetime, so repeated cart states add no duplicate subscriptions.
        if (this.targetActionObservable != null) return

        this.targetActionObservable = targetActionObservable

        targetActionObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = TargetActionErrorLogger,
                onNext = { view?.handleTargetEvents(it) }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Called after each price calculation, quantity reset and add-to-cart attempt to push the
     * current interactor state into the bottom view.
     */
    override fun updateBottomView() {
        val bottomViewDataModel = getBottomViewDataModel()

        view?.updateBottomViewWith(
            dataModel = bottomViewDataModel,
            isGrid = interactor.isGrid()
        )
        // The flag is cleared only after the data model has captured it in showSnackView, so an
        // exceeded maximum shows once and hides on the next update unless it is set again.
        interactor.setMaximumQuantityExceeded(false)

        if (interactor.getTotalPrice() > 0f || interactor.getMinimumPrice() != null) {
            view?.onPriceVisibility(true)
        } else {
            // With no positive total and no minimum price, visibility follows isQuickAdd, and a
            // missing product defaults to showing the price.
            view?.onPriceVisibility(interactor.getFetchedProduct()?.isQuickAdd ?: true)
        }

        if (announceForAccessibility) {
            announceForAccessibility = false
            // Uses the quantity captured in the model just sent to the view, so the announcement
            // matches what is displayed.
            view?.announceQuantity(quantity = bottomViewDataModel.quantity)
        }
    }

    /**
     * Snapshot of interactor state for the bottom view. Without a product or its maxQuantity, both
     * the current and initial maximums default to Int.MAX_VALUE. The snack view shows when the
     * maximum is exceeded or when it should not auto-hide. totalPrice and quantityMessage are left
     * empty.
     */
    private fun getBottomViewDataModel(): GroceriesProductDetailsBottomView.DataModel {
        val productModel = interactor.getFetchedProduct()
        return GroceriesProductDetailsBottomView.DataModel(
            maxQuantity = productModel?.maxQuantity ?: Int.MAX_VALUE,
            totalPrice = "",
            quantity = interactor.getProductQuantity(),
            isEditMode = interactor.isInEditMode(),
            isInShortage = productModel?.isInShortage ?: false,
            price = interactor.getPrice(),
            minimumPrice = interactor.getMinimumPrice(),
            shouldHidePrice = interactor.isInOffer(),
            showSnackView = interactor.isMaximumQuantityExceeded() || !interactor.shouldHideSnackViewAfterDelay(),
            shouldHideSnackViewAfterDelay = interactor.shouldHideSnackViewAfterDelay(),
            quantityMessage = "",
            initialMaxQuantity = productModel?.maxQuantity ?: Int.MAX_VALUE,
            code = productModel?.code,
            name = productModel?.name
        )
    }

    override fun onTierClicked(code: String) {
        // Tiers cannot be edited while the product is in shortage.
        if (interactor.getFetchedProduct()?.isInShortage == true) {
            return
        }

        // Only enabled tiers are found, so clicks on unavailable tiers do nothing. RADIO tiers
        // open the required sheet, and all others open the optional sheet.
        interactor.findEnabledTierByCode(
            code
        )?.let {
            if (it.tier.type == SelectionType.RADIO) {
                view?.openRequiredTierBottomSheet(
                    selectedTier = it, isForAutoFill = false
                )
            } else {
                view?.openOptionalTierBottomSheet(selectedTier = it)
            }
        }
    }

    /**
     * Stores the choices, rebuilds the list and recalculates the price, in that order, so badges
     * and cart items reflect the new options. With shouldHandleNextTier the next empty required
     * tier opens with isForAutoFill true, which walks the user through the required tiers one at a
     * time.
     */
    override fun addTierSelectedOptionToMap(
        tier: ProductTier,
        selectedOptions: List<String>,
        shouldHandleNextTier: Boolean
    ) {
        interactor.updateSelectedOptionsForTier(
            tier,
            selectedOptions
        )
        view?.updateAdapterWithComponents(
            componentsList = getViewComponents(),
            isGrid = interactor.isGrid()
        )
        calculatePrice(isAddingToCart = false)

        if (shouldHandleNextTier) {
            interactor.getNextEmptyRequiredTier()?.let {
                view?.openRequiredTierBottomSheet(
                    selectedTier = it, isForAutoFill = true
                )
            }
        }
    }

    /**
     * Preconditions and the tracking event go through the interactor before the new variation is
     * fetched. The fetch uses reload mode with a null shop code.
     */
    override fun onAttributeSelected(itemCode: String) {
        interactor.apply {
            editAttributePreconditions(itemCode)
            postOnAttributesVariationClickedEvent(itemCode)
        }
        loadMenuItem(itemCode = itemCode, shopCode = null, reload = true)
    }

    override fun onAttributesCarouselSwiped() {
        interactor.postAttributesCarouselSwipedEvent()
    }

    override fun onAttributesVariationSwiped(trackingVariant: String) {
        interactor.postAttributesVariationSwipedEvent(trackingVariant)
    }

    override fun postItemCommentViewClicked(isEditMode: Boolean) {
        interactor.postItemCommentClickedEvent(isEditMode)
    }

    override fun addToCartClicked() {
        // Nothing happens until a product has loaded.
        interactor.getFetchedProduct() ?: return

        var shouldProceed = true

        // An unfilled required tier opens its sheet instead of adding to the cart.
        interactor.getNextEmptyRequiredTier()?.let {
            view?.let { view ->
                view.openRequiredTierBottomSheet(
                    selectedTier = it, isForAutoFill = false
                )
                shouldProceed = false
            }
        }

        if (shouldProceed) {
            interactor.setMaximumQuantityExceeded(false)
            updateBottomView()

            // Offers and locally priced products are posted at once. Remotely priced products are
            // recalculated first, and postCartProduct runs only when that calculation succeeds.
            if (interactor.isInOffer() || !interactor.isPriceCalculatedRemotely()) {
                postCartProduct()
            } else {
                calculatePrice(isAddingToCart = true)
            }
        }
    }

    /**
     * Posts a BlankTrackerRecord first, and opens the cart items sheet only when the product has a
     * code.
     */
    override fun onCartItemsClicked() {
        EventBus.getDefault().post(BlankTrackerRecord())
        interactor.getFetchedProduct()?.code?.let {
            view?.openCartItemsBottomSheet(it)
        }
    }

    override fun onDescriptionClicked() {
        // Without an infoUrl no event is posted and no web view opens.
        interactor.getFetchedProduct()?.infoUrl?.let { url ->
            interactor.postItemDescriptionClickedEvent()
            view?.presentDescriptionWebView(
                url = url,
                isGrid = interactor.isGrid()
            )
        }
    }

    override fun onReportViewClicked() {
        interactor.postReportItemTrackEvent("REPORT_ITEM_CLICKED")
    }

    override fun onCommentsChanged(comment: String?) {
        // A null comment is stored as an empty string, but the collapsed view is updated only for
        // a non-null comment.
        interactor.setProductComment(comment.orEmpty())

        comment?.let {
            view?.updateCollapsedCommentView(
                dataModel = ProductCommentsCollapsedView.DataModel(
                    commentText = it,
                    isAvailable = interactor.getFetchedProduct()?.isInShortage == false
                )
            )
        }
    }

    /**
     * Marks the change for an accessibility announcement, which happens in updateBottomView once
     * the recalculated price arrives.
     */
    override fun updateQuantity(quantity: Int) {
        interactor.updateQuantity(quantity)
        announceForAccessibility = true
        calculatePrice(isAddingToCart = false)
    }

    /**
     * Progress is shown on subscribe only for remote price calculation, and both outcomes clear
     * it. On error the price error is shown and no cart product is posted, even when adding to
     * cart.
     */
    private fun calculatePrice(isAddingToCart: Boolean) {
        interactor.calculatePrice()
            .doOnSubscribe { view?.updateProgress(interactor.isPriceCalculatedRemotely()) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.e(it)
                    view?.updateProgress(false)
                    showPriceError()
                },
                onSuccess = {
                    view?.updateProgress(false)
                    updateBottomView()

                    if (isAddingToCart) {
                        postCartProduct()
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    private fun postCartProduct() {
        // A closed shop blocks adding to the cart before any offer or cart handling.
        when {
            !interactor.isShopOpen() -> showClosedRestaurantError()
            interactor.isInOffer() -> {
                // In offer mode the product goes out as an AddToCartEvent with the offer uuid,
                // where a null uuid passes through orEmpty, and the view goes back with success
                // false. When buildCartProduct returns null, nothing is posted and the screen
                // stays.
                interactor.buildCartProduct()?.let { product ->
                    val offerUuid = interactor.getOfferUuid()
                    EventBus.getDefault()
                        .post(ProductDetailsFragment.CartEvents.AddToCartEvent(product, offerUuid.orEmpty()))
                    view?.goBack(false)
                }
            }
            else -> {
                // Outside offers the product is added and validated through the interactor, and
                // the view goes back with success true.
                interactor.addProductToCartAndValidate()
                view?.goBack(success = true)
            }
        }
    }

    /**
     * Load failures pass withDelay true, while the closed-shop and price errors below pass false.
     */
    private fun showMenuItemError() {
        view?.showError(
            titleResId = R.string.failure,
            textResId = R.string.menu_item_error_loading_failed,
            withDelay = true
        )
    }

    private fun showClosedRestaurantError() {
        view?.showError(
            titleResId = R.string.menu_item_restaurant_closed_title,
            textResId = R.string.menu_item_restaurant_closed,
            withDelay = false
        )
    }

    private fun showPriceError() {
        view?.showError(
            titleResId = R.string.failure,
            textResId = R.string.menu_item_error_loading_price_failed,
            withDelay = false
        )
    }

    /**
     * The four error handlers are singleton objects passed as onError functions. This one hands
     * the throwable to Logger.e.
     */
    private object CartErrorLogger : Function1<Throwable, Unit> {
        override fun invoke(p1: Throwable) {
            Logger.e(p1)
        }
    }

    /**
     * Handles errors from getBottomPanelData in refreshBottomPanel by passing them to Logger.e.
     */
    private object BottomPanelErrorLogger : Function1<Throwable, Unit> {
        override fun invoke(p1: Throwable) {
            Logger.e(p1)
        }
    }

    /**
     * Handles errors from the target action stream by passing the throwable to Logger.b.
     */
    private object TargetActionErrorLogger : Function1<Throwable, Unit> {
        override fun invoke(p1: Throwable) {
            Logger.b(p1)
        }
    }

    /**
     * Handles errors from getBottomComponents, including a missing view delegate, by passing the
     * throwable with a fixed message to Logger.f.
     */
    private object BottomComponentsErrorLogger : Function1<Throwable, Unit> {
        override fun invoke(p1: Throwable) {
            Logger.f(p1, "Could not get product details bottom components")
        }
    }
}
