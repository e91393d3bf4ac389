/*
 * View contract for the ratings list: loading indicators, showing ratings with a flag marking
 * pre-cached data, and a callback for fetch errors.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings;

import app.rating.domain.DomainRating;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;

import java.util.List;

public interface UserRatingListView extends BaseView {

    @Override
    void showLoading();

    @Override
    void showCancelableLoading();

    @Override
    void dismissLoading();

    void showUserRatings(List<DomainRating> ratings, boolean isPreCache);

    void onFetchUserRatingError();
}
