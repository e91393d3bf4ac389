/*
 * Describes a shop picked from a list or search result: the Restaurant, its position, the whole
 * list it came from, and whether that list was filtered. It also holds the screen type, a
 * ShopItemView.ShopDataModel, the search term, the click and event origins, a request id and a
 * token. The constructor stores all eleven values and only getters follow, so the fields stay as
 * given after construction.
 */
package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.data.model.Restaurant;
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView;

import java.util.List;

public class ShopListSearchEvent {

    private Restaurant mRestaurant;
    /**
     * Primitive int, so it always holds a number. No check ties it to the size of mRestaurantList.
     */
    private int mPosition;
    /**
     * Stored by reference, so later changes to the caller's list show through getRestaurantList.
     */
    private List<Restaurant> mRestaurantList;
    private boolean mIsFromFilteredList;
    private String screenType;
    private ShopItemView.ShopDataModel shopDataModel;
    private String searchTerm;
    private String vendorClickOrigin;
    private String eventOrigin;
    private String requestId;
    private String ncrRequestToken;

    /**
     * The last five parameters are all Strings, so call sites must keep this order: searchTerm,
     * vendorClickOrigin, eventOrigin, requestId, ncrRequestToken.
     */
    public ShopListSearchEvent(
            Restaurant restaurant,
            int position,
            List<Restaurant> restaurantList,
            boolean isFromFilteredList,
            String screenType,
            ShopItemView.ShopDataModel shopDataModel,
            String searchTerm,
            String vendorClickOrigin,
            String eventOrigin,
            String requestId,
            String ncrRequestToken
    ) {
        // The assignments run in a different order from the parameters, but each field takes
        // exactly one parameter, so the order has no effect.
        this.screenType = screenType;
        mRestaurant = restaurant;
        mPosition = position;
        mRestaurantList = restaurantList;
        mIsFromFilteredList = isFromFilteredList;
        this.shopDataModel = shopDataModel;
        this.searchTerm = searchTerm;
        this.vendorClickOrigin = vendorClickOrigin;
        this.eventOrigin = eventOrigin;
        this.requestId = requestId;
        this.ncrRequestToken = ncrRequestToken;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getNcrRequestToken() {
        return ncrRequestToken;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getRequestId() {
        return requestId;
    }

    public Restaurant getRestaurant() {
        return mRestaurant;
    }

    public List<Restaurant> getRestaurantList() {
        return mRestaurantList;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public ShopItemView.ShopDataModel getShopDataModel() {
        return shopDataModel;
    }

    public String getVendorClickOrigin() {
        return vendorClickOrigin;
    }

    public boolean isFromFilteredList() {
        return mIsFromFilteredList;
    }

}
