/*
 * Sealed base for cuisine search entries, each of which must supply its own uuid.
 */
package domain3

sealed class CuisineSearchItem {
    abstract val uuid: String
}
