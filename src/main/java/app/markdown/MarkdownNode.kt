/*
 * Pairs a node type with its raw string value.
 */
package app.markdown

data class MarkdownNode(
    val type: MarkdownNodeType,
    val value: String
)
