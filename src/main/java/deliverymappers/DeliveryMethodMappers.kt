package deliverymappers

import api.delivery.ApiDeliveryMethod
import api.delivery.ApiDeliveryMethodOption
import api.delivery.ApiDeliveryMethodSlot
import api.delivery.ApiDeliveryOptionTooltip
import api.delivery.ApiSelectedTransportMethod
import app.cart3.DeliveryMethod
import app.cart3.DeliveryMethodOption
import app.cart3.DeliveryMethodSlots
import app.cart3.DeliveryOptionTooltip
import app.cart3.SelectedTransportMethod
import badge.BadgeMapper

/**
 * The delivery methods of a cart as the API sends them, mapped field by field; a badge the badge
 * mapper drops stays null.
 */
fun ApiDeliveryMethod.toDomainModel() = DeliveryMethod(
    selected = selected?.toDomainModel(),
    deliveryMethodSlots = deliveryMethodSlots?.map { it.toDomainModel() },
    headerTitle = headerTitle,
    slotsTitle = slotsTitle
)

fun ApiDeliveryMethodSlot.toDomainModel() = DeliveryMethodSlots(
    title = title,
    options = options?.map { it.toDomainModel() }
)

fun ApiDeliveryMethodOption.toDomainModel() = DeliveryMethodOption(
    key = key,
    title = title,
    value = value,
    enabled = enabled,
    badge = badge?.let { BadgeMapper.toDomainModel(it) },
    view = view
)

fun ApiSelectedTransportMethod.toDomainModel() = SelectedTransportMethod(
    option = option?.toDomainModel(),
    shortName = shortName,
    shortSubtitle = shortSubtitle,
    name = name,
    subtitle = subtitle,
    enabled = enabled,
    badge = badge?.let { BadgeMapper.toDomainModel(it) },
    view = view,
    tooltip = tooltip?.toDomainModel()
)

fun ApiDeliveryOptionTooltip.toDomainModel() = DeliveryOptionTooltip(id = id, title = title)
