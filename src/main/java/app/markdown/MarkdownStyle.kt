/*
 * Groups optional color, font, decoration and size values, each null unless set.
 */
package app.markdown

data class MarkdownStyle(
    val color: MarkdownColor? = null,
    val fontSizeSp: Int? = null,
    val fontWeight: FontWeight? = null,
    val textDecoration: TextDecoration? = null,
    val width: Int? = null,
    val height: Int? = null,
)
