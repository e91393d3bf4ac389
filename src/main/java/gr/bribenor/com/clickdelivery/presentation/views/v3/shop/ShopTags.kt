/*
 * Builds one tag view for a TagInfo, either an image loaded from a URL or a styled text label.
 * Both builders give a fresh view id and return null when the inflated layout root is not the
 * expected widget type. The caller must add the returned view to the parent itself.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.shop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.StyleRes
import gr.bribenor.com.clickdelivery.utils.extensions.addStrikeThrough
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import mapper3.toString

/**
 * Uses an image tag when the tag has an image url, otherwise falls back to a text tag.
 */
fun generateTag(tag: ShopLegacyView.TagInfo, parent: ViewGroup): View? {
    // If the image layout does not inflate as an ImageView, the null result falls through the
    // elvis to a text tag.
    return tag.imageUrl?.let { generateImageTag(parent, it) } ?: generateTextTag(parent, tag)
}

private fun generateImageTag(parent: ViewGroup, imageUrl: String): ImageView? {
    // The parent is passed only for layout parameters; attachToRoot is false, so the tag is not
    // added yet.
    return (LayoutInflater.from(parent.context).inflate(LayoutIds.image_view_tag, parent, false) as? ImageView)
        ?.apply {
            // A generated id keeps several tags in the same parent from sharing the layout's own
            // id.
            id = View.generateViewId()
            loadRectImage(imageUrl)
        }
}

private fun generateTextTag(parent: ViewGroup, tag: ShopLegacyView.TagInfo): TextView? {
    return (View.inflate(parent.context, LayoutIds.text_view_tag, null) as? TextView)?.apply {
        id = View.generateViewId()
        val text = tag.viewText?.toString(context.resources)
        // Dotted tags are prefixed with a bullet
        this.text = text.takeUnless { tag.isDotted } ?: " • $text"

        if (tag.isStrikethrough) {
            addStrikeThrough()
        }

        if (tag.isBold) {
            // Applies the bold secondary text style resource to this label only.
            setTextAppearance(StyleRes.Text_Small_Secondary_Bold)
        }
    }
}
