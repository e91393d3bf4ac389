package domain.user

/**
 * The logged-in user as the app keeps it (also stored as JSON in the preferences). [verified]
 * tells whether the phone number is verified; [securityLevel] how strongly the account is
 * protected.
 */
data class User(
    val id: Long? = null,
    var sessionId: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    val userName: String? = null,
    val email: String? = null,
    var cellphone: String? = null,
    var verified: Boolean? = null,
    var hasBanDeletion: Boolean? = null,
    val consents: List<Consent>? = null,
    val securityLevel: SecurityLevel = SecurityLevel.LOW,
    val isFraud: Boolean? = null,
) {

    /** [value] is the server's name for the level. */
    enum class SecurityLevel(val value: String) {
        LOW("low"),
    }
}
