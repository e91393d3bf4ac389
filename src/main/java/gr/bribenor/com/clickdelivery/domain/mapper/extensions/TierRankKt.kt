package gr.bribenor.com.clickdelivery.domain.mapper.extensions

import app.cart3.OffersInfo
import logging.Logger
import gr.bribenor.com.clickdelivery.data.rxtransformer.IndexingTransformer
import rx.Observable
import java.util.concurrent.atomic.AtomicInteger

/**
 * Returns 0 if there are no tiers or no visible threshold is at or below price. Otherwise it
 * returns index + 1 of the last (highest) match.
 */
fun OffersInfo.getTierRankForPrice(price: Double): Int {

    if(!hasTiers()){
        return 0
    }

    val rank = AtomicInteger(0)

    // No scheduler is applied, so this runs on the calling thread and rank is already set when it
    // is read.
    Observable.from(this.tiers)
            .filter { it.isVisible }
            .map { it.threshold }
            .sorted { s1, s2 ->
                s1 - s2
            }
            .filter {
                it <= price
            }
            .compose(IndexingTransformer.instance<Any>())
            .takeLast(1)
            .map { it.index() }
            .subscribe({
                rank.set(it+1)
            }, {
                // An error is logged and rank stays 0.
                Logger.e(it)
            })

    return rank.get()
}
