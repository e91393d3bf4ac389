package app.delivery

import api.delivery.ApiDelivery
import api.delivery.ApiTimeEstimation
import app.cart3.AppIds
import app.cart3.TimeEstimation

object DeliveryMapper {

    /**
     * The delivery's time estimation; null when there is none or its type is not one of AppIds
     * (matched by name, in any case).
     */
    fun toDomainModel(delivery: ApiDelivery): TimeEstimation? =
        delivery.timeEstimation?.let { toDomainModel(it) }

    fun toDomainModel(estimation: ApiTimeEstimation): TimeEstimation? {
        val type = AppIds.values().firstOrNull { it.name.equals(estimation.type, ignoreCase = true) }
            ?: return null
        return TimeEstimation(
            type = type,
            text = estimation.text,
            upperBoundMinutes = estimation.upperBoundMinutes,
            lowerBoundMinutes = estimation.lowerBoundMinutes,
            fromΗhmmΤime = estimation.fromΗhmmΤime,
            toΗhmmΤime = estimation.toΗhmmΤime,
            minutes = estimation.minutes,
            hhmmΤime = estimation.hhmmΤime
        )
    }
}

fun ApiDelivery.toDomainModel(): TimeEstimation? = DeliveryMapper.toDomainModel(this)
