package app.markdown

/**
 * The decoration a markdown style asks for.
 */
enum class TextDecoration {
    LineThrough
}
