package app.markdown

/**
 * The kind of a MarkdownNode. No caller reads or builds a node type yet, so it names none.
 */
enum class MarkdownNodeType
