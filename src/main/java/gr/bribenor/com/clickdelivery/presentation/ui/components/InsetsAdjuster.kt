/*
 * Gives a leading banner that has no top inset a medium top inset. The list is changed in place
 * and returned as the same instance.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components

import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.BannerViewHolder

class InsetsAdjuster {
    // A leading banner without top inset gets a medium top inset
    fun handleExceptions(componentsDataModel: List<ComponentDataModel>): List<ComponentDataModel> {
        // Only position 0 is checked. An empty list, a first item that is not a banner, or a
        // banner with null insets leaves the list unchanged.
        val banner = componentsDataModel.firstOrNull() as? BannerViewHolder.BannerDataModel
        banner?.insets?.let {
            if (it.topRes == DimensionResourceIds.inset_none) {
                banner.insets?.topRes = DimensionResourceIds.inset_medium
            }
        }
        return componentsDataModel
    }
}
