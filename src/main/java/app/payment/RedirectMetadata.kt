package app.payment

import com.google.gson.h_2

/**
 * Both fields default to null, so an empty instance is valid.
 */
data class RedirectMetadata(
    val token: String? = null,
    val action: h_2? = null
)
