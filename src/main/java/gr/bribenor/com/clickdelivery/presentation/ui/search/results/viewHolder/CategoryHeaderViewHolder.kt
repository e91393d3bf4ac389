/*
 * Binds a cuisine header row in the search results list by setting its background, its title text
 * and a spoken description built from that title.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.results.viewHolder

import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.search.results.CuisineHeaderSearchResultItem
import app.ui.binding.SearchHeaderBinding
import theme.ThemeHelper
import androidx.appcompat.content.res.AppCompatResources

class CategoryHeaderViewHolder(
    private val itemViewBinding: SearchHeaderBinding
) : RecyclerView.ViewHolder(itemViewBinding.root) {

    /**
     * A null item returns early, so a recycled view keeps whatever background and title it showed
     * before.
     */
    fun onBindData(item: CuisineHeaderSearchResultItem?) = with(itemViewBinding) {
        if (item == null) return@with
        // The header at adapter position 1 gets rounded top corners
        root.background = if (bindingAdapterPosition == 1) {
            AppCompatResources.getDrawable(root.context,
                Drawables.background_color_main_radius_top_12dp)
        } else {
            // Every other position gets a flat fill in the theme's main background colour,
            // resolved from the view's context on each bind.
            val color = with(ThemeHelper) {
                root.context.getThemeColor(ColorResources.colorMainBackground)
            }
            ColorDrawable(color)
        }
        headerTitle.text = item.title
        // The spoken description comes from a formatted string resource that takes the title as
        // its argument.
        headerTitle.contentDescription = headerTitle.context.getString(
            StringResources.search_accessibility_category_name, item.title)
    }
}
