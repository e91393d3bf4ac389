/*
 * Builds fixed, in-memory domain objects for benchmarks to consume: a filled Cart, an
 * OrderStateInfo for a status the caller passes in, an OrderTracking and a UserOrder. Each builder
 * is a top-level function with no shared state. Every call builds new objects from literals, so
 * repeated calls give objects with the same field values, and callers may change one without
 * affecting another. The cart builder makes a shop address and a profile address, builds the
 * product list mostly through a local helper, wraps that list in CartProductsData, and joins these
 * with a fixed payment method and a default transport method. The order-state builder copies the
 * status's value into both description and message and always sets deliveryTime to 45.
 */
package app.benchmark

import app.cart3.CartModels
import app.cart3.CartProduct
import app.cart3.SelectedTransportMethod
import app.cart4.Address
import app.cart4.Cart
import app.cart4.CartProductsData
import app.cart4.Shop
import app.order.domain.OrderStateInfo
import app.order.domain.OrderStatus
import app.payment.PaymentMethod2
import domain.OrderTracking
import domain.TrackingStatus
import domain.order.OrderProduct
import domain.order.UserOrder

/**
 * Deterministic test data for benchmarks.
 */

fun setBenchmarkCartMapModel(): Cart {
    // Only the address is passed to Shop, so any other Shop parameters keep their constructor
    // defaults. The shop coordinates differ from the profile address by 0.003207 in latitude
    // (37.992464 − 37.989257) and 0.020947 in longitude (23.747806 − 23.726859). Any code that
    // measures the distance between shop and delivery point therefore gets a nonzero value. Making
    // the two pairs equal would turn that distance into zero.
    val shop = Shop(
        address = Address(
            liveLatitude = 37.989257,
            liveLongitude = 23.747806
        )
    )

    // This address becomes Cart.address, the delivery side of the cart. As with the shop, only the
    // two live coordinates are set, and every other Address field takes its default.
    val profileAddress = Address(
        liveLatitude = 37.992464,
        liveLongitude = 23.726859
    )

    // Helper to create multiple items
    fun makeItem(
        name: String,
        price: Double,
        quantity: Int,
        image: String,
        comment: String? = null
    ) = CartProduct(
        productId = "",
        materialNames = mapOf(
            "Bifteki" to "Bifteki",
            "Bacon" to "Bacon",
            "Tyri" to "Tyri",
            "Psomi" to "Psomi"
        ),
        name = name,
        image = image,
        description = "phasellus",
        materials = listOf("Bifteki", "Bacon", "Tyri", "Psomi"),
        price = price,
        quantity = quantity,
        comment = comment,
        selectedTierOptions = emptyList()
    )

    // There are 37 entries. The first 26 are identical option-bearing items that load the list
    // with volume. The remaining entries vary one thing at a time: an empty option map, a null,
    // short or very long comment. The last item also differs in name, image and price. Reordering
    // or deduplicating the entries changes what the benchmark measures.
    val cartProducts = listOf(
        makeItem("Jordan Doe", 18.19, 20, ""),
        makeItem("Jordan Doe", 18.19, 20, ""),
        makeItem("Jordan Doe", 18.19, 20, ""),
        makeItem("Jordan Doe", 18.19, 20, ""),
        makeItem("Jordan Doe", 18.19, 20, ""),
        makeItem("Jordan Doe", 18.19, 20, ""),
        makeItem("Jordan Doe", 18.19, 20, ""),
        makeItem("Jordan Doe", 18.19, 20, ""),
        makeItem("Jordan Doe", 18.19, 20, ""),
        makeItem("Jordan Doe", 18.19, 20, ""),
        makeItem("Jordan Doe", 18.19, 20, ""),
        makeItem("Jordan Doe", 18.19, 20, ""),
        makeItem("Jordan Doe", 18.19, 20, ""),
        makeItem("Jordan Doe", 18.19, 20, ""),
        makeItem("Jordan Doe", 18.19, 20, ""),
        makeItem("Jordan Doe", 18.19, 20, ""),
        makeItem("Jordan Doe", 18.19, 20, ""),
        makeItem("Jordan Doe", 18.19, 20, ""),
        makeItem("Jordan Doe", 18.19, 20, ""),
        makeItem("Jordan Doe", 18.19, 20, ""),
        makeItem("Jordan Doe", 18.19, 20, ""),
        makeItem("Jordan Doe", 18.19, 20, ""),
        makeItem("Jordan Doe", 18.19, 20, ""),
        makeItem("Jordan Doe", 18.19, 20, ""),
        makeItem("Jordan Doe", 18.19, 20, ""),
        makeItem("Jordan Doe", 18.19, 20, ""),
        CartProduct(
            productId = "",
            materialNames = emptyMap(),
            name = "Jordan Doe",
            image = "",
            description = "phasellus",
            price = 18.19,
            quantity = 20,
            selectedTierOptions = emptyList()
        ),
        makeItem("Jordan Doe", 18.19, 20, "", "Short comment"),
        CartProduct(
            productId = "",
            materialNames = emptyMap(),
            name = "Jordan Doe",
            image = "",
            comment = "Short comment",
            description = "phasellus",
            price = 18.19,
            quantity = 20,
            selectedTierOptions = emptyList()
        ),
        CartProduct(
            productId = "",
            materialNames = emptyMap(),
            name = "Jordan Doe",
            image = "",
            comment = "Short comment",
            description = "phasellus",
            price = 18.19,
            quantity = 20,
            selectedTierOptions = emptyList()
        ),
        CartProduct(
            productId = "",
            materialNames = emptyMap(),
            name = "Jordan Doe",
            image = "",
            comment = "This is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment",
            description = "phasellus",
            price = 18.19,
            quantity = 20,
            selectedTierOptions = emptyList()
        ),
        CartProduct(
            productId = "",
            materialNames = emptyMap(),
            name = "Jordan Doe",
            image = "",
            comment = "Short comment",
            description = "phasellus",
            price = 18.19,
            quantity = 20,
            selectedTierOptions = emptyList()
        ),
        CartProduct(
            productId = "",
            materialNames = emptyMap(),
            name = "Jordan Doe",
            image = "",
            description = "phasellus",
            price = 18.19,
            quantity = 20,
            selectedTierOptions = emptyList()
        ),
        CartProduct(
            productId = "",
            materialNames = emptyMap(),
            name = "Jordan Doe",
            image = "",
            description = "phasellus",
            price = 18.19,
            quantity = 20,
            selectedTierOptions = emptyList()
        ),
        CartProduct(
            productId = "",
            materialNames = emptyMap(),
            name = "Jordan Doe",
            image = "",
            comment =
                "This is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment",
            description = "phasellus",
            price = 18.19,
            quantity = 20,
            selectedTierOptions = emptyList()
        ),
        CartProduct(
            productId = "",
            materialNames = emptyMap(),
            name = "Jordan Doe",
            image = "",
            comment =
                "This is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment",
            description = "phasellus",
            price = 18.19,
            quantity = 20,
            selectedTierOptions = emptyList()
        ),
        CartProduct(
            productId = "",
            materialNames = emptyMap(),
            name = "Casey Roe",
            image = "discere",
            description = "dolorum",
            comment = "Short comment",
            price = 30.31,
            quantity = 32,
            selectedTierOptions = emptyList()
        )
    )

    // toMutableList with the explicit CartModels type argument copies the List<CartProduct> into a
    // new MutableList<CartModels>. This compiles because CartProduct is a CartModels. Later
    // changes to cartItems, such as adding or removing entries, do not touch the local
    // cartProducts list, and the reverse holds too. Entries built by the local makeItem helper set
    // productId to an empty string and give materials and materialNames the same four keys, with
    // each key mapped to itself. The entries written out as CartProduct calls pass an empty
    // materialNames map and omit materials, so materials falls back to its default. Of the 37
    // entries, 36 share price 18.19 and quantity 20. The last one uses 30.31 and 32.
    val cartProductsData =
        CartProductsData(
            cartItems = cartProducts.toMutableList<CartModels>()
        )


    // Every field keeps its constructor default.
    val selectedTransportMethod = SelectedTransportMethod()

    // Cart takes the five parts built above, and any Cart parameter not named here keeps its
    // default. The payment method is PaymentMethod2.CREDIT_CARD, the same constant that
    // setBenchmarkDomainUserOrder uses for paymentType. Cart data and order data therefore agree
    // on how payment is made, and a benchmark that crosses both paths sees one payment type.
    // Changing the constant here without changing it there would make the two fixtures describe
    // different payments.
    return Cart(
        shop = shop,
        address = profileAddress,
        cartProductsData = cartProductsData,
        paymentMethod = PaymentMethod2.CREDIT_CARD,
        transportMethod = selectedTransportMethod
    )
}

/**
 * Domain OrderStateInfo with realistic data.
 */
fun setBenchmarkDomainOrderStateInfo(status: OrderStatus) =
    OrderStateInfo(
        status = status,
        description = status.value,
        message = status.value,
        deliveryTime = 45,
    )


/**
 * Domain OrderTracking with realistic data.
 */
fun setBenchmarkDomainOrderTracking() =
    OrderTracking(
        title = "Performance",
        subtitle = "Testing",
        status = TrackingStatus.InProgress
    )


/**
 * Domain UserOrder with realistic data.
 */
fun setBenchmarkDomainUserOrder(): UserOrder {
    // There are two OrderStatus types here. The import binds the simple name to
    // app.order.domain.OrderStatus, which orderStatus uses, so trackingState needs the fully
    // qualified domain.order.OrderStatus. The monetary values are literals, not derived from each
    // other: every product has price 8.9 whatever its quantity (3, 2, 4, 12), and the price 2.3 is
    // independent of them.
    return UserOrder(
        id = 3667,
        price = 2.3,
        trackingState = domain.order.OrderStatus.OrderStatusPreparing,
        isRated = false,
        deliveryCost = null,
        paymentType = PaymentMethod2.CREDIT_CARD,
        products = listOf(
            OrderProduct(
                itemCode = "Code 1",
                name = "Product 1",
                quantity = 3,
                price = 8.9
            ),
            OrderProduct(
                itemCode = "Code 2",
                name = "Product 2",
                quantity = 2,
                price = 8.9
            ),
            OrderProduct(
                itemCode = "Code 3",
                name = "Product 3",
                quantity = 4,
                price = 8.9
            ),
            OrderProduct(
                itemCode = "Code 4",
                name = "Product 4",
                quantity = 12,
                price = 8.9
            )
        ),
        orderStatus = OrderStatus.Accepted
    )
}
