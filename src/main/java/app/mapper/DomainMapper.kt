package app.mapper

import android.net.Uri
import api.userorder.ApiBags
import api.userorder.ApiOrderStateInfo
import api.userorder.ApiUserOrder
import api.userorder.Coupon
import api.userorder.Csr
import api.userorder.DeliveryAddress
import api.userorder.OrderProductImage
import api.userorder.OrderReplacedItem
import api.userorder.OrderReplacedItemImages
import api.userorder.OrderShop
import api.userorder.OrderTransportMethod
import api.userorder.Product
import api4.OrderVertical
import app.cart3.DisplaySize
import app.cart3.ShopView
import app.cart3.ShopViewType
import app.order.domain.OrderStatus as OrderState
import app.order.domain.OrderStateInfo
import app.order.domain.toDomainModel
import app.payment.PaymentMethod2
import app.delivery.DeliveryMapper
import domain.order.DomainBags
import domain.order.DomainReplacedProduct
import domain.order.OrderAddress
import domain.order.OrderCoupon
import domain.order.OrderCsr
import domain.order.DomainUserOrderProductImage
import domain.order.OrderStatus
import domain.order.ReplacedItemImages
import domain.order.TrackingType
import domain.order.UserOrder
import badge.BadgeMapper

//Vertical View type can be in the uri
val OrderVertical.viewType: ShopView
    get() {
        // A null view becomes an empty string, so every query lookup below returns null and takes
        // its default.
        val uri = Uri.parse(view.orEmpty())
        val viewType = ShopViewType.values().find { it.value == uri.getQueryParameter("catalog") } ?: ShopViewType.LIST
        // A view of "?columns=3" gives 3, while "columns=abc" or no columns parameter gives 1.
        val columnCount = uri.getQueryParameter("columns")?.toIntOrNull() ?: 1
        // A header value matching no DisplaySize falls back to LARGE.
        val displaySize = DisplaySize.values().find { it.value ==  uri.getQueryParameter("header") } ?: DisplaySize.LARGE
        return ShopView(viewType, columnCount, displaySize, isQcommerce, name)
    }

/**
 * A missing count becomes 0 and a missing amount becomes 0.0.
 */
fun ApiBags.toDomainModel() : DomainBags = DomainBags(count ?: 0, amount ?: 0.0)

/**
 * Matching is exact and case-sensitive, so "delivered" or any unlisted value returns null and
 * leaves the order's trackingState null.
 */
internal fun String.toDomainTrackingState(): OrderStatus? =
    when (this) {
        "PREPARING" -> OrderStatus.OrderStatusPreparing
        "RECEIVED" -> OrderStatus.OrderStatusReceived
        "PICKED_UP" -> OrderStatus.OrderStatusPickedUp
        "IN_PROGRESS" -> OrderStatus.OrderStatusInProgress
        "READY_FOR_DELIVERY" -> OrderStatus.OrderStatusReadyForDelivery
        "DELIVERED" -> OrderStatus.OrderStatusDelivered
        "CANCELLED" -> OrderStatus.OrderStatusCancelled
        "ARRIVING_SOON" -> OrderStatus.OrderStatusArrivingSoon
        else -> null
    }

/**
 * Badges that BadgeMapper cannot map are dropped by mapNotNull, and a null badge list stays null
 * rather than becoming empty.
 */
fun OrderReplacedItem.toDomainModel() = DomainReplacedProduct(
    name, quantity, replacedItemImages?.toDomainModel(), badges?.mapNotNull {
        BadgeMapper.toDomainModel(it)
    })

/**
 * hasFreeDelivery is true only when a delivery-fee-discount product has a non-null price and
 * deliveryCost is null or 0.0. For example, a discount product priced 2.5 with deliveryCost null
 * gives true, and the same with deliveryCost 1.5 gives false. An unknown paymentType falls back to
 * CASH.
 */
fun ApiUserOrder.toDomainModel() = UserOrder(
    id = id ?: 0,
    price = price ?: 0.0,
    platform = platform,
    canBeRated = canBeRated ?: false,
    trackingState = trackingState?.toDomainTrackingState(),
    isPickup = isPickup ?: false,
    isFavorite = isFavorite ?: false,
    isRated = isRated ?: false,
    isOpen = isOpen ?: false,
    submissionDate = submissionDate,
    deliveryTime = deliveryTime,
    paymentType = PaymentMethod2.values().find { it.apiKey == paymentType } ?: PaymentMethod2.CASH,
    paymentDescription = paymentDescription,
    restaurant = restaurant?.toDomainModel(),
    products = products?.filter {
        // Delivery-fee-discount lines are left out of the product list, but hasFreeDelivery still
        // reads them from the raw products.
        it.isDeliveryFeeDiscount != true
    }?.map {
        it.toDomainModel()
    },
    csr = csr?.toDomainModel(),
    jokerDiscount = jokerDiscount,
    bags = bags?.toDomainModel(),
    deliveryAddress = deliveryAddress?.toDomainModel(),
    contactPhone = contactPhone,
    rating = rating?.toDomainModel(),
    tip = tip,
    transportMethod = transportMethod?.toDomainModel(),
    coupon = coupon?.toDomainModel(),
    deliveryCost = deliveryCost,
    hasFreeDelivery = products?.firstOrNull { it.isDeliveryFeeDiscount == true }?.price != null
        && (deliveryCost ?: 0.0) == 0.0,
    smallOrderFee = smallOrderFee,
    addons = addons?.map { it.toAddon() },
    trackingType = TrackingType.values().find { it.value == trackingType } ?: TrackingType.NONE,
    comment = comment,
    orderStatus = orderStatus?.toDomainModel() ?: OrderState.Accepted,
    serviceFee = serviceFee

)

/**
 * Returns null when status is missing or maps to null, which drops message, description and time
 * as well. A missing deliveryTime becomes 0.
 */
internal fun ApiOrderStateInfo.toDomainModel() =
    status?.toDomainModel()?.let { status ->
        OrderStateInfo(
            status = status,
            message = message,
            description = description,
            deliveryTime = deliveryTime ?: 0,
            time = time,
            timeEstimation = delivery?.let {
                // A time estimation is built only when delivery data is present; otherwise it
                // stays null.
                DeliveryMapper.toDomainModel(it)
            }
        )
    }

/**
 * The domain longitude is read from the source field longtitude.
 */
fun DeliveryAddress.toDomainModel() = OrderAddress(
        id = id,
        street = street,
        floor = floor,
        zip = zip,
        city = city,
        area = area,
        latitude = latitude,
        longitude = longtitude
)

/**
 * Both name and description are required; if either is null, the order gets no coupon.
 */
fun Coupon.toDomainModel() = if (description == null || name == null) null else OrderCoupon(
    name, description)

fun Csr.toDomainModel() = OrderCsr(id, title, logo, amount ?: 0.0)

/**
 * Arguments are positional, so their order must follow the OrderProduct constructor. The
 * customisation edit turns "A\n B" into "A\nB" and removes only one space after each newline.
 */
fun Product.toDomainModel() = domain.order.OrderProduct(
        itemCode, name, quantity, comment, customisation?.replace("\n ", "\n"), inShortage, isOffer,
    offerDiscount, offerBundle ?: 0, price ?: 0.0, priceWithoutDiscount ?: 0.0, metricDescription, sizeInfo,
    images?.toDomainModel(),
    badge?.let { BadgeMapper.toDomainModel(it) },
    replacedProducts?.map { it.toDomainModel() },
    trackingProductId,
    showDiscount ?: false
)
fun OrderProductImage.toDomainModel() = DomainUserOrderProductImage(
        original, menuItem, popularItem, bannerItem, featuredItem
)
fun OrderReplacedItemImages.toDomainModel() = ReplacedItemImages(menu, menuBlurHash)

/**
 * A missing shop id becomes 0, and the vertical is parsed into a ShopView only when present.
 */
fun OrderShop.toDomainModel() = domain.order.OrderShop(
        id = id ?: 0,
        name = name,
        address = address,
        logo = logo,
        phone = phone,
        customerCarePhone = customerCarePhone,
        tags = tags,
        latitude = latitude,
        longitude = longitude,
        staticMapUrl = staticMapUrl,
    vertical = vertical?.viewType
    )

fun OrderTransportMethod.toDomainModel() = domain.order.OrderTransportMethod(
        key, value, subtitle, title, visible, enabled, badge = badge?.let { BadgeMapper.toDomainModel(it) })
