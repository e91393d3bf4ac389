/*
 * Turns a string with ^[content](style) markers into a list of MarkdownContent in two passes.
 * parseRawSegments splits the input into unstyled Text pieces and marker segments;
 * parseMarkdownSegment picks each marker's kind by prefix, and parseStyle reads its comma list of
 * key:value pairs. normalize then folds each run of items whose canBeSpanned is true into one
 * Spannable built by MarkdownSpannableBuilder, keeping the other items in place. The only stored
 * state is the compiled pattern.
 */
package gr.bribenor.com.clickdelivery.utils.markdown

import android.content.Context
import app.markdown.FontWeight
import app.markdown.MarkdownColor
import app.markdown.MarkdownContent
import app.markdown.MarkdownStyle
import app.markdown.TextDecoration

/**
 * Turns strings with ^[content](style) markers into a list of MarkdownContent. Consecutive
 * spannable items are then merged into one Spannable.
 */
object MarkdownRenderer {

    // Regex for ^[...](...) syntax
    private val segmentPattern = Regex(
        pattern = "\\^\\[([^]]+)]\\(([^)]*)\\)"
    )

    /**
     * Render markdown input into a list of MarkdownContent
     */
    fun render(
        context: Context,
        input: String,
        listener: MarkdownSpannableBuilder.RemoteImageListener
    ): List<MarkdownContent> {
        // Parsing needs neither the Context nor the listener; only normalize uses them, to build
        // Spannables and to report remote images that finish later.
        val rawSegments = parseRawSegments(input)
        return normalize(context, rawSegments, listener)
    }

    /**
     * Convert ^[...](...) into MarkdownContent list
     */
    private fun parseRawSegments(input: String): List<MarkdownContent> {
        val segments = mutableListOf<MarkdownContent>()
        // currentIndex is the first character not yet copied into a segment, so text between
        // matches and after the last one becomes unstyled Text.
        var currentIndex = 0

        // The content group of segmentPattern is one or more non-']' characters, and its style
        // group may be empty. For "Get ^[icon:bolt](color:primary) now" this yields Text("Get "),
        // an Icon named bolt, and then, after the loop, Text(" now").
        segmentPattern.findAll(input).forEach { matchResult ->
            if (matchResult.range.first > currentIndex) {
                segments.add(
                    MarkdownContent.Text(
                        text = input.substring(currentIndex, matchResult.range.first)
                    )
                )
            }

            val content = matchResult.groupValues[1]
            val style = matchResult.groupValues[2]

            val segment = parseMarkdownSegment(
                content,
                parseStyle(style)
            )
            segments.add(segment)
            // range.last is inclusive, so the next plain text starts one past the closing ')'.
            currentIndex = matchResult.range.last + 1
        }

        // A match can't begin at a leading "^[]" because content needs a character. Such input is
        // appended whole as Invalid in place of any trailing text, after the segments already
        // found.
        if (input.startsWith("^[]")) {
            segments.add(
                MarkdownContent.Invalid(
                    input = input
                )
            )
        } else if (currentIndex < input.length) {
            segments.add(
                MarkdownContent.Text(
                    text = input.substring(currentIndex)
                )
            )
        }

        return segments
    }

    /**
     * Convert mixed list into normalized structure:
     * each run of consecutive spannable items becomes one Spannable
     */
    private fun normalize(
        context: Context,
        list: List<MarkdownContent>,
        remoteImageListener: MarkdownSpannableBuilder.RemoteImageListener
    ): List<MarkdownContent> {
        // if the list contains no text content, only drop existing Spannable items
        if (!list.any { it is MarkdownContent.Text }) {
            // With no Text item nothing is grouped, so a lone icon or image stays as its own item
            // rather than being wrapped in a Spannable.
            return list.filterNot { it is MarkdownContent.Spannable }
        }

        val result = mutableListOf<MarkdownContent>()
        val spannableGroup = mutableListOf<MarkdownContent>()

        // Closes the current run and adds its Spannable at the run's position, so the input order
        // is kept.
        fun flushSpannables() {
            val spannable = processSpannableGroup(
                context = context,
                group = spannableGroup,
                remoteImageListener = remoteImageListener
            )
            // The group is cleared only after a Spannable was built. An empty group yields null,
            // so flushing an empty run is a no-op.
            if (spannable != null) {
                result.add(spannable)
                spannableGroup.clear()
            }
        }

        // If Text and Icon can be spanned and Lottie cannot, [Text, Icon, Lottie, Text] becomes
        // [Spannable(Text+Icon), Lottie, Spannable(Text)].
        list.forEach { model ->
            if (model.canBeSpanned) {
                spannableGroup.add(model)
            } else {
                flushSpannables()
                result.add(model)
            }
        }

        flushSpannables()
        return result
    }

    private fun processSpannableGroup(
        context: Context,
        group: List<MarkdownContent>,
        remoteImageListener: MarkdownSpannableBuilder.RemoteImageListener
    ): MarkdownContent? {
        if (group.isNotEmpty()) {
            // The group is read only while the builder runs, so clearing it afterwards in
            // flushSpannables leaves the returned text intact.
            val spannable = MarkdownSpannableBuilder.buildMixedSpannable(
                context = context,
                segments = group,
                remoteImageListener = remoteImageListener
            )

            return MarkdownContent.Spannable(
                spannable = spannable
            )
        }
        return null
    }

    private fun parseMarkdownSegment(
        content: String,
        style: MarkdownStyle
    ): MarkdownContent {
        return when {
            // The prefixes are case-sensitive and checked in this order. Whatever follows a prefix
            // is trimmed to form the name, source or asset, and content with no known prefix
            // becomes styled Text.
            content.startsWith("icon:") -> {
                MarkdownContent.Icon(
                    name = content.removePrefix("icon:").trim(),
                    style = style
                )
            }

            content.startsWith("image:") -> {
                val imageSource = content.removePrefix("image:").trim()

                // A data URI is decoded locally by the builder; any other source, such as an http
                // link, is loaded as a remote image.
                if (imageSource.startsWith("data:image")) {
                    MarkdownContent.Base64Image(
                        source = imageSource,
                        style = style
                    )
                } else {
                    MarkdownContent.RemoteImage(
                        url = imageSource,
                        style = style
                    )
                }
            }

            content.startsWith("lottie:") -> {
                MarkdownContent.Lottie(
                    assetName = content.removePrefix("lottie:").trim(),
                    style = style
                )
            }

            else -> {
                MarkdownContent.Text(
                    text = content,
                    style = style
                )
            }
        }
    }

    /**
     * Parse the style part of ^[...](style)
     */
    private fun parseStyle(styleString: String): MarkdownStyle {
        if (styleString.isBlank()) return MarkdownStyle()

        // Each entry is split on ':' and trimmed, and only entries with exactly one ':' are kept.
        // "color: #FF0000, fontSize:14, x" yields {color=#FF0000, fontSize=14}. A repeated key
        // keeps its last value, and keys are case-sensitive.
        val styleMap = styleString.split(",")
            .mapNotNull { entry ->
                val (key, value) = entry.split(":").map { it.trim() }.takeIf { it.size == 2 } ?: return@mapNotNull null
                key to value
            }.toMap()

        return MarkdownStyle(
            color = parseColor(styleMap),
            fontSizeSp = parseFontSize(styleMap),
            fontWeight = parseFontWeight(styleMap),
            textDecoration = parseTextDecoration(styleMap),
            width = parseWidth(styleMap),
            height = parseHeight(styleMap)
        )
    }

    /**
     * The keywords match in any case. Any other value is kept as written in a HexColor, and a
     * value the builder can't parse later gives no color.
     */
    private fun parseColor(styleMap: Map<String, String>): MarkdownColor? =
        when (styleMap["color"]?.lowercase()) {
            "primary" -> MarkdownColor.PrimaryColor
            "secondary" -> MarkdownColor.SecondaryColor
            "success" -> MarkdownColor.SuccessColor
            null -> null
            else -> MarkdownColor.HexColor(styleMap["color"] ?: "invalid")
        }

    /**
     * Values that are not integers, such as 14.5 or 14sp, give null; width and height work the
     * same way.
     */
    private fun parseFontSize(styleMap: Map<String, String>): Int? =
        styleMap["fontSize"]?.toIntOrNull()

    private fun parseWidth(styleMap: Map<String, String>): Int? =
        styleMap["width"]?.toIntOrNull()

    private fun parseHeight(styleMap: Map<String, String>): Int? =
        styleMap["height"]?.toIntOrNull()

    private fun parseFontWeight(styleMap: Map<String, String>): FontWeight? =
        when (styleMap["fontWeight"]?.lowercase()) {
            "bold" -> FontWeight.Bold
            "normal" -> FontWeight.Normal
            else -> null
        }

    private fun parseTextDecoration(styleMap: Map<String, String>): TextDecoration? =
        when (styleMap["textDecoration"]?.lowercase()) {
            "line-through" -> TextDecoration.LineThrough
            else -> null
        }
}
