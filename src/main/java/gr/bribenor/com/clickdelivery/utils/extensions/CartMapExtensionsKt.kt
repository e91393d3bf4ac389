/*
 * Turns order, address, shop, CSR and cart-manager state into the cart and bottom-panel models the
 * cart screens use, and decides which one-off cart message to raise. For a CartManager,
 * generateRestaurantMapModel picks a PanelState from the address, open and serving flags. Only in
 * the CART state does it build the info panel through generateCartMapInfoPanelModel, which
 * computes target progress and, when CSR is not available, runs getAndUpdateTargetAction. That
 * action reads and overwrites state kept on CartManager: the previous progress, jalnetec discount
 * and delivery cost, the resumed-cart timestamp, the shown message UUIDs, the excluded category
 * codes per shop and the free-delivery flag. It then walks a priority chain of messages that stops
 * at the first branch that returns. getCurrentJalnetecState sorts the jalnetec tiers by threshold
 * and turns the products cost into a JalnetecState.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import app.cart3.RestaurantDataCache
import app.cart4.Address
import app.payment.PaymentMethod2
import jalnetec.JalnetecState
import app.jalnetec.getDiscount
import domain.combo.ViewTextString
import domain.combo.ViewTextStringResource
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.views.MessageState

/**
 * Maps an order address into a cart Address; a null id stays null after the Long conversion.
 * Fields this order type lacks, such as street number, doorbell name, phone and comment, are left
 * at the Address defaults.
 */
fun domain.order.OrderAddress.generateAddressMapModel(): app.cart4.Address {

    val addressMapModel = app.cart4.Address()
    addressMapModel.id = id?.toLong()
    addressMapModel.street = street
    addressMapModel.floor = floor
    addressMapModel.zip = zip
    addressMapModel.city = city
    addressMapModel.area = area
    addressMapModel.latitude = latitude
    addressMapModel.longitude = longitude
    return addressMapModel
}

fun domain.order.OrderCsr.generateCsr(): app.cart4.CsrInfo {

    // Unlike the OrderCharge overload further down, this passes no amount mode and only copies the
    // id and amount.
    return app.cart4.CsrInfo(id, amount)
}

fun reminders.Provisioning.Csr.createCsrCartModel(): app.cart3.Order.OrderCharge {

    // More than one amount gives MULTIPLE_AMOUNTS, while a null list or a single amount gives
    // SINGLE_AMOUNT. For example, two amounts give a size of 2, which is greater than 1, so the
    // mode is MULTIPLE_AMOUNTS.
    val csrAmountCalculationMode = if ((amounts?.size ?: 0) > 1)
        app.cart3.AmountMode.MULTIPLE_AMOUNTS
    else
        app.cart3.AmountMode.SINGLE_AMOUNT

    return app.cart3.Order.OrderCharge(
        id,
        selectedAmount,
        csrAmountCalculationMode
    )
}

/**
 * Create the Cart model from the cart manager's state
 */
fun CartManager.generateCartMapModel(
    isCsrAvailable: Boolean = false,
    cartItems: List<app.cart3.CartModels>
): app.cart4.Cart {


    val cartMapModel = app.cart4.Cart()
    // Both the address and the shop are null when the manager has no selection; no placeholder
    // model is built for them.
    cartMapModel.address = selectedAddress?.generateAddressMapModel()
    cartMapModel.shop = viewingShop?.generateShopMapModel()
    cartMapModel.isCsrAvailableForSelectedPaymentMethod = isCsrAvailable
    cartMapModel.csr = csr?.generateCsr()
    cartMapModel.amount = price
    // The cart items are copied into a new mutable list, so later changes to the model's product
    // list do not write back into the caller's list.
    cartMapModel.cartProductsData = app.cart4.CartProductsData(cartItems.toMutableList())
    cartMapModel.paymentMethod = selectedPaymentMethod
    cartMapModel.paymentCardNumberPayPalEmail = selectedPaymentMethodDescription
    cartMapModel.paymentToken = selectedPaymentMethodToken
    cartMapModel.transportMethod = selectedTransportMethod
    // The discount is derived rather than stored. For example, priceWithoutDiscount 12.50 and
    // price 10.00 give a totalDiscount of 2.50.
    cartMapModel.totalDiscount = priceWithoutDiscount - price
    cartMapModel.coupons = couponCode
    cartMapModel.addons = addons

    // The fee falls back to 0.0 when any link in the chain is null: the shop, its info, the
    // delivery cost or the amount.
    cartMapModel.deliveryFee = viewingShop
        ?.info
        ?.deliveryCost
        ?.amount
        ?: 0.0
    // Only the presence of a comment is recorded; both null and an empty string count as no
    // comment.
    cartMapModel.hasComment = !comment.isNullOrEmpty()
    return cartMapModel

}


fun app.cart3.Order.OrderCharge.generateCsr(): app.cart4.CsrInfo {
    // A null type falls back to SINGLE_AMOUNT, so the resulting CsrInfo always carries a mode.
    return app.cart4.CsrInfo(id, getAmount(), type ?: app.cart3.AmountMode.SINGLE_AMOUNT)
}


/**
 * Generate Cart model for cart bottom panel.
 */
fun CartManager.generateCartMapInfoPanelModel(
    shop: RestaurantDataCache? = viewingShop,
    isCsrAvailable: Boolean,
    jalnetecManager: JalnetecManager = JalnetecManager.getInstance(),
    products: List<app.cart3.CartProduct>,
    itemCount: Int
): app.cart3.CartInfoMapModel {

    // The price fields come from the manager's own state whatever shop is passed. Only the minimum
    // order, the free-delivery threshold, the target progress and the jalnetec check use the shop
    // argument. Missing remainders and minimums become 0.0.
    val cartInfoMapModel = app.cart3.CartInfoMapModel(itemCount,
        price,
        priceWithoutDiscount,
        minimumOrderValue?.remainderForSoftMov ?: 0.0,
        shop
            ?.info
            ?.minimumOrder
            ?: 0.0,
        getMinimumChargeForFreeDelivery(
            shop = shop
        ),
        commisionableCharge,
        basketBasedDeliveryCost,
        getTargetProgress(shop = shop, itemCount = itemCount),
        isCsrAvailable,
        paymentMethodIsGooglePay = (selectedPaymentMethod == PaymentMethod2.GOOGLE_PAY),
        shouldShowSmallOrderFee = shouldShowSof(
            hasActiveJalnetec = jalnetecManager.hasActiveJalnetec(shop?.info?.id)
        ),
        resumedCartTimestamp = resumedCartTimestamp
    )

    // Target messages are computed only without CSR. With CSR, none of the remembered previous
    // values on the manager are updated, so the next call without CSR compares against older
    // state.
    if (!isCsrAvailable) {
        getAndUpdateTargetAction(
            shop = shop,
            jalnetecManager = jalnetecManager,
            targetProgress = cartInfoMapModel.targetProgress,
            products = products,
            itemCount = itemCount
        )
    }

    return cartInfoMapModel
}

/**
 * Pass the Shop main details to a model, instead of passing all of them
 */
fun app.cart3.RestaurantDataCache.generateShopMapModel(): app.cart4.Shop {
    // The shop title defaults to an empty string, and the address goes through the ShopAddress
    // mapper below.
    return app.cart4.Shop().apply {
        id = info.id
        name = info.title ?: ""
        phone = info.workphone
        customerCarePhone = info.customerCarePhone
        address = info.address.generateShopMapModel()
        logo = info.images.logo
        basicCuisine = info.topCategory
        hasOwnDelivery = info.hasOwnDelivery
        shopType = info.view.type
        categories = info.categories.toMutableList()
        vertical = info.vertical
        supportsPosWithCash = info.supportsPosWithCash
        shouldInformForPosUnavailability = info.shouldInformForPosUnavailability
    }
}

/**
 * Pass the Shop address details to an address model
 */
fun app.cart3.ShopAddress.generateShopMapModel(): app.cart4.Address {
    // Only the street, zip, coordinates, static map URL and description are copied; city and area
    // keep the Address defaults.
    return app.cart4.Address().apply {
        street = this@generateShopMapModel.street
        zip = this@generateShopMapModel.zip
        longitude = this@generateShopMapModel.longitude
        latitude = this@generateShopMapModel.latitude
        mapSnapShot = this@generateShopMapModel.staticMapUrl
        description = this@generateShopMapModel.description
    }
}

/**
 * This is the fullest address mapping in the file: areaName becomes area and details becomes
 * comment.
 */
fun address.Address.generateAddressMapModel(): app.cart4.Address {

    val addressMapModel = app.cart4.Address()
    addressMapModel.id = id
    addressMapModel.street = street
    addressMapModel.streetNumber = streetNumber
    addressMapModel.floor = floor
    addressMapModel.doorbellName = doorbellName
    addressMapModel.phone = phone
    addressMapModel.zip = zip
    addressMapModel.city = city
    addressMapModel.area = areaName
    addressMapModel.comment = details
    addressMapModel.latitude = latitude
    addressMapModel.longitude = longitude
    return addressMapModel
}

/**
 * An order shop holds its address as a single string, which goes into street, while area, city and
 * zip are set to null explicitly.
 */
fun domain.order.OrderShop.generateRestaurantMapModel1(): app.cart4.Address {
    val orderShopAddressModel = Address()
    orderShopAddressModel.area = null
    orderShopAddressModel.city = null
    orderShopAddressModel.street = this.address
    orderShopAddressModel.zip = null
    orderShopAddressModel.latitude = this.latitude
    orderShopAddressModel.longitude = this.longitude
    orderShopAddressModel.mapSnapShot = this.staticMapUrl
    return orderShopAddressModel
}

fun CartManager.generateRestaurantMapModel(
    isCsrAvailable: Boolean,
    hasEmptyAddresses: Boolean = false,
    products: List<app.cart3.CartProduct>,
    itemCount: Int
): app.cart3.RestaurantBottomPanel {

    // The basic info uses id -1 when there is no shop, and for the name it prefers the chain name,
    // then the title, then an empty string.
    val restaurantBottomPanelModel = app.cart3.RestaurantBottomPanel(
        app.cart3.RestaurantBasicInfo(
            viewingShop?.info?.id ?: -1,
            viewingShop?.info?.chain?.name ?: viewingShop?.info?.title ?: "",
            selectedAddress?.description ?: "",
            viewingShop?.info?.isChainModel()
        ))

    // Each flag is compared with != false, so a missing shop or a null flag counts as open and
    // serving. For example, with an address selected, isOpen true and isServing false, the state
    // is NOT_SERVING; with both flags false, it is CLOSED_AND_NOT_SERVING.
    val restaurantState =
        if (hasSelectedAddress()) {

            if (viewingShop?.info?.isOpen != false) {

                if (viewingShop?.info?.isServing != false) {
                    // The cart info, and with it the target-message update, is built only in the
                    // CART state; every other state leaves cartInfoMapModel as the panel
                    // constructed it.
                    restaurantBottomPanelModel.cartInfoMapModel =
                        generateCartMapInfoPanelModel(
                            viewingShop,
                            isCsrAvailable,
                            products = products,
                            itemCount = itemCount
                        )

                    app.cart3.PanelState.CART
                } else {
                    app.cart3.PanelState.NOT_SERVING
                }
            } else if (viewingShop?.info?.isServing != false) {
                app.cart3.PanelState.CLOSED
            } else {
                app.cart3.PanelState.CLOSED_AND_NOT_SERVING
            }

        } else {
            // Without a selected address, the hasEmptyAddresses flag separates the EMPTY_ADDRESSES
            // variants from the NO_ADDRESS variants; an open shop takes precedence over a closed
            // one.
            if (viewingShop?.info?.isOpen != false && hasEmptyAddresses) {
                app.cart3.PanelState.EMPTY_ADDRESSES
            } else if (viewingShop?.info?.isOpen != false) {
                app.cart3.PanelState.NO_ADDRESS
            } else if (hasEmptyAddresses) {
                app.cart3.PanelState.CLOSED_AND_EMPTY_ADDRESSES
            } else {
                app.cart3.PanelState.CLOSED_AND_NO_ADDRESS
            }
        }

    restaurantBottomPanelModel.restaurantPanelState = restaurantState

    return restaurantBottomPanelModel

}

/**
 * Returns null when the order has no restaurant.
 */
fun domain.order.UserOrder.generateRestaurantMapModel(): app.cart4.Shop? {

    // The restaurant is copied into a local val so the null check smart-casts it inside the apply
    // block.
    val restaurant = restaurant

    return if (restaurant != null) {

        app.cart4.Shop().apply {
            id = restaurant.id.toLong()
            name = restaurant.name ?: ""
            phone = restaurant.phone
            customerCarePhone = restaurant.customerCarePhone
            address = restaurant.generateRestaurantMapModel1()
            logo = restaurant.logo
            // A missing vertical falls back to the LIST view type and to the FOOD vertical name.
            shopType = restaurant.vertical?.type ?: app.cart3.ShopViewType.LIST
            categories = arrayListOf()
            // Own delivery is decided by the order's tracking type, not by a flag on the
            // restaurant.
            hasOwnDelivery = (trackingType == domain.order.TrackingType.OWN_DELIVERY)
            vertical = restaurant.vertical?.name
                ?: app.cart3.VerticalType.FOOD.value
        }

    } else null
}

private fun CartManager.getTargetProgress(
    shop: app.cart3.RestaurantDataCache? = viewingShop,
    itemCount: Int
): app.cart3.BasketEvent {

    // An empty cart always yields Loading, because every earlier branch requires itemCount > 0.
    // For example, a price of 8.0 with a soft remainder of 2.0 and 3 items gives
    // ShowMinimumOrderProgress with cartMinimumOrderValue 10.0.
    return if (!isMinimumOrderMet(itemCount) && itemCount > 0) {
        app.cart3.BasketEvent.ShowMinimumOrderProgress(
            event = app.cart3.ShopCartInfo(
                shopName = shop?.info?.title ?: "",
                shopId = shop?.info?.id ?: 0L,
                cartFreeDeliveryValue = getMinimumChargeForFreeDelivery(),
                cartMinimumOrderValue = getPrice() + (getMinimumOrderValue()?.remainderForSoftMov ?: 0.0),
                cartDeliveryConditionsState = "loaded"
            )
        )
    } else if ((getBasketBasedDeliveryCost()?.remainderForNextTier
            ?: 0.0) > 0.0 && itemCount > 0
    ) {
        // Idle is returned while a basket-based delivery tier still has a positive amount left to
        // reach.
        app.cart3.BasketEvent.Idle
    } else if (!isFreeDeliveryMet(
            shop
        ) && itemCount > 0 && (getBasketBasedDeliveryCost()?.currentDiscount ?: 0.0) == 0.0
    ) {
        // The cart is also Idle when the automatic free-delivery threshold is not met and there is
        // no basket-based delivery discount.
        app.cart3.BasketEvent.Idle
    } else {
        app.cart3.BasketEvent.Loading
    }
}

/**
 * Returns the category of the first product excluded from the minimum order
 * whose category code has not been reported yet for the viewing shop.
 */
private fun CartManager.getExcludedCategoryFromMov(products: List<app.cart3.CartProduct>): app.cart3.CategoryModel? {
    // Only products flagged as excluded from the minimum order are checked, and each one is looked
    // up in the viewing shop's catalog. The first category whose code has not been reported for
    // this shop is returned, which ends the loop.
    products
        .filter { product ->
            product.excludedFromMinimumOrder == true
        }
        .forEach { product ->
            val category = geCategoryForProductCode(
                viewingShop?.catalog?.getCategories(false).orEmpty(),
                product.productId
            )

            // A null category is compared by an empty code.
            if ((category?.code ?: "") !in getCategoryCodesExcludedFromMov()) {
                return category
            }
        }

    return null
}

private fun CartManager.getCategoryCodesExcludedFromMov(): List<String> {
    // getOrPut creates an empty list for the shop on first read. addCategoryCodeExcludedFromMov
    // appends only to an existing list, so getExcludedCategoryFromMov must run first, as it does
    // in getAndUpdateTargetAction.
    return categoryCodesExcludedFromMov.getOrPut(viewingShopId) { arrayListOf() }
}

private fun CartManager.addCategoryCodeExcludedFromMov(code: String?) {
    // If no list exists for the current shop id, the safe call makes this a no-op.
    categoryCodesExcludedFromMov[viewingShopId]?.add(code)
}

/**
 * Categories with subcategories are searched recursively; only leaf categories are matched by their products.
 */
private fun geCategoryForProductCode(categories: List<app.cart3.CategoryModel?>, productCode: String?): app.cart3.CategoryModel? {
    // The search is depth-first in list order, so the first matching leaf wins. A category with
    // subcategories is never matched by its own products.
    for (category in categories.filterNotNull()) {
        val subCategories = category.getCategories(false)
        if (subCategories.isNotEmpty()) {
            geCategoryForProductCode(subCategories, productCode)?.let {
                return it
            }
        } else if (category
                .products
                .firstOrNull {
                    it.code == productCode
                } != null
        ) {
            return category
        }
    }

    return null
}

private fun CartManager.getMinimumChargeForFreeDelivery(
    shop: app.cart3.RestaurantDataCache? = viewingShop
): Double {
    // Takes the minimum order value of the first AUTO_FREE_DELIVERY discount; with no such
    // discount the threshold is 0.0.
    return shop
        ?.catalog
        ?.discounts
        ?.firstOrNull { discount -> discount.mode == app.cart3.Voucher.VoucherMode.AUTO_FREE_DELIVERY }
        ?.minimumOrderValue
        ?: 0.0
}

private fun CartManager.isFreeDeliveryMet(
    shop: app.cart3.RestaurantDataCache? = viewingShop
): Boolean {
    // Compares the commissionable charge, not the price, with the threshold. With a threshold of
    // 0.0, any charge of zero or more counts as met.
    return getCommisionableCharge() >= getMinimumChargeForFreeDelivery(
        shop
    )
}

private fun CartManager.isMinimumOrderMet(itemCount: Int): Boolean {
    // A null soft-minimum remainder counts as met, but an empty cart never does.
    return (getMinimumOrderValue()?.remainderForSoftMov ?: 0.0) <= 0.0 && itemCount > 0
}

/**
 * The prompt is shown when the hard minimum is met, the soft minimum is not, and a positive amount
 * exists. It is never shown with an active jalnetec, and a missing minimum order value gives false.
 */
fun CartManager.shouldShowSof(hasActiveJalnetec: Boolean): Boolean {
    return if (hasActiveJalnetec) {
        false
    } else {
        // For example, a hard remainder of 0.0, a soft remainder of 3.0 and a sofAmount of 0.5
        // give true; a hard remainder of 1.0 gives false.
        getMinimumOrderValue()?.let { minimumOrderValue ->
            (minimumOrderValue.remainderForHardMov ?: 0.0) <= 0.0 &&
                    (minimumOrderValue.remainderForSoftMov ?: 0.0) > 0.0 &&
                    (minimumOrderValue.sofAmount ?: 0.0) > 0.0
        } ?: false
    }
}

/**
 * The result is positive for the next tier chosen below, because that tier's threshold is always
 * above the products cost.
 */
private fun app.cart3.DiscountOffer.getRemainingAmount(productsCost: Double): Double =
    threshold - productsCost

/**
 * JvmOverloads lets Java callers omit productsCost, which then defaults to the products cost read
 * from the CartManager singleton at call time.
 */
@JvmOverloads
fun JalnetecManager.getCurrentJalnetecState(
    shopId: Long?,
    productsCost: Double = CartManager.getInstance().getProductsCost()
): JalnetecState {
    // NoTierState is returned when there is no jalnetec, when it is not active for this shop, or
    // when it has no tiers.
    return if (!hasJalnetec() || !hasActiveJalnetec(shopId) || jalnetec?.hasTiers() != true) {
        JalnetecState.NoTierState
    } else {
        // Sorting ascending by threshold means the last tier at or below the cost is the highest
        // tier reached. For example, with tiers at 10 (discount 5) and 20 (discount 10) and a cost
        // of 15, the current tier is the first and the next is the second.
        jalnetec?.tiers
            ?.sortedWith { o1, o2 ->
                compareValues(o1.threshold, o2.threshold)
            }
            ?.run run@{
                val currentActiveTier = lastOrNull { tier ->
                    productsCost >= tier.threshold
                }

                // With no tier reached, indexOf(null) is -1, so the next tier is the first one.
                val nextTier = getOrNull(indexOf(currentActiveTier) + 1)

                // With no next tier the top tier has been reached: a cost of 25 gives
                // FinalTierState with discount 10. A current tier without a discount gives
                // NoTierState.
                if (nextTier == null) {
                    currentActiveTier
                        ?.discount
                        ?.let { currentJalnetecDiscount ->
                            JalnetecState.FinalTierState(
                                jalnetecDiscount = currentJalnetecDiscount
                            )
                        }
                        ?: JalnetecState.NoTierState

                } else {
                    // A cost of 15 gives a current discount of 5, a next discount of 10, an amount
                    // of 5, an index of 0 and 2 tiers. A cost of 5 gives a current discount of 0.0
                    // and an index of -1.
                    JalnetecState.NextTierState(
                        currentJalnetecDiscount = currentActiveTier?.discount
                            ?: 0.0,
                        nextTierJalnetecDiscount = nextTier.discount,
                        amount = nextTier.getRemainingAmount(productsCost),
                        currentTierIndex = currentActiveTier?.let { indexOf(it) } ?: -1,
                        totalTiersCount = size
                    )
                }
            } ?: JalnetecState.NoTierState
    }
}

private fun CartManager.getAndUpdateTargetAction(
    shop: app.cart3.RestaurantDataCache? = viewingShop,
    jalnetecManager: JalnetecManager = JalnetecManager.getInstance(),
    targetProgress: app.cart3.BasketEvent,
    products: List<app.cart3.CartProduct>,
    itemCount: Int
) {

    // The previous progress is read and replaced before any early return, so the next call always
    // compares against this call's progress.
    val previousTargetProgressValue = previousTargetProgress
    previousTargetProgress = targetProgress

    // The jalnetec discount is swapped the same way, before any return, for the tier check near
    // the end.
    val currentJalnetecDiscount = jalnetecManager.getCurrentJalnetecState(shop?.info?.id).getDiscount()
    val previousJalnetecDiscountValue = previousJalnetecDiscount
    previousJalnetecDiscount = currentJalnetecDiscount

    val hasActiveJalnetec = jalnetecManager.hasActiveJalnetec(shop?.info?.id)
    val isFreeDeliveryMet = isFreeDeliveryMet(shop = shop)

    val resumedCartTimestampValue = resumedCartTimestamp
    // The resumed-cart message is shown once and the timestamp is then cleared. There is no return
    // here, so a later message may also be triggered in the same call.
    if (!resumedCartTimestampValue.isNullOrEmpty()) {
        triggerTargetAction(
            MessageState.MessageContent(
                text = ViewTextStringResource(
                    textRes = StringResources.stored_cart_snack_message,
                    arguments = listOf(resumedCartTimestampValue)
                ),
                type = MessageState.MessageType.INFO
            )
        )
        resumedCartTimestamp = null
    }

    // The category code is recorded before the message is triggered, so each excluded category is
    // reported once per shop. The return defers every later check to the next call.
    val excludedFromMovProduct = getExcludedCategoryFromMov(products)
    if (excludedFromMovProduct != null) {
        addCategoryCodeExcludedFromMov(excludedFromMovProduct.code)
        triggerTargetAction(
            MessageState.MessageContent(
                text = ViewTextStringResource(
                    textRes = StringResources.excluded_from_mov_info,
                    arguments = listOf(
                        excludedFromMovProduct.name
                    )
                ),
                type = MessageState.MessageType.INFO
            )
        )
        return
    }

    // Free delivery is reached either by a basket based discount that zeroes the delivery cost
    // or by passing the automatic free delivery threshold
    if (!hasMetFreeDelivery() && !hasActiveJalnetec &&
        (((basketBasedDeliveryCost?.currentDiscount ?: 0.0) > 0.0 &&
                (basketBasedDeliveryCost?.currentDeliveryCost ?: 0.0) == 0.0) ||
                (getMinimumChargeForFreeDelivery(shop) > 0.0 && (basketBasedDeliveryCost?.currentDiscount
                    ?: 0.0) == 0.0 && isFreeDeliveryMet))
    ) {
        // The flag is set before the message so that it fires only once until the flag is reset at
        // the assignment below.
        setHasMetFreeDelivery(true)
        triggerTargetAction(
            MessageState.MessageContent(
                text = (getBasketBasedDeliveryCost()?.snackMessage?.let {
                    // A snack message supplied with the basket-based delivery cost takes
                    // precedence over the default free-delivery text.
                    domain.combo.ViewTextString(
                        text = it
                    )
                } ?: ViewTextStringResource(
                    textRes = StringResources.delivery_minimum_free_delivery_cost_reached_info
                )),
                type = MessageState.MessageType.SUCCESS,
                event = app.cart3.ShopCartInfo(
                    shopName = shop?.info?.title ?: "",
                    shopId = shop?.info?.id ?: 0L,
                    cartFreeDeliveryValue = getMinimumChargeForFreeDelivery(),
                    cartMinimumOrderValue = getPrice() + (getMinimumOrderValue()?.remainderForSoftMov
                        ?: 0.0),
                    cartDeliveryConditionsState = "free_delivery_reached"
                )
            )

        )
        return
    }

    // Otherwise the flag follows the current condition. When the condition stops holding, the flag
    // clears and the message can fire again. With an active jalnetec the flag is still set, so no
    // message follows once the jalnetec ends.
    setHasMetFreeDelivery(((basketBasedDeliveryCost?.currentDiscount ?: 0.0) > 0.0 &&
            (basketBasedDeliveryCost?.currentDeliveryCost ?: 0.0) == 0.0) ||
            (getMinimumChargeForFreeDelivery(shop) > 0.0 && (basketBasedDeliveryCost?.currentDiscount
                ?: 0.0) == 0.0 && isFreeDeliveryMet))

    // Only a positive delivery cost that differs from the remembered one is handled. A cost of
    // zero leaves the remembered value untouched, so going from 2.0 to 0 and back to 2.0 shows
    // nothing.
    if ((basketBasedDeliveryCost?.currentDeliveryCost ?: 0.0) > 0.0) {
        if ((basketBasedDeliveryCost?.currentDeliveryCost ?: 0.0) != previousDeliveryCost) {

            // The first positive cost, with 0.0 remembered, is stored silently. For example, going
            // from 2.0 to 1.5 shows 1.5 formatted as money.
            if (previousDeliveryCost != 0.0) {
                triggerTargetAction(
                    MessageState.MessageContent(
                        text = ViewTextStringResource(
                            textRes = StringResources.delivery_cost_changed,
                            arguments = listOf(
                                (basketBasedDeliveryCost?.currentDeliveryCost
                                    ?: 0.0).asMoneyEuroFormatted()
                            )
                        ),
                        type = MessageState.MessageType.INFO,
                        event = app.cart3.ShopCartInfo(
                            shopName = shop?.info?.title ?: "",
                            shopId = shop?.info?.id ?: 0L,
                            cartFreeDeliveryValue = getMinimumChargeForFreeDelivery(),
                            cartMinimumOrderValue = getPrice() + (getMinimumOrderValue()?.remainderForSoftMov
                                ?: 0.0),
                            cartDeliveryConditionsState = "discount_delivery_reached"
                        )
                    )
                )
            }

            // The call returns after storing the cost, whether or not a message was shown.
            previousDeliveryCost = basketBasedDeliveryCost?.currentDeliveryCost ?: 0.0
            return
        }
    }

    // Picks the first validation message whose uuid has not been shown yet; a null list gives no
    // message.
    val orderValidationMessage = getOrderValidateMessages()
        ?.find { response ->
            response.uuid !in shownMessageUuids
        }

    if (orderValidationMessage != null) {
        // The message type is matched by comparing its value with the response mode, and INFO is
        // used when nothing matches.
        triggerTargetAction(
            MessageState.MessageContent(
                text = ViewTextString(text = orderValidationMessage.description),
                type = MessageState.MessageType.entries.firstOrNull { messageType ->
                    messageType.value == orderValidationMessage.mode
                } ?: MessageState.MessageType.INFO
            )
        )
        // The uuid is recorded so each validation message is shown at most once, and the call
        // continues without returning.
        shownMessageUuids.add(orderValidationMessage.uuid)
    }

    // The minimum-order message fires only on the transition: the previous progress showed the
    // minimum-order bar and the minimum is now met.
    if (isMinimumOrderMet(itemCount) &&
        previousTargetProgressValue is app.cart3.BasketEvent.ShowMinimumOrderProgress && !hasActiveJalnetec
    ) {
        triggerTargetAction(
            MessageState.MessageContent(
                text = ViewTextStringResource(
                    textRes = StringResources.delivery_minimum_order_cost_reached_info
                ),
                type = MessageState.MessageType.SUCCESS,
                event = app.cart3.ShopCartInfo(
                    shopName = shop?.info?.title ?: "",
                    shopId = shop?.info?.id ?: 0L,
                    cartFreeDeliveryValue = getMinimumChargeForFreeDelivery(),
                    cartMinimumOrderValue = getPrice() + (getMinimumOrderValue()?.remainderForSoftMov
                        ?: 0.0),
                    cartDeliveryConditionsState = "mov_reached"
                )
            )
        )
        return
    }

    // A tier message fires only when the jalnetec discount rises to a positive value, so dropping to
    // a lower tier shows nothing. The stored value at 457 was already replaced, so the next call
    // compares against this one.
    if (previousJalnetecDiscountValue!! < currentJalnetecDiscount &&
        currentJalnetecDiscount > 0.0
    ) {
        // The discount is truncated by toInt for the text, so 7.9 is shown as "7".
        triggerTargetAction(
            MessageState.MessageContent(
                text = ViewTextStringResource(
                    textRes = StringResources.jalnetec_tier_reached_alert_message,
                    arguments = listOf(currentJalnetecDiscount.toInt().toString())
                ),
                type = MessageState.MessageType.SUCCESS
            )
        )
        return
    }

    // Reached only when no branch returned; it follows any resumed-cart or validation message
    // already triggered in this call.
    triggerTargetAction(MessageState.NoneState)
}
