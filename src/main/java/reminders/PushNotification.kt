/*
 * Holds a push token with its service type and language.
 */
package reminders

data class PushNotification(
    val token: String,
    val serviceType: String,
    val language: String
)
