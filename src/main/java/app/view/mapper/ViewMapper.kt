/*
 * Converts user address, shop address and country-code models into the view layer's data objects.
 */
package app.view.mapper

import address.Address as UserAddress
import app.cart3.ShopAddress
import country.code.CountryCode
import gr.bribenor.com.clickdelivery.data.model.AddressDetails
import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.data.model.ViewPhoneNumber

fun UserAddress.toViewAddressDetails() = AddressDetails(
    phoneNumber = if (phone.startsWith("+")) "" else phone,
    floor = floor,
    doorbell = doorbellName,
    comment = details,
    street = street,
    streetNumber = streetNumber,
    label = label
)

/**
 * A null receiver gives an Address whose fields are all null.
 */
fun UserAddress?.toViewAddressVerification() = gr.bribenor.com.clickdelivery.data.model.Address(
    city = this?.city,
    area = this?.areaName,
    street = this?.street,
    streetNumber = this?.streetNumber,
    zip = this?.zip,
    label = this?.label
)

/**
 * Each missing coordinate becomes 0.0.
 */
fun ShopAddress.toViewLocation() = GeoPoint(
    latitude ?: 0.0,
    longitude ?: 0.0
)

/**
 * The phone number stays null; only the flag and the code come from the receiver.
 */
fun CountryCode.toViewPhoneNumber() = ViewPhoneNumber(
    phoneNumber = null,
    flag = this.countryFlag,
    countryCode = this.countryCode
)
