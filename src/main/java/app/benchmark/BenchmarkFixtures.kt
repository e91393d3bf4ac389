package app.benchmark

import app.cart3.CartProduct
import app.cart3.SelectedTransportMethod
import app.cart4.Address
import app.cart4.Cart
import app.cart4.CartProductsData
import app.cart4.Shop
import app.order.domain.OrderStateInfo
import app.order.domain.OrderStatus
import app.payment.DomainModels2
import domain.OrderTracking
import domain.TrackingStatus
import domain.order.OrderProduct
import domain.order.UserOrder

/**
 * Deterministic test data for benchmarks.
 */

fun setBenchmarkCartMapModel(): Cart {
    // Fixed coordinates keep every benchmark run identical. The shop and the profile address are
    // two distinct nearby points, so anything derived from the pair, such as a distance or a map,
    // starts from non-zero input.
    val shop = Shop(
        address = Address(
            liveLatitude = 37.989257,
            liveLongitude = 23.747806
        )
    )

    // This is kept apart from the shop location on purpose; equal points would give a degenerate
    // zero-distance case.
    val profileAddress = Address(
        liveLatitude = 37.992464,
        liveLongitude = 23.726859
    )

    // Helper to create multiple items
    fun makeItem(
        name: String,
        price: Double,
        quantity: Double,
        image: String,
        comment: String? = null
    ) = CartProduct(
        productOption = mapOf(
            "Bifteki" to "Bifteki",
            "Bacon" to "Bacon",
            "Tyri" to "Tyri",
            "Psomi" to "Psomi"
        ),
        productName = name,
        image = image,
        categoryId = 5314,
        productDescription = "phasellus",
        categoryIds = listOf("Bifteki", "Bacon", "Tyri", "Psomi"),
        subCategoryId = 9624,
        productPrice = price,
        productQuantity = quantity,
        userComment = comment,
        currency = "non",
        productVariations = emptyList()
    )

    // There are 37 entries. The first 26 are identical option-bearing items that load the list
    // with volume. The remaining entries vary one thing at a time: an empty option map, a null,
    // short or very long userComment, and isAvailable set versus left at its default. The last
    // item also differs in name, image, category ids, price and currency ("affert" against "non"),
    // so the cart holds mixed currencies. Every quantity is fractional; 18.19 × 20.21 = 367.6199,
    // and 30.31 × 32.33 = 979.9223. Reordering or deduplicating the entries changes what the
    // benchmark measures.
    val cartProducts = listOf(
        makeItem("Jordan Doe", 18.19, 20.21, ""),
        makeItem("Jordan Doe", 18.19, 20.21, ""),
        makeItem("Jordan Doe", 18.19, 20.21, ""),
        makeItem("Jordan Doe", 18.19, 20.21, ""),
        makeItem("Jordan Doe", 18.19, 20.21, ""),
        makeItem("Jordan Doe", 18.19, 20.21, ""),
        makeItem("Jordan Doe", 18.19, 20.21, ""),
        makeItem("Jordan Doe", 18.19, 20.21, ""),
        makeItem("Jordan Doe", 18.19, 20.21, ""),
        makeItem("Jordan Doe", 18.19, 20.21, ""),
        makeItem("Jordan Doe", 18.19, 20.21, ""),
        makeItem("Jordan Doe", 18.19, 20.21, ""),
        makeItem("Jordan Doe", 18.19, 20.21, ""),
        makeItem("Jordan Doe", 18.19, 20.21, ""),
        makeItem("Jordan Doe", 18.19, 20.21, ""),
        makeItem("Jordan Doe", 18.19, 20.21, ""),
        makeItem("Jordan Doe", 18.19, 20.21, ""),
        makeItem("Jordan Doe", 18.19, 20.21, ""),
        makeItem("Jordan Doe", 18.19, 20.21, ""),
        makeItem("Jordan Doe", 18.19, 20.21, ""),
        makeItem("Jordan Doe", 18.19, 20.21, ""),
        makeItem("Jordan Doe", 18.19, 20.21, ""),
        makeItem("Jordan Doe", 18.19, 20.21, ""),
        makeItem("Jordan Doe", 18.19, 20.21, ""),
        makeItem("Jordan Doe", 18.19, 20.21, ""),
        makeItem("Jordan Doe", 18.19, 20.21, ""),
        CartProduct(
            productOption = emptyMap(),
            productName = "Jordan Doe",
            image = "",
            categoryId = 5314,
            productDescription = "phasellus",
            subCategoryId = 9624,
            productPrice = 18.19,
            productQuantity = 20.21,
            currency = "non",
            productVariations = emptyList()
        ),
        makeItem("Jordan Doe", 18.19, 20.21, "", "Short comment"),
        CartProduct(
            productOption = emptyMap(),
            productName = "Jordan Doe",
            image = "",
            userComment = "Short comment",
            categoryId = 5314,
            productDescription = "phasellus",
            subCategoryId = 9624,
            productPrice = 18.19,
            productQuantity = 20.21,
            currency = "non",
            isAvailable = true,
            productVariations = emptyList()
        ),
        CartProduct(
            productOption = emptyMap(),
            productName = "Jordan Doe",
            image = "",
            userComment = "Short comment",
            categoryId = 5314,
            productDescription = "phasellus",
            subCategoryId = 9624,
            productPrice = 18.19,
            productQuantity = 20.21,
            currency = "non",
            isAvailable = true,
            productVariations = emptyList()
        ),
        CartProduct(
            productOption = emptyMap(),
            productName = "Jordan Doe",
            image = "",
            userComment = "This is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment",
            categoryId = 5314,
            productDescription = "phasellus",
            subCategoryId = 9624,
            productPrice = 18.19,
            productQuantity = 20.21,
            currency = "non",
            isAvailable = true,
            productVariations = emptyList()
        ),
        CartProduct(
            productOption = emptyMap(),
            productName = "Jordan Doe",
            image = "",
            userComment = "Short comment",
            categoryId = 5314,
            productDescription = "phasellus",
            subCategoryId = 9624,
            productPrice = 18.19,
            productQuantity = 20.21,
            currency = "non",
            isAvailable = true,
            productVariations = emptyList()
        ),
        CartProduct(
            productOption = emptyMap(),
            productName = "Jordan Doe",
            image = "",
            categoryId = 5314,
            productDescription = "phasellus",
            subCategoryId = 9624,
            productPrice = 18.19,
            productQuantity = 20.21,
            currency = "non",
            productVariations = emptyList()
        ),
        CartProduct(
            productOption = emptyMap(),
            productName = "Jordan Doe",
            image = "",
            categoryId = 5314,
            productDescription = "phasellus",
            subCategoryId = 9624,
            productPrice = 18.19,
            productQuantity = 20.21,
            currency = "non",
            productVariations = emptyList()
        ),
        CartProduct(
            productOption = emptyMap(),
            productName = "Jordan Doe",
            image = "",
            userComment =
                "This is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment",
            categoryId = 5314,
            productDescription = "phasellus",
            subCategoryId = 9624,
            productPrice = 18.19,
            productQuantity = 20.21,
            currency = "non",
            isAvailable = true,
            productVariations = emptyList()
        ),
        CartProduct(
            productOption = emptyMap(),
            productName = "Jordan Doe",
            image = "",
            userComment =
                "This is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment, this is a very large comment",
            categoryId = 5314,
            productDescription = "phasellus",
            subCategoryId = 9624,
            productPrice = 18.19,
            productQuantity = 20.21,
            currency = "non",
            isAvailable = true,
            productVariations = emptyList()
        ),
        CartProduct(
            productOption = emptyMap(),
            productName = "Casey Roe",
            image = "discere",
            categoryId = 3450,
            productDescription = "dolorum",
            subCategoryId = 7985,
            userComment = "Short comment",
            productPrice = 30.31,
            productQuantity = 32.33,
            currency = "affert",
            isAvailable = true,
            productVariations = emptyList()
        )
    )

    // The list is passed as built, so the product order and the duplicates reach the cart
    // unchanged.
    val cartProductsData =
        CartProductsData(
            products = cartProducts
        )


    // Only the map image URL is set, and "static_map" is a plain placeholder string rather than a
    // resolvable location. The other fields keep their constructor defaults.
    val selectedTransportMethod =
        SelectedTransportMethod(
            staticMapImageUrl = "static_map",
        )

    // The payment method is fixed to CREDIT_CARD, so only that branch of any payment-dependent
    // logic is exercised.
    return Cart(
        shopDetails = shop,
        profileAddress = profileAddress,
        productsData = cartProductsData,
        paymentMethod = DomainModels2.PaymentMethod2.CREDIT_CARD,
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
    // app.order.domain.OrderStatus, which calculatedStatus uses, so orderStatus needs the fully
    // qualified domain.order.OrderStatus. The monetary values are literals, not derived from each
    // other: every product shares productId 2247, price 8.9 and totalPrice 10.11 whatever its
    // quantity (3, 2, 4, 12), and orderTotalPrice 2.3 is independent of them. Only the first
    // product passes shopCategoryId = null explicitly; the others leave it at its default. The
    // nullable metadata, documents and state info are all null, and the history list is empty, so
    // the null and empty paths are the ones measured.
    return UserOrder(
        orderId = 3667,
        orderTotalPrice = 2.3,
        isAccepted = false,
        hasBeenViewedByShop = false,
        orderStatus = domain.order.OrderStatus.OrderStatusPreparing,
        isOrderFinished = false,
        hasReview = false,
        isOrderRejected = false,
        isScheduledOrder = true,
        shopTransportCostPrice = null,
        shopId = 45,
        paymentMethod = DomainModels2.PaymentMethod2.CREDIT_CARD,
        shopZipCode = null,
        products = listOf(
            OrderProduct(
                productCode = "Code 1",
                productName = "Product 1",
                productQuantity = 3,
                productId = 2247,
                shopCategoryId = null,
                productPrice = 8.9,
                totalPrice = 10.11
            ),
            OrderProduct(
                productCode = "Code 2",
                productName = "Product 2",
                productQuantity = 2,
                productId = 2247,
                productPrice = 8.9,
                totalPrice = 10.11
            ),
            OrderProduct(
                productCode = "Code 3",
                productName = "Product 3",
                productQuantity = 4,
                productId = 2247,
                productPrice = 8.9,
                totalPrice = 10.11
            ),
            OrderProduct(
                productCode = "Code 4",
                productName = "Product 4",
                productQuantity = 12,
                productId = 2247,
                productPrice = 8.9,
                totalPrice = 10.11
            )
        ),
        invoiceUploaded = null,
        billUploaded = null,
        receiptUploaded = null,
        invoiceKey = null,
        invoiceNumber = null,
        orderStateInfo = null,
        metaDataCallResult = null,
        metaDataOrder = null,
        userOrderHistory = listOf(),
        calculatedStatus = OrderStatus.Accepted
    )
}
