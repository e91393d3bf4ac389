package favorite

/**
 * Adding a shop to the user's favorites or removing it.
 */
enum class FavoriteAction {
    Add,
    Remove
}
