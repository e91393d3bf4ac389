/*
 * A markdown color is either a raw hex string or one of three named constants.
 */
package app.markdown

sealed interface MarkdownColor {

    data class HexColor(val value: String) : MarkdownColor
    data object PrimaryColor : MarkdownColor
    data object SecondaryColor : MarkdownColor
    data object SuccessColor : MarkdownColor
}
