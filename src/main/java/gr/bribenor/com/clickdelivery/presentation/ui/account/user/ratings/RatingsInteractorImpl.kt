/*
 * Thin adapter that forwards paged rating requests to RatingsUseCase with limit and offset
 * unchanged, and hands detach to Detachable.DetachHelper.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings

import com.bribenor.domain.usecase.ratings.RatingsUseCase
import app.lifecycle.Detachable
import resource.Resource
import io.reactivex.rxjava3.core.Single

class RatingsInteractorImpl(
    private val ratingsUseCase: RatingsUseCase
) : RatingsInteractor {

    override fun detach() {
        Detachable.DetachHelper.detach(this)
    }

    /**
     * The Resource payload is left untyped here, and the presenter casts its data to a list.
     */
    override fun getRatings(limit: Int, offset: Int): Single<Resource<*>> {
        return ratingsUseCase.getRatings(limit = limit, offset = offset)
    }
}
