/*
 * Holds the state of a shopping cart as a Parcelable and can rebuild that state from a placed
 * order. updateWithOrder copies the order's address, shop, payment, fees and transport view into
 * the fields, then builds cartProductsData. Offer products are grouped by bundle, duplicate
 * bundles are merged, and each remaining bundle becomes one combined line. Plain products are
 * appended after those lines.
 */
package app.cart4

import android.os.Parcelable
import android.text.TextUtils
import app.cart3.CartModels
import app.cart3.SelectedTransportMethod
import app.cart3.ShopViewType
import app.cart3.ValidatedCart.Addon
import app.cart3.ViewType
import app.payment.PaymentMethod2
import domain.order.OrderProduct
import domain.order.UserOrder
import gr.bribenor.com.clickdelivery.utils.extensions.generateAddressMapModel
import gr.bribenor.com.clickdelivery.utils.extensions.generateCsr
import gr.bribenor.com.clickdelivery.utils.extensions.generateRestaurantMapModel
import kotlinx.parcelize.Parcelize
import reminders.OrderAttribute

@Parcelize
open class Cart(
    var shop: Shop? = null,
    var address: Address? = null,
    var created: String? = null,
    var cartProductsData: CartProductsData? = null,
    var coupons: String? = null,
    var amount: Double = 0.0,
    var totalDiscount: Double = 0.0,
    var paymentMethod: PaymentMethod2 = PaymentMethod2.CASH,
    var paymentToken: String? = null,
    var transportMethod: SelectedTransportMethod? = null,
    var csr: CsrInfo? = null,
    var paymentCardNumberPayPalEmail: String? = null,
    var isCsrAvailableForSelectedPaymentMethod: Boolean = false,
    var orderAttributes: List<OrderAttribute> = mutableListOf(),
    var serviceFee: Double? = null,
    var deliveryFee: Double = 0.0,
    var addons: List<Addon>? = listOf(),
    var hasComment: Boolean = false
) : Parcelable {

    /**
     * Falls back to an empty list while cartProductsData is still null.
     */
    val cartItems: List<CartModels>
        get() = cartProductsData?.cartItems ?: listOf()

    val shopType: ShopViewType
        get() {
            // LIST is used both when no shop is set and when the shop has no type.
            return shop?.shopType ?: ShopViewType.LIST
        }

    /**
     * Replaces cartProductsData entirely, so it must run after the order's products are final;
     * totalDiscount is not touched here.
     */
    private fun calculateTotalDiscountAndCreateCardProductsData(order: UserOrder) {
        val cartProducts = mutableListOf<CartModels>()
        val offerProducts = createOfferProducts(order.products)
        for (item in offerProducts.keys) {
            // For a bundle priced 5.0, 3.0 and -2.0, price sums everything to 6.0, while
            // priceWithoutDiscount keeps only positive prices, giving 8.0.
            var orderProduct = OrderProduct(
                customisation = "",
                quantity = offerProducts[item]?.firstOrNull()?.quantity ?: 1,
                isOffer = true,
                price = offerProducts[item]?.sumOf { it.price } ?: 0.0,
                priceWithoutDiscount = offerProducts[item]?.filter { it.price > 0 }?.sumOf { it.price } ?: 0.0
            )
            val cartOfferProductNames = mutableListOf<String>()
            // Items flagged offerDiscount supply the display fields, and if there are several the
            // last one wins; every other named item adds its name to the combined line.
            offerProducts[item]?.forEach { cartProduct ->
                val offerDiscount = cartProduct.offerDiscount
                if (offerDiscount != null && offerDiscount) {
                    orderProduct = orderProduct.copy(
                        metricDescription = cartProduct.metricDescription,
                        customisation = cartProduct.customisation,
                        quantity = cartProduct.quantity,
                        images = cartProduct.images,
                        sizeInfo = cartProduct.sizeInfo,
                        badge = cartProduct.badge,
                        showDiscount = cartProduct.showDiscount
                    )
                } else {
                    if (!cartProduct.name.isNullOrEmpty()) {
                        cartOfferProductNames.add(cartProduct.name ?: "")
                    }
                }
            }
            orderProduct = orderProduct.copy(name = TextUtils.join("\n", cartOfferProductNames))
            // A bundle made only of offerDiscount items, or of unnamed items, yields no names and
            // is left out of the cart.
            if (cartOfferProductNames.isNotEmpty()) {
                cartProducts.add(orderProduct)
            }
        }

        // Non-bundle lines with a negative price are excluded here, so they never appear as
        // separate cart items.
        val normalCartProducts: List<OrderProduct> = order.products?.filter {
            it.offerBundle <= 0 && it.price >= 0
        } ?: mutableListOf()

        cartProducts.addAll(normalCartProducts)
        cartProductsData = CartProductsData(cartItems = cartProducts)
    }

    // Groups offer products by bundle; a bundle equal to one already kept only raises that bundle's quantities.
    private fun createOfferProducts(list: List<OrderProduct>?): Map<Int, List<OrderProduct>> {
        // LinkedHashMap keeps bundles in the order groupBy first meets them, which is the order
        // they appear in the product list.
        val offerItems = LinkedHashMap<Int, List<OrderProduct>>()
        list?.let { listI ->
            val offerCartItems: List<OrderProduct> = listI.filter { it.offerBundle > 0 }
            val groupedItems: Map<Int, List<OrderProduct>> = offerCartItems.groupBy { it.offerBundle }
            for ((offerId, offerItemList: List<OrderProduct>) in groupedItems.entries) {
                var exists = false
                for ((_, value) in offerItems.entries) {
                    if (isEqual(offerItemList, value)) {
                        exists = true
                        for (a in value) {
                            // Mutates the kept products in place; a null quantity counts as 1 and
                            // becomes 2.
                            a.quantity = (a.quantity ?: 1) + 1
                        }
                    }
                }
                if (exists.not()) {
                    offerItems[offerId] = offerItemList
                }
            }
        }
        return offerItems
    }

    // Two bundles are equal when sizes, discounted product names, price sums and the remaining products match.
    private fun isEqual(list1: List<OrderProduct>, list2: List<OrderProduct>): Boolean {
        if (list1.size != list2.size) {
            return false
        }
        val showDiscount1 = list1.find { it.offerDiscount == true }
        val showDiscount2 = list2.find { it.offerDiscount == true }
        // When neither bundle has an offerDiscount item, both names are null and this check
        // passes.
        if (showDiscount1?.name == showDiscount2?.name) {
            val sum1 = list1.sumOf {
                it.price
            }
            val sum2 = list2.sumOf {
                it.price
            }
            // Prices are compared with exact Double equality.
            if (sum1 == sum2) {
                val list1Items: List<OrderProduct> = list2.filter { it.offerDiscount != true }
                val list2Items: List<OrderProduct> = list1.filter { it.offerDiscount != true }
                // Compares the non-discount items position by position using OrderProduct
                // equality, so both their order and their quantity must match.
                list2Items.forEachIndexed { index, item: OrderProduct ->
                    if (item != list1Items.getOrNull(index)) {
                        return false
                    }
                }
                return true
            }
        }
        return false
    }

    fun updateWithOrder(order: UserOrder) {
        address = order.deliveryAddress?.generateAddressMapModel()
        shop = order.generateRestaurantMapModel()
        csr = order.csr?.generateCsr()
        // amount is taken as is from the order's price, not recomputed from the cart lines.
        amount = order.price
        coupons = order.coupon?.name
        calculateTotalDiscountAndCreateCardProductsData(order)
        paymentMethod = order.paymentType
        // Pickup orders get the static-map view; every other order gets the standard view.
        if (order.isPickup) {
            transportMethod = SelectedTransportMethod().apply {
                view = ViewType.STATIC_MAP.value
            }
        } else {
            transportMethod = SelectedTransportMethod().apply {
                view = ViewType.STANDARD.value
            }
        }

        addons = order.addons
        serviceFee = order.serviceFee
        // A missing delivery cost is stored as 0.0, because deliveryFee is non-null.
        deliveryFee = order.deliveryCost ?: 0.0
        // hasComment is false for both a null comment and an empty comment.
        hasComment = order.comment.isNullOrEmpty().not()
    }
}
