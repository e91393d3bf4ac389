package app.markdown

sealed interface MarkdownColor {

    /**
     * Hex keeps the color string as given; nothing here checks its format.
     */
    data class Hex(val value: String) : MarkdownColor
    data object Primary : MarkdownColor
    data object Secondary : MarkdownColor
    data object Success : MarkdownColor
}
