/*
 * Predicate that keeps only banner video and banner image components and rejects any other
 * component type.
 */
package gr.bribenor.com.clickdelivery.domain.mapper.restaurantlist.v3

import ui.component.BannerImageComponent
import ui.component.BannerVideoComponent
import ui.component.BaseComponent

object VisibleComponentFilter : (BaseComponent) -> Boolean {

    override fun invoke(component: BaseComponent): Boolean {
        // Subclasses of either banner type also pass, since both checks use is.
        return when(component){
            is BannerVideoComponent -> true
            is BannerImageComponent -> true

            else -> false
        }
    }

}
