/*
 * Maps a domain Address into the add-address and list-address UI models, flattening its area into
 * an area name and a city.
 */
package mapper2

import suggestions.ComposeAddress
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.model.ComposeListAddress
import gr.bribenor.com.clickdelivery.utils.extensions.isPartial
import address.Address

fun Address.toComposeAddAddress(): ComposeAddress {
    // A missing area gives empty strings for both name and city, not null.
    val deliveryArea = this.area?.name.orEmpty()
    val city = this.area?.city.orEmpty()

    // The add model is keyed by the address hash, empty when absent, while the list model uses id.
    return ComposeAddress(
        id = this.hash.orEmpty(),
        area = deliveryArea,
        city = city,
        zip = zip,
        street = street,
        number = streetNumber,
    )
}

fun Address.toComposeListAddress(): ComposeListAddress {
    val deliveryArea = this.area?.name.orEmpty()
    val city = this.area?.city.orEmpty()
    val isPartial = this.isPartial()

    return ComposeListAddress(
        id = this.id,
        isServing = this.isServed,
        area = deliveryArea,
        city = city,
        zip = zip,
        street = street,
        streetNumber = streetNumber,
        isPartial = isPartial,
        doorbellName = doorbellName,
        floor = floor,
        phoneNumber = phone,
        details = details,
        label = this.label,
    )
}
