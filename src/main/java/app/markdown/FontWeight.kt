package app.markdown

/**
 * The font weight a markdown style asks for.
 */
enum class FontWeight {
    Normal,
    Bold
}
