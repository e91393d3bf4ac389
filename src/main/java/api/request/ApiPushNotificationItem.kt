/*
 * Four optional strings describing a push entry, with PushItemType giving two string constants.
 */
package api.request

data class ApiPushNotificationItem(
        val type: String? = null,
        val token: String? = null,
        val service: String? = null,
        val language: String? = null) {

    enum class PushItemType(val value: String) {
        PUSH_NOTIFICATION("push_notification"),
        LANGUAGE("preferred_language")
    }

}
