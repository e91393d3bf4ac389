/*
 * Contract for loading a page of ratings, given a start and a limit, as an RxJava Single of
 * Resource; detach is delegated to Detachable's shared helper.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings;

import app.lifecycle.Detachable;

import io.reactivex.rxjava3.core.Single;

import resource.Resource;

public interface RatingsInteractor extends Detachable {
    @Override
    default void detach() {
        Detachable.DetachHelper.detach(this);
    }

    Single<Resource<?>> getRatings(int start, int limit);

    abstract class DefaultImpls {
        public static void detach(RatingsInteractor interactor) {
            Detachable.DetachHelper.detach(interactor);
        }
    }
}
