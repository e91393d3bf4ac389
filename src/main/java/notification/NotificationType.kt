package notification

/**
 * Whether the user can dismiss an in-app notification, or it goes away by itself after its
 * timeout.
 */
enum class NotificationType {
    USER_DISMISSIBLE,
    AUTO_DISMISSIBLE
}
