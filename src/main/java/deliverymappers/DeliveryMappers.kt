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

/** Maps the server's delivery methods (the cart validation's transport methods) to the app's. */
fun ApiDeliveryMethod.toDomainModel(): DeliveryMethod = DeliveryMethod(
    selected = selected?.toDomainModel(),
    deliveryMethodSlots = deliveryMethodSlots?.map { it.toDomainModel() },
    headerTitle = headerTitle,
    slotsTitle = slotsTitle
)

/**
 * The option and tooltip are converted only when present, and the badge goes through BadgeMapper;
 * the other fields, including enabled and view, are copied as they are.
 */
fun ApiSelectedTransportMethod.toDomainModel(): SelectedTransportMethod = SelectedTransportMethod(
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

/**
 * A null options list stays null rather than becoming empty, while an empty list maps to an empty
 * list.
 */
fun ApiDeliveryMethodSlot.toDomainModel(): DeliveryMethodSlots = DeliveryMethodSlots(
    title = title,
    options = options?.map { it.toDomainModel() }
)

fun ApiDeliveryMethodOption.toDomainModel(): DeliveryMethodOption = DeliveryMethodOption(
    key = key,
    title = title,
    value = value,
    enabled = enabled,
    badge = badge?.let { BadgeMapper.toDomainModel(it) },
    view = view
)

fun ApiDeliveryOptionTooltip.toDomainModel(): DeliveryOptionTooltip = DeliveryOptionTooltip(
    id = id,
    title = title
)
