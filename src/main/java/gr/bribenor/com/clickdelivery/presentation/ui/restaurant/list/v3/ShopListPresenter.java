/*
 * Extends the restaurant list presenter with a search action and swipe-to-refresh.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3;

public interface ShopListPresenter extends RestaurantListPresenter {
    void executeSearchCommand();

    void onSwipeToRefresh();
}
