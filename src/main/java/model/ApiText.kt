package model

import app.markdown.MarkdownNode
import app.markdown.MarkdownNodeType

/**
 * A text of the API (a priority delivery choice's title, subtitle or description): its node type
 * and its raw text. Written from its one caller, which maps it to a MarkdownNode.
 */
data class ApiText(
    val type: MarkdownNodeType? = null,
    val value: String? = null,
) {
    /** Null when the type or the text is missing. */
    fun toDomainModel(): MarkdownNode? {
        val type = type ?: return null
        val value = value ?: return null
        return MarkdownNode(type = type, value = value)
    }
}
