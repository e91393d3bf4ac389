package app.markdown

/**
 * The kind of text a MarkdownNode holds. Nothing in the app reads it yet, so it names no kinds.
 */
enum class MarkdownNodeType
