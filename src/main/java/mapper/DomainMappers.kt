/*
 * Converts network response models into payment domain objects, with one extension function per
 * response type. The account and Google Pay mappers return null when a required field is missing,
 * while the card mapper always builds a result.
 */
package mapper

import app.api.ApiConfigResponse
import app.payment.CreditCard
import app.payment.EmailAccount
import app.payment.GooglePayConfig
import badge.BadgeMapper
import model.AccountResponse
import model.CardResponse
import org.json.JSONObject

fun CardResponse.toDomainModel(): CreditCard {
    // A null badges list becomes an empty list, and badges that BadgeMapper maps to null are
    // dropped.
    return CreditCard(
        id = id,
        cardNumber = cardNumber,
        expirationDate = expirationDate,
        cardType = cardType,
        isDefault = isDefault,
        hashcode = hashcode,
        cardLogo = cardLogo,
        badges = badges?.mapNotNull { BadgeMapper.toDomainModel(it) } ?: emptyList()
    )
}

fun AccountResponse.toDomainModel(): EmailAccount? {
    // Every account that passes this check is marked verified.
    if (id == null || email == null || hashcode == null) return null

    return EmailAccount(
        id = id,
        hashcode = hashcode,
        email = email,
        isVerified = true
    )
}

fun ApiConfigResponse.Data.toDomainModel(): GooglePayConfig? {
    // The config is parsed before the null checks, so malformed JSON always throws
    val configJson = JSONObject(config?.toString() ?: "{}")
    if (token == null || clientId == null) return null

    return GooglePayConfig(
        clientId = clientId,
        token = token,
        config = configJson
    )
}
