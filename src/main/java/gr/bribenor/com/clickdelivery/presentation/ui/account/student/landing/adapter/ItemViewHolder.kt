/*
 * Styles one section entry so that consecutive entries read as a single rounded card. Corners, top
 * margin and top or bottom padding depend on the item's isFirst and isLast flags, and the icon is
 * hidden when absent. onBindData applies the container styling first, then fills the image and
 * texts.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StudentPassSectionItemBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.LandingItem
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import theme.ThemeHelper

class ItemViewHolder(
    private val itemViewBinding: StudentPassSectionItemBinding,
) : RecyclerView.ViewHolder(itemViewBinding.root) {

    private fun setupBackground(view: ViewGroup, isFirst: Boolean, isLast: Boolean) {
        // With three entries, the first gets top corners, the middle a flat theme colour and the
        // last bottom corners; a lone entry is both first and last and gets all four corners.
        val backgroundResource = when {
            isFirst && isLast -> Drawables.background_color_main_radius_12dp
            isFirst -> Drawables.background_color_main_radius_top_12dp
            isLast -> Drawables.background_color_main_radius_bottom_12dp
            else -> null
        }

        backgroundResource?.let {
            view.setBackgroundResource(it)
        } ?: view.setBackgroundColor(ThemeHelper.getThemeColor(view.context, ColorResources.colorMainBackground))
    }

    private fun setupImage(view: ImageView, image: String?) {
        image?.let {
            view.loadRectImage(it)
            view.visibility = View.VISIBLE
        } ?: run { view.visibility = View.GONE }
    }

    private fun setupMargins(view: ViewGroup, isFirst: Boolean, isLast: Boolean) {
        view.setMargins(
            0,
            if (isFirst) {
                // Only the first entry is pushed down from the row above; every other entry has a
                // zero top margin so the card stays joined.
                view.resources.getDimensionPixelSize(DimensionResourceIds.generic_small_spacing)
            } else {
                0
            },
            0,
            0,
        )

        // Padding is written on every bind, including zeros, so a recycled holder that was first
        // or last does not keep its extra spacing; left and right padding are kept.
        view.setPadding(
            view.paddingLeft,
            if (isFirst) {
                view.resources.getDimensionPixelSize(DimensionResourceIds.spacing_normal)
            } else {
                0
            },
            view.paddingRight,
            if (isLast) {
                view.resources.getDimensionPixelSize(DimensionResourceIds.spacing_normal)
            } else {
                0
            },
        )
    }

    fun onBindData(data: LandingItem.EntryItem?) {
        data ?: return

        with(itemViewBinding) {
            root.run {
                setupBackground(this, data.isFirst, data.isLast)
                setupMargins(this, data.isFirst, data.isLast)
            }

            setupImage(imageView, data.icon)

            titleTextView.text = data.title
            subtitleTextView.text = data.subtitle
        }
    }
}
