/*
 * Returns the pending review update stored in the shared memory cache, for the user account
 * presenter.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user

import com.bribenor.domain.cache.CacheStore
import gr.bribenor.com.clickdelivery.data.model.PendingReviewUpdate

class CachedPendingReviewInteractor(private val memoryCache: CacheStore) :
    UserAccountInteractor {

    /**
     * Returns null when nothing is cached, and a cached value of another type fails the cast.
     */
    override fun getPendingReviewUpdate(): PendingReviewUpdate? =
        memoryCache.get(CacheStore.CacheKey.PENDING_REVIEW_UPDATE, true) as PendingReviewUpdate?
}
