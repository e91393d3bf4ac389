package domain.user

/** A consent the user gave or refused, by its [code], and when. */
data class Consent(
    val code: String?,
    val isAccepted: Boolean?,
    val timestamp: String?,
)
