/*
 * Turns a component data model into a carousel item, or returns null when it can't be shown as
 * one. Only video banners with an expanded placeholder and image banners with a standard image URL
 * are mapped, keeping their uuid.
 */
package gr.bribenor.com.clickdelivery.domain.mapper.restaurantlist.v3

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.BannerViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.carousel.CarouselItemView
import gr.bribenor.com.clickdelivery.presentation.views.v3.video.BannerVideoView

object CarouselItemMapper : (ComponentDataModel) -> CarouselItemView.CarouselItemDataModel? {

    override fun invoke(it: ComponentDataModel): CarouselItemView.CarouselItemDataModel? {
        val carouselItemDataModel = when {
            // The video branch uses the expanded placeholder as the image, carries the expanded
            // video and takes its content description from the fallback title.
            it is BannerVideoView.BannerVideoItem && it.expandedPlaceholder != null ->
                CarouselItemView.CarouselItemDataModel(it.uuid, it.expandedPlaceholder, false, it.expandedVideo, contentDescription = it.fallbackTitle)
            // Image banners carry no video and use their title as content description.
            it is BannerViewHolder.BannerDataModel && it.imageStandardUrl != null ->
                CarouselItemView.CarouselItemDataModel(it.uuid, it.imageStandardUrl, false, null, contentDescription = it.title)

            else -> null
        }

        return carouselItemDataModel
    }
}
