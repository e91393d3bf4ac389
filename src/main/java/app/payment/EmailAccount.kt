package app.payment

/** A PayPal account the user has stored, named by its email. */
data class EmailAccount(
    val id: String?,
    val hashcode: String?,
    val email: String,
    val isVerified: Boolean,
)
