package emptystate

/**
 * The animation an EmptyStateView plays, as its emptyStateImageAnimation attribute gives it (the
 * value is the entry's index).
 */
enum class EmptyStateImageAnimation(val value: Int) {
    EMPTY_STATE(0),
    ERROR_STATE(1),
}
