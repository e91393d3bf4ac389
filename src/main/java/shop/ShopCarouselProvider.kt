package shop

import io.reactivex.rxjava3.core.Flowable
import product.PopularProduct

/**
 * The popular products shown in a shop's carousel: a stream per shop, a (re)load of every shop
 * registered, and the removal of a shop's stream. Each does nothing by default.
 */
interface ShopCarouselProvider {

    fun getShopCarouselFlowable(shopRef: Long?): Flowable<List<PopularProduct>> = Flowable.empty()

    fun loadShopCarouselItems() {}

    fun removeShopCarouselFlowable(shopRef: Long?) {}
}
