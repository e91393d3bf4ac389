package mapping

import domain.user.Consent
import domain.user.DomainUserStatistics
import domain.user.User
import dto.ConsentDto
import dto.OrderSummaryDto
import dto.UserDto

/**
 * lastOrder is filled from lastFiveOrders; the other counts are copied unchanged.
 */
fun OrderSummaryDto.toDomainModel(): DomainUserStatistics {
    return DomainUserStatistics(
        totalOrders = this.totalOrders,
        totalMobileOrders = this.totalMobileOrders,
        iosOrders = this.iosOrders,
        androidOrders = this.androidOrders,
        webOrders = this.webOrders,
        lastOrder = this.lastFiveOrders
    )
}

/**
 * A null consents list stays null rather than becoming empty. An unmatched securityLevel,
 * including null, falls back to LOW.
 */
fun UserDto.toDomainModel(): User {
    return User(
        sessionId = this.sessionId,
        hasBanDeletion = this.hasBanDeletion,
        consents = this.consents?.map { it.toDomainModel() },
        verified = this.verified,
        cellphone = this.cellphone,
        email = this.email,
        userName = this.userName,
        lastName = this.lastName,
        firstName = this.firstName,
        id = this.id,
        securityLevel = User.SecurityLevel.values().find { it.value == this.securityLevel } ?: User.SecurityLevel.LOW
    )
}

fun ConsentDto.toDomainModel(): Consent {
    return Consent(
        code = this.code,
        isAccepted = this.isAccepted,
        timestamp = this.timestamp
    )
}
