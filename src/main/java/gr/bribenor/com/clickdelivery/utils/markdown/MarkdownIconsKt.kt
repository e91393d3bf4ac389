/*
 * Maps an icon name to a drawable id: "bolt" maps, and anything else yields null.
 */
package gr.bribenor.com.clickdelivery.utils.markdown

import app.markdown.MarkdownContent
import gr.bribenor.com.clickdelivery.Drawables

fun MarkdownContent.Icon.toResource(): Int? {
    return when (name) {
        "bolt" -> Drawables.ic_bolt
        else -> null
    }
}
