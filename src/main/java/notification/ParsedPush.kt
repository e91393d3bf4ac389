package notification

/**
 * What PayloadParser makes of a push data payload: a notification to show, or a push that is
 * skipped.
 */
sealed class ParsedPush

/**
 * A push to show as a notification. id is the hash of the payload's id string; visibility and
 * priority are already NotificationCompat / NotificationManagerCompat values.
 */
data class ParsedNotification(
    val title: String,
    val body: String,
    val id: Int,
    val image: String?,
    val updateCurrent: Boolean,
    val channel: NotificationChannelSpec.ChannelId,
    val clickAction: String?,
    val visibility: Int,
    val priority: Int,
    val expiresAt: Long?,
    val shouldIgnoreIfIdDismissed: Boolean
) : ParsedPush()

/**
 * A push with nothing to show (not native, or without title, body or id).
 */
class SkippedPush : ParsedPush()
