/*
 * Turns a push message's string data map into either a displayable notification description or a
 * skip marker. Only parse is public: it checks the required fields first, then maps the optional
 * ones through the private helpers, each of which falls back to a default on missing or unknown
 * input instead of failing.
 */
package push.payload

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import notification.NotificationChannelSpec
import notification.ParsedNotification
import notification.ParsedPush
import notification.SkippedPush

object PayloadParser {

    /**
     * Case-insensitive match, so "regular" selects REGULAR; null or unmatched names also fall back
     * to REGULAR.
     */
    private fun parseChannel(s: String?): NotificationChannelSpec.ChannelId =
        NotificationChannelSpec.ChannelId.entries.find {
            it.name.equals(s, true)
        } ?: NotificationChannelSpec.ChannelId.REGULAR

    private fun parsePriority(s: String?): Int =
        parsePriorityAfterAndroidN(s)

    /**
     * Exact lowercase match only, so "HIGH" maps to the default importance.
     */
    private fun parsePriorityAfterAndroidN(s: String?): Int =
        when (s) {
            "high" -> NotificationManagerCompat.IMPORTANCE_HIGH
            "max" -> NotificationManagerCompat.IMPORTANCE_MAX
            else -> NotificationManagerCompat.IMPORTANCE_DEFAULT
        }

    @Suppress("DEPRECATION")
    private fun parsePriorityBeforeAndroidN(s: String?): Int =
        when (s) {
            "high" -> NotificationCompat.PRIORITY_HIGH
            "max" -> NotificationCompat.PRIORITY_MAX
            else -> NotificationCompat.PRIORITY_DEFAULT
        }

    private fun parseVisibility(s: String?): Int =
        when (s) {
            "private" -> NotificationCompat.VISIBILITY_PRIVATE
            "secret" -> NotificationCompat.VISIBILITY_SECRET
            else -> NotificationCompat.VISIBILITY_PUBLIC
        }

    fun parse(payload: Map<String, String?>): ParsedPush {
        // A missing key or any value other than a case-insensitive "true" counts as not native.
        val isNative = payload["native"]?.toBoolean() ?: false
        val title = payload["title"]?.takeIf { it.isNotBlank() }
        val body = payload["body"]?.takeIf { it.isNotBlank() }
        // The id is the string's hash, so the same string id always gives the same Int.
        val id = payload["id"]?.hashCode()

        // All four must be present, with title and body non-blank, or the push is skipped.
        return if (isNative && title != null && body != null && id != null) {
            val channel = parseChannel(payload["channel"])
            val action = payload["click_action"]
            val imgUrl = payload["image"]
            val replaceExisting = payload["update_current"]?.toBoolean() ?: false
            val visibility = parseVisibility(payload["visibility"])
            val priority = parsePriority(payload["priority"])
            // A non-numeric expiry becomes null instead of rejecting the push.
            val expiresAt = payload["expires_at"]?.toLongOrNull()
            val ignoreIfDismissed = payload["ignore_if_dismissed"]?.toBoolean() ?: false

            ParsedNotification(
                title,
                body,
                id,
                imgUrl,
                replaceExisting,
                channel,
                action,
                visibility,
                priority,
                expiresAt,
                ignoreIfDismissed,
            )
        } else {
            SkippedPush()
        }
    }
}
