/*
 * Drives the offer details screen by loading an offer through the interactor and turning it into a
 * header, an optional cart-items row and one row per tier. It tracks which product is chosen for
 * each tier in tierProductList. A tier tap leads to a product pick, and each pick rebuilds that
 * tier's row. After a pick the presenter prices the offer once every tier has a product, or else
 * opens the next empty tier. The bottom view and quantity limits are rebuilt from the same list
 * and from interactor state after each change. setupView must run first, since it stores the
 * interactor state and starts the first load.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer

import android.os.Handler
import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.ShopViewType
import app.mapper2.toViewModel
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.OfferTierProductModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.bottomView.GroceriesProductDetailsBottomView
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.CartItemsView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsGridHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsListHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsTierView
import gr.bribenor.com.clickdelivery.tracker.BlankTrackerRecord
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logger
import offer.Offer
import offer.OfferTier
import product.Product
import org.greenrobot.eventbus.EventBus

class OfferPresenterImpl(interactor: OfferInteractorImpl) : BasePresenterImpl<OfferDetailsView, OfferInteractor>(interactor), OfferPresenter {

    /**
     * Holds one entry per tier, in the order the rows were built. Each uuid matches its tier row's
     * uuid, and product stays null until a product is picked or auto-selected. The list is cleared
     * on every offer load before the tiers are rebuilt.
     */
    private val tierProductList = mutableListOf<OfferTierProductModel>()

    override fun observeOnViewingShop() {
        interactor
            .observeOnViewingShop()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Logger::e,
                onNext = {
                    if (interactor.isServing.not()) {
                        view?.goBack()
                    } else {
                        observeOffer()
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    override fun observeProductsValidation() {
        // Hands over only the chosen products and closes the screen at once; the outcome of
        // validateOffer is not awaited here.
        interactor.validateOffer(getProducts())
        view?.goBack(true)
    }

    override fun onAddToCartClicked() {
        updateBottomView()
        // While any tier is empty, the tap adds nothing and opens the first empty tier instead.
        if (allTiersSelected()) {
            // For a takeaway-only offer the sheet is shown and the flow stops here without
            // validating.
            if (shouldShowTakeawayOfferBottomSheet()) {
                return
            }
            observeProductsValidation()
        } else {
            presentNextValidTier()
        }
    }

    override fun onCartItemsClicked() {
        // Posts an empty tracker record on the default EventBus; the sheet opens only once an
        // offer has been fetched.
        EventBus.getDefault().post(BlankTrackerRecord())
        interactor.fetchedOffer?.apply {
            view?.openCartItemsBottomSheet(id)
        }
    }

    override fun onOfferProductSelected(uuid: String, cartProduct: CartProduct) {
        // An unknown uuid is ignored. The index found here becomes the row's 1-based position.
        val selectedTierIndex = tierProductList.indexOfFirst { it.uuid == uuid }
        if (selectedTierIndex != -1) {
            val selectedTier = tierProductList[selectedTierIndex]
            val updatedTier = getTierViewDataModel(
                tier = selectedTier.tierModel,
                product = cartProduct,
                uuid = selectedTier.uuid,
                index = selectedTierIndex,
            )
            view?.updateSingleTierView(updatedTier)
            // Re-applies quantity limits, then either prices the offer or moves on to the next
            // empty tier.
            validateOfferTiers()
        }
    }

    override fun onOfferSelected(uuid: String, item: Product, skipDelay: Boolean) {
        val tierModel = tierProductList.firstOrNull { it.uuid == uuid }

        // An unknown uuid does nothing. Inside apply, product is the tier's current selection, not
        // item.
        tierModel?.apply {
            if (skipDelay.not() && item.isQuickAdd) {
                // Quick-add items are applied directly after a short delay
                Handler().postDelayed(
                    { onOfferProductSelected(uuid, interactor.buildCartProduct(item, tierModel.tierModel.offerLine)) },
                    300L,
                )
            } else {
                // With skipDelay set, even quick-add items go to the view. The tier's current
                // selection is passed only when it is the same product (item.code equals its
                // productId); otherwise null is passed.
                view?.onOfferTierItemSelected(
                    tierUuid = uuid,
                    product = item,
                    selectedProduct = if (item.code == product?.productId) product else null,
                    offerLine = tierModel.tierModel.offerLine,
                )
            }
        }
    }

    override fun onTierClicked(uuid: String) {
        // Tiers of an unavailable offer cannot be opened.
        if (interactor.fetchedOffer?.isAvailable?.not() == true) return

        val tierModel = tierProductList.firstOrNull { it.uuid == uuid } ?: return

        // A tier with other than exactly one item opens its picker. A one-item tier sends its
        // first available item to onOfferSelected with skipDelay set. If that tier has no
        // available item, the picker opens instead.
        tierModel.takeIf { it.tierModel.items.size != 1 }?.apply {
            view?.onTierSelected(this)
        } ?: run {
            tierModel.tierModel.firstAvailableItem?.also { onOfferSelected(tierModel.uuid, it, true) } ?: run {
                view?.onTierSelected(tierModel)
            }
        }
    }

    override fun refresh() {
        // The cart-items row is replaced through its fixed uuid. When the overall quantity is 0,
        // the row is removed instead.
        getCartItemsViewDataModel()?.apply {
            view?.updateSingleTierView(this)
        } ?: view?.removeCartItemsView()

        handleMaximumQuantity()
    }

    override fun setupView(
        offerId: Long,
        previousOfferSelection: CartOffer?,
        isEditMode: Boolean,
        hideCartItemsView: Boolean,
        eventOrigin: String?,
    ) {
        // observeOffer builds the bottom view from interactor state before anything else, so
        // setState has to come first.
        interactor.setState(
            cartOffer = previousOfferSelection,
            edit = isEditMode,
            expand = hideCartItemsView,
            eventOrigin = eventOrigin,
        )
        // A previous selection is paired with the tiers in order and forces a price calculation
        // after loading.
        this.observeOffer(offerId, previousOfferSelection)
    }

    override fun updateQuantity(updatedQuantity: Int) {
        // Only tiers that have a product count toward the quantity update.
        interactor.updateQuantity(updatedQuantity, tierProductList.mapNotNull { it.product })
        updateBottomView()
    }

    /**
     * Also true for an empty tier list, since all() over no elements returns true.
     */
    private fun allTiersSelected() = tierProductList.all { it.product != null }

    private fun calculatePrice() {
        // Prices only the chosen products. While the request runs, the list scrolls to the top and
        // a progress indicator shows. The indicator is hidden again after success or error.
        interactor.getPriceObservable(getProducts())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.apply {
                    scrollToNextPosition(0)
                    onPriceProgressChange(show = true)
                }
            }
            .doAfterTerminate {
                view?.onPriceProgressChange(show = false)
            }
            .subscribeBy(
                onError = {
                    view?.onPriceError(it)
                },
                onSuccess = { price ->
                    if (price.data != null) {
                        updateBottomView()
                    } else {
                        Logger.d("Resource error. Could not calculate offer price. Probably price is null.")
                        view?.onPriceError(null)
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    private fun getBottomViewDataModel(): GroceriesProductDetailsBottomView.DataModel {
        val offer = interactor.fetchedOffer
        val maxQuantityInfo = interactor.getMaxQuantityInfo(tierProductList.mapNotNull { it.product })
        // maxQuantity is capped only once the current quantity is over the limit. With a limit of
        // 3, quantity 5 gives 3 and quantity 2 gives Int.MAX_VALUE, while initialMaxQuantity
        // always carries the real limit. Shortage is flagged only for a fetched offer that is
        // unavailable.
        return GroceriesProductDetailsBottomView.DataModel(
            maxQuantity = if (interactor.offerQuantity > maxQuantityInfo.maxQuantity) maxQuantityInfo.maxQuantity else Int.MAX_VALUE,
            totalPrice = "",
            isInShortage = offer?.isAvailable?.not() == true,
            quantity = interactor.offerQuantity,
            price = interactor.price,
            minimumPrice = null,
            isEditMode = interactor.isInEditMode,
            shouldHidePrice = false,
            showSnackView = interactor.isMaximumQuantityExceeded,
            shouldHideSnackViewAfterDelay = true,
            quantityMessage = maxQuantityInfo.maxQuantityProductName,
            initialMaxQuantity = maxQuantityInfo.maxQuantity,
            code = offer?.id.toString(),
            name = offer?.title,
        )
    }

    private fun getCartItemsViewDataModel(): CartItemsView.CartItemsModel? {
        val overallQuantity = interactor.overallQuantity
        val variations = interactor.variations
        // The row exists only for a positive overall quantity, and refresh finds it again by its
        // fixed uuid.
        return if (overallQuantity > 0) {
            CartItemsView.CartItemsModel(
                uuid = "cart_items",
                quantity = overallQuantity,
                variations = variations,
                isAvailable = interactor.fetchedOffer?.isAvailable == true,
            )
        } else null
    }

    private fun getComponentsObservable(
        shopType: ShopViewType,
        offer: Offer,
        cartProducts: List<CartProduct>,
    ): Single<List<ComponentDataModel>> {
        // Tier rows are built on the computation scheduler after tierProductList is cleared, so
        // the list refills in tier order. The header is built after all tiers, so its summed price
        // already includes auto-selected products. The result is the header, then the cart-items
        // row if any, then the tiers.
        return getTiersObservable(offer.tiers, cartProducts)
            .doOnSubscribe { tierProductList.clear() }
            .toList()
            .map {
                mutableListOf<ComponentDataModel>().apply {
                    add(getHeader(shopType, offer))
                    getCartItemsViewDataModel()?.also { add(it) }
                    addAll(it)
                }.toList()
            }
            .subscribeOn(Schedulers.computation())
    }

    private fun getHeader(shopType: ShopViewType, offer: Offer): ComponentDataModel {
        // The LIST type gets the list header and any other type gets the grid header. The price is
        // hidden when it is zero or below.
        return if (shopType == ShopViewType.LIST) {
            ProductDetailsListHeaderView.DataModel(
                title = offer.title,
                subTitle = offer.description,
                price = offer.price,
                priceWithoutDiscount = getProductsPrice(),
                coverUrl = offer.originalImageUrl,
                blurHash = offer.originalBlurHash,
                hidePrice = offer.price <= .0,
                isCoverImageGrayScale = offer.isAvailable.not(),
                badge = offer.badge?.toViewModel(),
                showDiscount = offer.showDiscount,
            )
        } else {
            ProductDetailsGridHeaderView.DataModel(
                imageUrl = offer.originalImageUrl,
                title = offer.title,
                subTitle = offer.description,
                blurHash = offer.originalBlurHash,
                price = offer.price,
                priceWithoutDiscount = getProductsPrice(),
                hidePrice = offer.price <= .0,
                badge = offer.badge?.toViewModel(),
                hasShortage = offer.isAvailable.not(),
                metricDescription = offer.metricUnitDescription,
                showDiscount = offer.showDiscount,
                sizeInfo = offer.sizeInfo,
            )
        }
    }

    private fun getProducts() = tierProductList.mapNotNull { it.product }.toList()

    private fun getProductsPrice(): Double {
        var price = .0
        for (item in tierProductList) {
            // Each tier adds its product's priceWithoutDiscount when positive, else its price; an
            // empty tier adds 0. For example, 5.0 (discounted to 4.0) plus 3.0 with no
            // pre-discount price gives 8.0.
            price = price.plus(if ((item.product?.priceWithoutDiscount ?: .0) > .0) item.product?.priceWithoutDiscount ?: .0 else item.product?.price ?: .0)
        }
        return price
    }

    private fun getTierViewDataModel(
        tier: OfferTier,
        index: Int? = null,
        product: CartProduct? = null,
        uuid: String? = null,
    ): ComponentDataModel =
        interactor.fetchedOffer.let { offer ->
            val isOfferAvailable = offer?.isAvailable == true
            // An unavailable offer shows every tier empty.
            val selectedItem = if (!isOfferAvailable) {
                null
            } else {
                // Without a given product, a single-choice tier auto-selects its first available
                // item, unless the interactor reports an empty required tier for that item.
                product ?: if (tier.isSingleChoice()) {
                    tier.firstAvailableItem?.takeIf { interactor.hasEmptyRequiredTier(it).not() }?.let {
                        interactor.buildCartProduct(it, tier.offerLine)
                    }
                } else null
            }

            // Each material of the selection is looked up in materialNames, and materials without
            // a name are dropped.
            val materials = selectedItem?.materials?.mapNotNull { selectedItem.materialNames?.get(it) }
                ?: emptyList()
            // A new row's uuid is the current list size, so tiers built after a clear get "0", "1"
            // and so on in order.
            ProductDetailsTierView.TierDataModel(
                uuid = uuid ?: tierProductList.size.toString(),
                title = tier.title,
                badgeType = TextBadgeView.BadgeType.REQUIRED,
                description = selectedItem?.name,
                descriptionExtras = materials,
                image = selectedItem?.image,
                isAvailable = isOfferAvailable,
                productIsAvailable = isOfferAvailable,
                position = index?.plus(1),
            ).also {
                // An existing entry with this uuid only has its product replaced. Otherwise a new
                // entry is appended, which keeps the next size-based uuid unique.
                tierProductList.find { item -> item.uuid == it.uuid }?.apply {
                    this.product = selectedItem
                } ?: kotlin.run {
                    tierProductList.add(OfferTierProductModel(it.uuid, null, it.tooltip, tier, selectedItem))
                }
            }
        }

    private fun getTiersObservable(
        tiers: List<OfferTier>,
        extras: List<CartProduct>,
    ): Flowable<ComponentDataModel> {
        // Without previous products, each tier is built on its own with auto-selection. With them,
        // tiers and products are paired by position, and the stream ends when either side runs
        // out.
        return if (extras.isEmpty()) {
            interactor.getOfferTiersObservable(tiers).map {
                getTierViewDataModel(tier = it.first, index = it.second)
            }
        } else {
            interactor.getOfferTiersObservable(tiers)
                .zipWith(extras) { tier, product -> getTierViewDataModel(tier = tier.first, index = tier.second, product = product) }
        }
    }

    private fun handleMaximumQuantity() {
        val quantity = interactor.offerQuantity
        interactor.updateMaximumQuantity(tierProductList.mapNotNull { it.product })
        // The limit is recomputed from the selected products first. A quantity of 0 is then raised
        // to 1 before it is applied.
        updateQuantity(if (quantity == 0) 1 else quantity)
    }

    private fun observeOffer(offerId: Long? = null, cartOffer: CartOffer? = null) {
        // In GRID view the header shows details and always counts as having an image.
        val isGridShopInfoViewType = interactor.shopType == ShopViewType.GRID

        updateBottomView()
        interactor
            .getOfferObservable(offerId, cartOffer)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // Tracking is posted and the toolbar fields are filled as soon as the offer
                // arrives, before the tier rows are built.
                interactor.postOfferDetailsTrackEvent()
                view?.updateView(
                    title = it.title,
                    price = it.price,
                    showDetails = isGridShopInfoViewType,
                    imageExists = isGridShopInfoViewType || it.originalImageUrl.isNullOrEmpty().not(),
                )
            }
            .flatMap { offer ->
                getComponentsObservable(interactor.shopType, offer, cartOffer?.products ?: emptyList())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading(isGridShopInfoViewType) }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onError = {
                    Logger.f(it, "Could not bind offer tiers to products")
                    view?.showError(
                        R.string.failure,
                        R.string.menu_item_error_loading_failed,
                        true
                    )
                },
                onSuccess = {
                    view?.updateTiersView(it)
                    if (cartOffer != null || allTiersSelected()) {
                        // A previous selection is always priced, even with empty tiers. A fresh
                        // load is priced only when auto-selection filled every tier.
                        calculatePrice()
                    }
                    handleMaximumQuantity()
                }
            )
            .addTo(compositeDisposable)
    }

    private fun presentNextValidTier() {
        // Does nothing when every tier has a product.
        tierProductList.firstOrNull { it.product == null }?.apply {
            tierProductList.indexOf(this).also { position ->
                onTierClicked(uuid)
                // Scrolls to the tier's index within tierProductList.
                view?.scrollToNextPosition(position)
            }
        }
    }

    // The bottom sheet is shown when the offer is takeaway-only and takeaway is not the selected transport method
    private fun shouldShowTakeawayOfferBottomSheet(): Boolean {
        val offer = interactor.fetchedOffer
        val transportMethods = offer?.transportMethods
        // True only when the offer lists exactly one transport method, takeaway, and the selected
        // method's key is something else. No fetched offer gives false.
        return (transportMethods?.size == 1 && transportMethods.contains("takeaway"))
            .and(interactor.selectedTransportMethod?.option?.key != "takeaway")
            .apply {
                if (this) {
                    // The sheet gets a single CartOffer built from the current price, quantity and
                    // chosen products. The summed product price fills both pre-discount fields.
                    view?.showTakeawayOfferBottomSheet(
                        carts = listOf(
                            CartOffer(
                                offer = offer,
                                price = interactor.price,
                                totalPrice = interactor.price,
                                priceWithoutDiscount = getProductsPrice(),
                                fullTotalPrice = getProductsPrice(),
                                products = tierProductList.mapNotNull { it.product }.toMutableList(),
                                quantity = interactor.offerQuantity,
                            )
                        ),
                        shopInfoViewEnum = interactor.shopInfoViewEnum,
                    )
                }
            }
    }

    private fun updateBottomView() {
        val bottomViewDataModel = getBottomViewDataModel()
        view?.apply {
            updateBottomViewWith(
                bottomViewDataModel,
                interactor.shopInfoViewEnum == ShopViewType.GRID,
                getProductsPrice(),
            )
        }
        // The flag is cleared only after it has been read into the model. A later redraw requests
        // the snack view only if the interactor sets the flag again.
        interactor.isMaximumQuantityExceeded = false
    }

    private fun validateOfferTiers() {
        // Limits and quantity are re-applied on every pick, whether or not all tiers are filled.
        handleMaximumQuantity()
        if (allTiersSelected()) {
            calculatePrice()
        } else {
            presentNextValidTier()
        }
    }
}
