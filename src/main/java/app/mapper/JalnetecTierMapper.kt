/*
 * Copies an API jalnetec tier's threshold, offer and discount into a Tier.
 */
package app.mapper

import app.jalnetec.ApiJalnetecTier
import jalnetec.Tier

fun ApiJalnetecTier.toDomainModel() = Tier(threshold = threshold, offer = offer, discount = discount)
