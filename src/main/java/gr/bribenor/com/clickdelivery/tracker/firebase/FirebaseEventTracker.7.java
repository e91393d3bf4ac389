package gr.bribenor.com.clickdelivery.tracker.firebase;
import app.cart3.RestaurantDataCache;

import org.greenrobot.eventbus.Subscribe;
import android.os.Bundle;
import android.text.TextUtils;

import app.mapper2.ViewModelMapper;
import badges.Badge;
import mapper3.TextMapper;
import screens.ScreenType;
import gr.bribenor.com.clickdelivery.App;
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
import gr.bribenor.com.clickdelivery.tracker.RestaurantClickEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopListSearchEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantIdEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopMenuEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantTracking;
import gr.bribenor.com.clickdelivery.tracker.TipEvent;
import gr.bribenor.com.clickdelivery.tracker.ScaEvent;
import gr.bribenor.com.clickdelivery.tracker.ScaRetryEvent;
import gr.bribenor.com.clickdelivery.tracker.ScaFailureEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantOnlyEvent;
import gr.bribenor.com.clickdelivery.tracker.ScaOutcomeEvent;
import gr.bribenor.com.clickdelivery.tracker.PageTypeEvent3;
import gr.bribenor.com.clickdelivery.tracker.ShopEventData;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeEvent3;
import gr.bribenor.com.clickdelivery.tracker.SearchResultEvent2;
import gr.bribenor.com.clickdelivery.tracker.AddressHolder;
import gr.bribenor.com.clickdelivery.tracker.SuggestionsShopEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchErrorEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchClickEvent;
import gr.bribenor.com.clickdelivery.tracker.NavigationEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchMatchClickEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchResultClick;
import gr.bribenor.com.clickdelivery.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Handlers in this class all declare ThreadMode.ASYNC. Each builds its own Bundle and logs it
 * once, so no state is shared between calls.
 */
public class FirebaseEventTracker {

    /**
     * Shop data comes from the restaurant when present and otherwise from the shop data model. An
     * event with neither logs nothing.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRestaurantClickedEvent(ShopListSearchEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        long restaurantId;
        boolean isPromoted;
        boolean isOpen;
        String restaurantName;
        String verticalType;
        boolean isNew;
        boolean isFavorite;
        Badge badge = null;
        if (event.getRestaurant() != null) {
            restaurantId = event.getRestaurant().getId();
            isPromoted = event.getRestaurant().isPromoted();
            isOpen = event.getRestaurant().isOpen();
            restaurantName = event.getRestaurant().getTitle();
            verticalType = event.getShopDataModel().getVertical();
            isNew = event.getRestaurant().isNew();
            isFavorite = event.getRestaurant().isFavorite();
            if (event.getRestaurant().getBadge() != null) {
                // The restaurant badge must be mapped to the view model type. The shop data model
                // already holds that type.
                badge = ViewModelMapper.toViewModel(event.getRestaurant().getBadge());
            }
        } else if (event.getShopDataModel() != null) {
            restaurantId = event.getShopDataModel().getRestaurantId();
            isPromoted = event.getShopDataModel().isPromoted();
            isOpen = event.getShopDataModel().isOpen();
            restaurantName = event.getShopDataModel().getName();
            verticalType = event.getShopDataModel().getVertical();
            isNew = event.getShopDataModel().isNew();
            isFavorite = event.getShopDataModel().isFavorite();
            if (event.getShopDataModel().getBadge() != null) {
                badge = event.getShopDataModel().getBadge();
            }
        } else {
            return;
        }

        Bundle params = new Bundle();
        params.putLong("shopId", restaurantId);
        params.putBoolean("shopSponsoring", isPromoted);
        params.putBoolean("shopOpen", isOpen);
        params.putInt("shopPosition", event.getPosition());
        // Shop names are trimmed here and in the promotion bundle, so both events carry the same
        // text.
        params.putString("shopName", AppUtils.trimString(restaurantName));
        params.putString("verticalType", verticalType);
        // isNew takes precedence over isFavorite. A shop that is neither gets an empty string
        // rather than no key.
        params.putString("shopState", (isNew ? "new" : isFavorite ? "favorite" : ""));
        if (badge != null && badge.getTag() != null) {
            params.putString("badgeName", AppUtils.trimString(badge.getTag()));
        }
        // Address and user params go in before the click-origin block, which only adds or
        // overrides origin and sponsoring keys.
        addAddressParams(params, CartManager.getInstance().getSelectedAddress());
        addUserParams(params);

        //default values if not overwritten
        params.putString("shopClickOrigin", "shop_list");

        //if clicked from search, we override the default values
        if (event.getSearchTerm() != null) {
            // For search clicks shopSponsoring changes from a boolean to a string, so readers of
            // SHOP_CLICKED must accept either type under this key. The boolean is removed first so
            // the key only ever holds the search form.
            params.remove("shopSponsoring");
            params.putString("shopClickOrigin", "search");
            params.putString("searchTerm", event.getSearchTerm());
            if (isPromoted) {
                params.putString("shopSponsoring", "True:premium_placements_cpc");
                params.putString("shopSponsoringPlacement", "shop_list_search");
            } else {
                params.putString("shopSponsoring", "false");
            }
        }

        // This runs after the search block on purpose: a vendor click origin overrides both the
        // "shop_list" default and "search".
        if (event.getVendorClickOrigin() != null) {
            params.putString("shopClickOrigin", event.getVendorClickOrigin());
        }

        //origin of the event, if any
        if (event.getEventOrigin() != null) {
            // The event origin key is present only when the event supplies one.
            params.putString("eventOrigin", event.getEventOrigin());
        }

        //screenType parameter is optional.
        if (event.getScreenType() != null) {
            String screen = event.getScreenType();
            // Screen params are added only when a screen type is set.
            addScreenParams(params, screen);
        }

        // Unlike shopState, shopType lists every flag that applies in the fixed order promoted,
        // favorite, new. For example, a promoted new shop gives "promoted,new", and no flags give
        // "".
        List<String> shopTypes = new ArrayList<>();
        if (isPromoted) {
            shopTypes.add("promoted");
        }
        if (isFavorite) {
            shopTypes.add("favorite");
        }
        if (isNew) {
            shopTypes.add("new");
        }
        params.putString("shopType", TextUtils.join(",", shopTypes));
        // Both request ids are written even when null, so the keys are always present in
        // SHOP_CLICKED.
        params.putString("searchRequestId", event.getRequestId());
        params.putString("ncrRequestToken", event.getNcrRequestToken());

        logEvent("SHOP_CLICKED", params);

        // Promoted shops log a second event, select_content, always after SHOP_CLICKED and only
        // when the shop is promoted.
        if (isPromoted) {
            String promotionName = event.isFromFilteredList() ? "Promoted Shops Filtered"
                    : "Promoted Shops";

            ArrayList<Bundle> promotionsList = new ArrayList<>();
            Bundle businessPromotion = new Bundle();
            businessPromotion.putString("item_id", String.valueOf(restaurantId));
            businessPromotion.putString("item_name", promotionName);
            businessPromotion.putString("creative_name", AppUtils.trimString(restaurantName));
            // creative_slot is 1-based while shopPosition above stays raw, e.g. position 0 is sent
            // as shopPosition 0 and creative_slot "1".
            businessPromotion.putString("creative_slot", Integer.toString(event.getPosition() + 1));
            businessPromotion.putString("verticalType", verticalType);
            promotionsList.add(businessPromotion);

            // A fresh bundle, so none of the SHOP_CLICKED keys (address, user, search) leak into
            // select_content.
            params = new Bundle();
            params.putString("eventLabel", promotionName);
            params.putString("content_type", "Internal Promotions " + promotionName);
            params.putParcelableArrayList("promotions", promotionsList);
            // May be null when the click had no screen type. It is still written, unlike in
            // SHOP_CLICKED, where it is optional.
            params.putString("screenType", event.getScreenType());
            params.putString("item_id", String.valueOf(restaurantId));

            logEvent("select_content", params);
        }
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRestaurantLoadedEvent(ShopMenuEvent event) throws JSONException {
        // Only a missing shop is guarded here. The menu and the nested info objects are read
        // directly.
        if (!isEnabled() || event.getShop() == null) {
            return;
        }

        RestaurantDataCache restaurant = event.getShop();
        Bundle params = new Bundle();
        params.putLong("shopId", restaurant.getInfo().getId());
        params.putString("shopName", AppUtils.trimString(restaurant.getInfo().getTitle()));
        params.putInt("shopCategoryQuantity", event.getMenu().getCategories(false).size());
        params.putDouble("shopRatingQuality", restaurant.getInfo().getRatings().getAverage());
        params.putLong("shopRatingQuantity", restaurant.getInfo().getRatings().getTotal());
        params.putBoolean("shopHasOffers", restaurant.getCatalog().hasOffers());

        // The badge name is written only when the first badge and its tag both exist.
        if(restaurant.getInfo().getFirstBadge() != null && restaurant.getInfo().getFirstBadge().getTag() != null) {
            params.putString("badgeName", AppUtils.trimString(restaurant.getInfo().getFirstBadge().getTag()));
        }

        params.putDouble("shopMinimumOrderValue", restaurant.getInfo().getMinimumOrder());
        params.putDouble("shopDeliveryFee", restaurant.getInfo().getDeliveryCost().getAmount());
        params.putString("shopMainCuisine", restaurant.getInfo().getTopCategory());
        params.putString("shopDeliveryTime", gr.bribenor.com.clickdelivery.utils.extensions.TextViewExtensionsKt
                .getStringText(TextMapper.toViewModel(restaurant.getInfo().getMessages().getDeliveryInformation())
                        , App.getInstance().getApplicationContext()));
        params.putBoolean("deliveryProvider", restaurant.getInfo().getHasOwnDelivery());
        params.putBoolean("shopNotServe", restaurant.getInfo().isServing());
        params.putInt("itemsNumber", event.getPopularSize());
        params.putString("verticalType", restaurant.getInfo().getVertical());
        params.putString("shopProfileOutline", restaurant.getInfo().getView().getType().getValue());
        params.putString("shopState", restaurant.getInfo().getShopState());
        // True whenever domain media is present, whatever its content.
        params.putBoolean("videoHeader", restaurant.getInfo().getDomainMedia() != null);
        params.putBoolean("shopBasketValueDiscountThreshold", event.hasBasketBasedDiscountThreshold());

        // Time estimation params are added last, after all shop fields.
        addTimeEstimationParams(params);

        logEvent("SHOP_DETAILS_LOADED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRestaurantRatingInfoEvent(RestaurantIdEvent event) throws JSONException {
        // Negative ids are dropped; zero still passes.
        if (!isEnabled() || event.getRestaurantId() < 0) {
            return;
        }

        Bundle params = new Bundle();
        params.putString("infoTab", "shop_info");
        params.putLong("shopId", event.getRestaurantId());
        params.putString("screenName", ScreenType.SHOP_DETAILS.toString());

        logEvent("VIEW_INFOS_CLICKED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRestaurantRatingListOpenedEvent(RestaurantTracking event) throws JSONException {
        // Same id rule as the shop info tab: negative ids are dropped, zero passes.
        if (!isEnabled() || event.getRestaurantId() < 0) {
            return;
        }

        Bundle params = new Bundle();
        params.putString("infoTab", "reviews");
        params.putLong("shopId", event.getRestaurantId());
        params.putString("screenName", ScreenType.SHOP_DETAILS.toString());

        logEvent("VIEW_INFOS_CLICKED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRiderTipSavedEvent(TipEvent event) throws JSONException {
        Bundle params = new Bundle();
        addUserParams(params);
        addAddressParams(params);

        params.putDouble("riderTipAmount", event.getRiderTipAmount());

        if (event.getShopId() != null) {
            params.putLong("shopId", event.getShopId());
        }

        params.putString("verticalType", event.getVerticalType());

        // A null removal flag counts as a save click, not a removal.
        logEvent(event.isSavedTipRemoved() != null && event.isSavedTipRemoved() ? "RIDER_TIP_SAVED_REMOVED" :
                "RIDER_TIP_SAVED_CLICKED", params);
    }

    /**
     * All SCA events add the address, shop type and user params before the shop id and SCA type.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onScaAuthenticationCanceled(ScaEvent event) throws JSONException {
        Bundle params = new Bundle();
        addAddressParams(params);
        addShopTypeParam(params);
        addUserParams(params);
        // In the SCA events shopId is sent as a String, while the shop events put it as a long.
        params.putString("shopId", String.valueOf(event.getShopId()));
        params.putString("sca_event_type", event.getScaEventType());

        logEvent("SC_AUTHENTICATION_CANCELLED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onScaAuthenticationCompleted(ScaRetryEvent event) throws JSONException {
        Bundle params = new Bundle();
        addAddressParams(params);
        addShopTypeParam(params);
        addUserParams(params);
        params.putString("shopId", String.valueOf(event.getShopId()));
        params.putString("sca_event_type", event.getScaEventType());

        logEvent("SC_AUTHENTICATION_COMPLETED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onScaAuthenticationFailed(ScaFailureEvent event) throws JSONException {
        Bundle params = new Bundle();
        addAddressParams(params);
        addShopTypeParam(params);
        addUserParams(params);
        params.putString("shopId", String.valueOf(event.getShopId()));
        // The failure reason is converted with String.valueOf, so it is always sent as text.
        params.putString("scaFailedReason", String.valueOf(event.getScaFailedReason()));
        params.putString("sca_event_type", event.getScaEventType());

        logEvent("SC_AUTHENTICATION_FAILED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onScaAuthenticationStarted(RestaurantOnlyEvent event) throws JSONException {
        Bundle params = new Bundle();
        addAddressParams(params);
        addShopTypeParam(params);
        addUserParams(params);
        params.putString("shopId", String.valueOf(event.getShopId()));

        logEvent("SC_AUTHENTICATION_STARTED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onScaAuthenticationSucceeded(ScaOutcomeEvent event) throws JSONException {
        Bundle params = new Bundle();
        addAddressParams(params);
        addShopTypeParam(params);
        addUserParams(params);
        params.putString("shopId", String.valueOf(event.getShopId()));
        params.putString("sca_event_type", event.getScaEventType());

        logEvent("SC_AUTHENTICATION_SUCCEEDED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onScreenEvent(PageTypeEvent3 event) throws JSONException {
        if (!isEnabled()) {
            return;
        }
        Bundle params = new Bundle();
        // Screen loads send only screen and user params, with no address.
        addScreenParams(params, event.getPageType());
        addUserParams(params);

        logEvent("SCREEN_LOADED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchBarClicked(ShopEventData event) throws JSONException {
        Bundle params = new Bundle();
        if (event.getShopId() != null) {
            params.putLong("shopId", event.getShopId());
        }

        if (event.getShopName() != null) {
            params.putString("shopName", event.getShopName());
        }

        params.putString("eventOrigin", event.getEventOrigin());
        params.putString("verticalType", event.getVerticalType());

        // shopId and shopName stay optional. eventOrigin and verticalType are always written, even
        // if null.
        addScreenParams(params, event.getScreenType());

        logEvent("SEARCH_BAR_CLICKED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchCleared(ScreenTypeEvent3 event) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, event.getScreenType());

        logEvent("SEARCH_CLEARED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchClicked(SearchResultEvent2 event) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, event.getScreenType());
        params.putString("searchTerm", AppUtils.trimString(event.getSearchedTerm()));
        params.putString("matchedTerm", AppUtils.trimString(event.getMatchTerm()));
        params.putString("searchSection", event.getSearchType());
        params.putString("searchPosition", String.valueOf(event.getPosition()));

        logEvent("SEARCH_CLICKED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchClickedEvent(AddressHolder event) throws JSONException {
        // Without an address there is nothing to report, so the click is not logged.
        if (!isEnabled() || event.getAddress() == null) {
            return;
        }

        Bundle params = new Bundle();
        addAddressParams(params, event.getAddress());

        logEvent("SEARCH_BUTTON_CLICKED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchDetailsLoaded(SuggestionsShopEvent event) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, event.getScreenType());
        params.putString("eventOrigin", event.getEventOrigin());
        params.putString("verticalType", event.getVerticalType());

        if (event.getShopId() != null) {
            params.putLong("shopId", event.getShopId());
        }
        if (event.getShopName() != null) {
            params.putString("shopName", event.getShopName());
        }

        // The suggestion counts are optional and are written as ints only when present.
        if (event.getCuisinesSuggestions() != null) {
            params.putInt("cuisineSuggestions", event.getCuisinesSuggestions());
        }
        if (event.getRecentSuggestions() != null) {
            params.putInt("recentSuggestions", event.getRecentSuggestions());
        }
        logEvent("SEARCH_DETAILS_LOADED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchError(SearchErrorEvent event) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, event.getScreenType());
        params.putString("searchTerm", event.getSearchedTerm());
        params.putString("errorMessage", event.getErrorMessage());

        if (event.getShopId() != null) {
            params.putLong("shopId", event.getShopId());
        }
        if (event.getShopName() != null) {
            params.putString("shopName", event.getShopName());
        }
        if (event.getVerticalType() != null) {
            params.putString("verticalType", event.getVerticalType());
        }
        // Each search request id is written only when present, so the two can appear
        // independently.
        if (event.getAutocompleteSearchRequestId() != null) {
            params.putString("autocompleteSearchRequestId", event.getAutocompleteSearchRequestId());
        }
        if (event.getSearchRequestId() != null) {
            params.putString("searchRequestId", event.getSearchRequestId());
        }


        logEvent("SEARCH_ERROR_SHOWN", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchItemsEditClicked(SearchClickEvent event) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, event.getScreenType());
        params.putString("verticalType", event.getVerticalType());
        params.putString("searchSection", event.getSearchSection());
        params.putString("clickItem", event.getClickItem());

        if (event.getSearchTerm() != null) {
            params.putString("searchTerm", event.getSearchTerm());
        }
        if (event.getSearchPosition() != null) {
            // searchPosition is an int here but a String in the other search events that carry it.
            params.putInt("searchPosition", event.getSearchPosition());
        }
        if (event.getShopId() != null) {
            params.putLong("shopId", event.getShopId());
            // shopName is written only together with shopId, even when the name itself is null.
            params.putString("shopName", event.getShopName());
        }

        logEvent("SEARCH_ITEMS_EDIT_CLICKED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchNavigationClicked(NavigationEvent event) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, event.getScreenType());
        params.putString("navigationOption", event.getNavigationOption());

        logEvent("SEARCH_NAVIGATION_CLICKED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchPopularTermsClicked(SearchMatchClickEvent event) throws JSONException {
        Bundle params = new Bundle();
        params.putString("searchSection", event.getSearchSection());
        // This position is 1-based, e.g. index 0 is sent as "1". SEARCH_CLICKED,
        // SEARCH_PREDEFINED_LIST_CLICKED and SEARCH_RESULT_CLICKED send the raw position.
        params.putString("searchPosition", String.valueOf(event.getPosition() + 1));
        params.putString("searchClickType", event.getSearchClickedType());
        params.putString("matchedTerm", event.getMatchTerm());

        logEvent("SEARCH_POPULAR_TERMS_CLICKED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchPredefinedListClicked(SearchResultClick event) throws JSONException {
        Bundle params = new Bundle();
        // The screen is fixed to "shop_list_search" rather than taken from the event.
        addScreenParams(params, "shop_list_search");
        params.putString("searchPosition", String.valueOf(event.getPosition()));
        params.putString("matchedTerm", event.getMatchedTerm());
        params.putString("searchSection", event.getSearchSection());

        if (event.getShopId() != null) {
            // Sent as a String here, unlike the long shopId in SEARCH_RESULT_CLICKED.
            params.putString("shopId", event.getShopId().toString());
        }

        params.putString("searchList", event.getSearchList());

        logEvent("SEARCH_PREDEFINED_LIST_CLICKED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchResultClicked(RestaurantClickEvent event) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, event.getScreenType());
        params.putLong("shopId", event.getRestaurantId());
        params.putString("searchSection", event.getTabCategoryName());
        params.putString("searchPosition", String.valueOf(event.getPosition()));
        params.putString("searchClickType", event.getResultClickedType());

        logEvent("SEARCH_RESULT_CLICKED", params);
    }

}
