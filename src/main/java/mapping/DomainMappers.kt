/*
 * Converts DTOs and API responses into domain models through extension functions. The user mapping
 * converts each consent with the consent mapping and matches the security level by its value. The
 * two API mappers build simple domain types. Missing pieces get defaults: an incomplete
 * subscription info becomes null, an absent verified flag becomes false, and absent student pass
 * sections or items become empty lists.
 */
package mapping

import api.student.ApiStudentPass
import api.subscription.ApiSubscriptionCreate
import app.studentpass.StudentPass
import domain.user.Consent
import domain.user.DomainUserStatistics
import domain.user.User
import dto.ConsentDto
import dto.OrderSummaryDto
import dto.UserDto
import subscription.SubscriptionInfo
import subscription.SubscriptionResponse

fun OrderSummaryDto.toDomainModel(): DomainUserStatistics {
    // lastOrder is filled from lastFiveOrders as is; all other counts are copied field for field.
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
 * A null consent list stays null rather than becoming empty. A securityLevel that matches no
 * SecurityLevel value, including null, maps to LOW.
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
        securityLevel = User.SecurityLevel.values().find { it.value == this.securityLevel } ?: User.SecurityLevel.LOW,
        isFraud = this.isFraud
    )
}

fun ConsentDto.toDomainModel(): Consent {
    return Consent(
        code = this.code,
        isAccepted = this.isAccepted,
        timestamp = this.timestamp
    )
}

/**
 * The subscription info is kept only when the answer holds all of its fields.
 */
fun ApiSubscriptionCreate.toDomainModel(): SubscriptionResponse = SubscriptionResponse(
    redirect = redirect,
    redirectMetadata = redirectMetadata,
    subscriptionInfo = subscriptionInfo?.let { info ->
        if (info.startDate != null && info.endDate != null && info.planType != null && info.state != null) {
            // This branch runs only after all four fields were checked non-null. If any one is
            // null, only subscriptionInfo becomes null and the redirect fields are still copied.
            SubscriptionInfo(info.startDate, info.endDate, info.planType, info.state)
        } else null
    }
)

/**
 * A missing verified flag counts as unverified; missing sections and items become empty lists.
 */
fun ApiStudentPass.toDomainModel(): StudentPass = StudentPass(
    cover = cover,
    title = title,
    subtitle = subtitle,
    verified = verified ?: false,
    sections = sections.orEmpty().map { section ->
        StudentPass.Section(section.items.orEmpty().map { StudentPass.SectionItem(it.icon, it.title, it.subtitle) })
    }
)
