/*
 * Binds one cuisine entry in the search results. It sets a click handler that reports the item and
 * its adapter position, a background that rounds the bottom corners only for the last entry, the
 * title with the regular font, and a rectangular logo image loaded at normal priority.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.results.viewHolder

import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.CuisineSearchResultItem
import gr.bribenor.com.clickdelivery.utils.ViewUtils
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import app.ui.binding.SearchCuisineItemBinding
import theme.ThemeHelper
import androidx.appcompat.content.res.AppCompatResources

class ItemResultViewHolder(
    private val itemViewBinding: SearchCuisineItemBinding,
    private val onClick: (item: CuisineSearchResultItem, position: Int) -> Unit
) : RecyclerView.ViewHolder(itemViewBinding.root) {

    fun onBindData(item: CuisineSearchResultItem?) = with(itemViewBinding) {
        // A null item returns early, so a recycled view keeps its earlier click listener,
        // background and contents.
        item ?: return@with
        root.singleClick {
            // The position is read when the click happens, not at bind time, so it follows later
            // moves in the adapter and can be RecyclerView.NO_POSITION if the row has been
            // removed.
            onClick(item, bindingAdapterPosition)
        }
        // Only entries flagged isLast get the rounded bottom drawable; all others get a plain fill
        // in the theme's main background colour.
        root.background = if (item.isLast) {
            AppCompatResources.getDrawable(root.context,
                Drawables.background_color_main_radius_bottom_12dp)
        } else {
            val color = with(ThemeHelper) {
                root.context.getThemeColor(ColorResources.colorMainBackground)
            }
            ColorDrawable(color)
        }
        titleTextView.apply {
            text = item.title
            contentDescription = item.title
            ViewUtils.setRegularFont(this)
        }
        logoImageView.loadRectImage(item.imageUrl, priority = Priority.NORMAL)
    }
}
