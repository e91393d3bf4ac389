/*
 * Converts addresses and areas between the domain model, the local entity model and the API model,
 * and builds cities from API regions. Outbound mappings copy each field one to one and store the
 * label as its raw value. Inbound mappings replace missing text with an empty string, missing
 * numbers with zero and missing flags with false, then find the label by matching that raw value.
 * An area lacking coordinates, city, name or slug maps to null, so its address or city simply
 * loses it.
 */
package app.mapper3

import api.ApiAddress
import api.ApiArea
import api.ApiRegion
import address.Address
import address.Area
import address.City
import entity.AddressArea
import entity.AddressEntity

internal fun Address.toAddressEntity(): AddressEntity {
    return AddressEntity(
        id = id,
        street = street,
        streetNumber = streetNumber,
        zip = zip,
        area = area?.toAreaEntity(),
        longitude = longitude,
        latitude = latitude,
        description = description,
        floor = floor,
        doorbellName = doorbellName,
        phone = phone,
        details = details,
        isDefault = isDefault,
        isServed = isServed,
        label = label?.value,
    )
}

internal fun Address.toApiModel(): ApiAddress {
    return ApiAddress(
        id = id,
        street = street,
        streetNumber = streetNumber,
        zip = zip,
        area = area?.toApiModel(),
        longitude = longitude,
        latitude = latitude,
        description = description,
        floor = floor,
        doorbellName = doorbellName,
        phone = phone,
        details = details,
        isDefault = isDefault,
        isServed = isServed,
        label = label?.value,
    )
}

internal fun Area.toAreaEntity(): AddressArea {
    return AddressArea(
        longitude = longitude,
        latitude = latitude,
        city = city,
        name = name,
        slug = slug,
        isServed = isServed,
        aliases = aliases,
    )
}

internal fun Area.toApiModel(): ApiArea {
    return ApiArea(
        longitude = longitude,
        latitude = latitude,
        city = city,
        name = name,
        slug = slug,
        isServed = isServed,
        aliases = aliases,
    )
}

internal fun AddressEntity.toDomainModel(): Address {
    return Address(
        id = id ?: 0,
        street = street ?: "",
        streetNumber = streetNumber ?: "",
        zip = zip ?: "",
        area = area?.toDomainModel(),
        longitude = longitude ?: 0.0,
        latitude = latitude ?: 0.0,
        description = description.orEmpty(),
        floor = floor ?: "",
        doorbellName = doorbellName ?: "",
        phone = phone ?: "",
        details = details ?: "",
        isDefault = isDefault ?: false,
        isServed = isServed ?: false,
        label = Address.AddressLabel.values().find { it.value == label },
    )
}

internal fun ApiArea.toDomainModel(): Area? {
    // Any one of these five missing drops the whole area, while a missing isServed counts as
    // served, unlike the address-level default of false.
    if (latitude == null || longitude == null || city == null || name == null || slug == null) return null
    return Area(
        longitude = longitude.toDouble(),
        latitude = latitude.toDouble(),
        city = city,
        name = name,
        slug = slug,
        isServed = isServed ?: true,
        aliases = aliases.orEmpty(),
    )
}

internal fun AddressArea.toDomainModel(): Area? {
    // Applies the same all-or-nothing rule to a stored area.
    if (latitude == null || longitude == null || city == null || name == null || slug == null) return null
    return Area(
        longitude = longitude.toDouble(),
        latitude = latitude.toDouble(),
        city = city,
        name = name,
        slug = slug,
        isServed = isServed ?: true,
        aliases = aliases.orEmpty(),
    )
}

internal fun ApiAddress.toDomainModel(): Address {
    return Address(
        id = id ?: 0,
        street = street ?: "",
        streetNumber = streetNumber ?: "",
        zip = zip ?: "",
        area = area?.toDomainModel(),
        longitude = longitude ?: 0.0,
        latitude = latitude ?: 0.0,
        description = description ?: "",
        floor = floor ?: "",
        doorbellName = doorbellName ?: "",
        phone = phone ?: "",
        details = details ?: "",
        isDefault = isDefault ?: false,
        isServed = isServed ?: false,
        label = Address.AddressLabel.entries.find { it.value == label },
        hash = hash,
    )
}

internal fun ApiRegion.toDomainModel(): City? {
    // Example: a named region with three areas, one lacking a slug, yields a city with two areas;
    // a null list yields none.
    name ?: return null
    return City(
        name = name,
        areas = areas?.mapNotNull { it.toDomainModel() } ?: listOf(),
    )
}
