/*
 * Models a single piece of markdown content as one closed set of cases: text, icons, URL or base64
 * images, Lottie assets, prebuilt spanned text, or invalid input. Each case fixes canBeSpanned
 * when it is built.
 */
package app.markdown

import android.text.Spanned

/**
 * Set only by each subclass and never passed by callers: it is true for Text, Icon, RemoteImage
 * and Base64Image, and false for the other three.
 */
sealed class MarkdownContent(
    val canBeSpanned: Boolean
) {
    /**
     * Text is the only case whose style may be null, and it defaults to null.
     */
    data class Text(
        val text: String,
        val style: MarkdownStyle? = null
    ) : MarkdownContent(canBeSpanned = true)

    data class Icon(
        val name: String,
        val style: MarkdownStyle
    ) : MarkdownContent(canBeSpanned = true)

    data class RemoteImage(
        val url: String,
        val style: MarkdownStyle
    ) : MarkdownContent(canBeSpanned = true)
    data class Spannable(val spannable: Spanned) : MarkdownContent(canBeSpanned = false)

    data class Base64Image(
        val source: String,
        val style: MarkdownStyle
    ) : MarkdownContent(canBeSpanned = true)

    data class Lottie(
        val assetName: String,
        val style: MarkdownStyle
    ) : MarkdownContent(canBeSpanned = false)

    data class Invalid(
        val input: String
    ) : MarkdownContent(canBeSpanned = false)


}
