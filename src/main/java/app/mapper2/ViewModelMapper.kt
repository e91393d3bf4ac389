/*
 * Builds a new Badge by passing each of the receiver's six properties to the Badge constructor.
 */
@file:JvmName("ViewModelMapper")

package app.mapper2

import badge.Badge

fun Badge.toViewModel(): Badge {
    return Badge(
        title = title,
        tag = tag,
        backgroundColor = backgroundColor,
        fontColor = fontColor,
        icon = icon,
        iconWidth = iconWidth
    )
}
