/*
 * Holds a BehaviorProcessor that replays the latest popular-product list to subscribers, plus a
 * nullable cached list.
 */
package shop

import io.reactivex.rxjava3.processors.BehaviorProcessor
import product.PopularProduct

data class ShopCarouselData(
    val processor: BehaviorProcessor<List<PopularProduct>> = BehaviorProcessor.create(),
    var cachedItems: List<PopularProduct>? = null
)
