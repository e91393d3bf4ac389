/*
 * Wraps delivery information either as plain text (DeliveryInfo) or as a resource id with string
 * arguments (DomainResourceText); the String extension takes the plain-text path.
 */
package app.deliveryinfo.mapper

import text.DeliveryInfo
import text.DeliveryInformation
import text.DomainResourceText

object DeliveryInfoMapper {

    fun toDomainModel(text: String): DeliveryInformation = DeliveryInfo(text = text)

    fun toDomainModel(textRes: Int, vararg arguments: String): DeliveryInformation =
        DomainResourceText(textRes = textRes, arguments = arguments.toList())
}

/**
 * A delivery information text as the API gives it.
 */
fun String.toDomainModel(): DeliveryInformation = DeliveryInfoMapper.toDomainModel(this)
