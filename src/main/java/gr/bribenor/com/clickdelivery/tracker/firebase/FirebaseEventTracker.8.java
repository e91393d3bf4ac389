package gr.bribenor.com.clickdelivery.tracker.firebase;

import org.greenrobot.eventbus.Subscribe;
import android.os.Bundle;
import gr.bribenor.com.clickdelivery.presentation.ui.home.adapter.RestaurantDataModel;
import gr.bribenor.com.clickdelivery.tracker.AutocompleteEvent;
import gr.bribenor.com.clickdelivery.tracker.CommentsVisibilityEvent;
import gr.bribenor.com.clickdelivery.tracker.ItemPageEvent;
import gr.bribenor.com.clickdelivery.tracker.OrdersListEvent;
import gr.bribenor.com.clickdelivery.tracker.PageActionEvent;
import gr.bribenor.com.clickdelivery.tracker.PageResultEvent;
import gr.bribenor.com.clickdelivery.tracker.PageViewEvent;
import gr.bribenor.com.clickdelivery.tracker.RestaurantShortcutEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEventP;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEventQ;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEventR;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEventS;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEventT;
import gr.bribenor.com.clickdelivery.tracker.SearchEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchMatchEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopListItemEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopPageEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopProductDetailsEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopProductEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopReminderEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCancelEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionClickEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCouponEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCouponEvent2;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionStateEvent;
import gr.bribenor.com.clickdelivery.tracker.TabCategoryEvent;
import gr.bribenor.com.clickdelivery.tracker.VendorListEvent;
import gr.bribenor.com.clickdelivery.tracker.VideoEvent;
import gr.bribenor.com.clickdelivery.utils.AppUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Each handler builds a fresh Bundle from one event object and passes it to logEvent. No handler
 * keeps state between calls, so separate calls share nothing even when they run concurrently.
 */
public class FirebaseEventTracker {

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchResultsLoaded(SearchEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getScreenType());
        bundle.putString("searchTerm", event.getSearchTerm());
        bundle.putString("verticalType", event.getVerticalType());
        bundle.putString("eventOrigin", event.getEventOrigin());
        bundle.putInt("itemsNumber", event.getItemsNumber());
        // The null check is needed because passing a null Long to putLong unboxes it and throws
        // NullPointerException. When the shop id is absent, the key is simply left out. The same
        // guard protects every optional id and time below.
        if (event.getShopId() != null) {
            bundle.putLong("shopId", event.getShopId());
        }
        if (event.getShopName() != null) {
            bundle.putString("shopName", event.getShopName());
        }
        if (event.getRequestId() != null) {
            bundle.putString("searchRequestId", event.getRequestId());
        }

        // The SKU values travel in two separate bundles under the same "productSku" key. One comes
        // from getProductSkusFirebase() and the other from getProductSkusPerseus(), so neither
        // overwrites the other. Both reach logEvent after the main bundle.
        Bundle firebase = new Bundle();
        firebase.putString("productSku", event.getProductSkusFirebase());
        Bundle perseus = new Bundle();
        perseus.putString("productSku", event.getProductSkusPerseus());
        logEvent("SEARCH_RESULTS_LOADED", bundle, firebase, perseus);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchSuggestionClicked(SearchMatchEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getScreenType());
        bundle.putString("shopsIds", event.getVendorsIds());
        bundle.putString("verticalType", event.getVerticalType());
        bundle.putString("searchTerm", event.getSearchTerm());
        bundle.putString("matchedTerm", event.getMatchTerm());
        bundle.putString("searchSection", event.getSearchSection());
        bundle.putInt("searchPosition", event.getSearchPosition());
        bundle.putString("searchRequestId", event.getRequestId());
        bundle.putString("shopName", event.getShopName());
        if (event.getShopId() != null) {
            bundle.putLong("shopId", event.getShopId());
        }
        logEvent("SEARCH_SUGGESTION_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchSuggestionsLoaded(AutocompleteEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getScreenType());
        bundle.putString("shopsIds", event.getVendorsIds());
        bundle.putString("verticalType", event.getVerticalType());
        bundle.putInt("autocompleteSuggestions", event.getAutocompleteSuggestions());
        bundle.putString("searchTerm", event.getSearchTerm());
        bundle.putString("searchRequestId", event.getRequestId());
        bundle.putString("shopName", event.getShopName());
        // eventOrigin is set to "storefront" only when a shop id is present. Suggestions loaded
        // without a shop carry no eventOrigin key at all.
        if (event.getShopId() != null) {
            bundle.putLong("shopId", event.getShopId());
            bundle.putString("eventOrigin", "storefront");
        }
        logEvent("SEARCH_SUGGESTIONS_LOADED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSearchTabClicked(TabCategoryEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getScreenType());
        bundle.putString("matchedTerm", AppUtils.trimString(event.getMachedTerm()));
        bundle.putString("searchSection", event.getTabCategoryName());
        bundle.putLong("searchSectionSize", event.getTabCategorySize());
        logEvent("SEARCH_TAB_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShopCoverItemClicked(ShopProductEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());
        bundle.putString("productSku", event.getProductSku());
        bundle.putString("productName", event.getProductName());
        bundle.putString("eventOrigin", event.getEventOrigin());
        logEvent("SHOP_COVER_ITEM_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShopCoverSwiped(ShopProductDetailsEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());
        bundle.putString("productSku", event.getProductSku());
        bundle.putString("productName", event.getProductName());
        bundle.putString("shopOriginalDeliveryFee", event.getShopOriginalDeliveryFee());
        bundle.putString("shopMinimumOrderValue", event.getShopMinimumOrderValue());
        bundle.putDouble("shopRatingQuality", event.getShopRatingQuality());
        bundle.putInt("shopRatingQuantity", event.getShopRatingQuantity());
        bundle.putString("shopCuisine", event.getShopCuisine());
        logEvent("SHOP_COVER_SWIPED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShopImpressionsLoadedEvent(ShopListItemEvent event) throws JSONException {
        // Unlike the other handlers in this class, impressions are dropped without logging when
        // isEnabled() is false.
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putLong("shopId", event.getShopId());
        // The sponsoring, origin and placement values are fixed strings, not read from the event.
        // Every impression logged here is therefore tagged as a premium search-list placement,
        // whatever screen the event came from.
        bundle.putString("shopSponsoring", "True:premium_placements_cpc");
        bundle.putInt("shopPosition", event.getShopPosition());
        bundle.putString("shopName", AppUtils.trimString(event.getShopName()));
        bundle.putDouble("shopMinimumOrderValue", event.getShopMinimumOrderValue());
        bundle.putDouble("shopDeliveryFee", event.getShopDeliveryFee());
        addTimeEstimationParams(bundle, event.getTimeEstimation());
        bundle.putString("eventOrigin", "search");
        bundle.putString("searchRequestId", event.getSearchRequestId());
        bundle.putString("ncrRequestToken", event.getNcrRequestToken());
        bundle.putString("shopSponsoringPlacement", "shop_list_search");
        addScreenParams(bundle, event.getPageType());
        logEvent("SHOP_IMPRESSIONS_LOADED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShopListUpdated(VendorListEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getScreenType());
        bundle.putString("shopListTrigger", event.getVendorListTrigger());
        bundle.putString("eventOrigin", event.getEventOrigin());
        bundle.putString("verticalType", event.getVerticalType());
        bundle.putString("searchTerm", event.getSearchTerm());
        bundle.putInt("searchPosition", event.getSearchPosition());
        bundle.putInt("shopsOpen", event.getVendorsOpen());
        bundle.putInt("shopsClosed", event.getVendorsClosed());
        bundle.putString("shopsIds", event.getVendorsIds());
        bundle.putString("shopSponsoringPlacement", event.getVendorSponsoringPlacement());
        bundle.putString("searchRequestId", event.getRequestId());
        logEvent("SHOP_LIST_UPDATED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShopRatingsCommentsClicked(CommentsVisibilityEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        // Both outcomes send the same payload, and only the name differs. Showing the comments
        // logs RATINGS_LIST_CLICKED, and hiding them logs RATINGS_LIST_HIDE_CLICKED.
        String eventName = event.areCommentsVisible() ? "RATINGS_LIST_CLICKED" : "RATINGS_LIST_HIDE_CLICKED";
        bundle.putLong("shopId", event.getShopId());
        logEvent(eventName, bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShopShareClicked(ShopPageEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        if (event.getShopId() != null) {
            bundle.putLong("shopId", event.getShopId());
        }
        if (event.getShopName() != null) {
            bundle.putString("shopName", event.getShopName());
        }
        addScreenParams(bundle, event.getPageType());
        logEvent("SHOP_SHARE_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShopVideoEvent(VideoEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        if (event.getShopId() != null) {
            bundle.putLong("shopId", event.getShopId());
        }
        if (event.getShopName() != null) {
            bundle.putString("shopName", event.getShopName());
        }
        if (event.getChainId() != null) {
            bundle.putString("chainId", event.getChainId());
        }
        if (event.getChainName() != null) {
            bundle.putString("chainName", event.getChainName());
        }
        if (event.getVerticalType() != null) {
            bundle.putString("shopType", event.getVerticalType());
        }
        if (event.getShopCuisine() != null) {
            bundle.putString("shopCuisine", event.getShopCuisine());
        }
        if (event.getVideoCurrentTime() != null) {
            bundle.putLong("video_current_time", event.getVideoCurrentTime());
        }
        if (event.getVideoDuration() != null) {
            bundle.putLong("video_duration", event.getVideoDuration());
        }
        addScreenParams(bundle, event.getScreenType());
        // The event name comes from the event itself, so this one handler logs whichever video
        // action the event carries. Each optional field is added only when non-null.
        logEvent(event.getEventType(), bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShortcutClickedEvent(RestaurantShortcutEvent shortcutEvent) throws JSONException {
        ArrayList<Bundle> items = new ArrayList<>();

        // These lowercase event and parameter names follow the Firebase Analytics style for
        // predefined events and parameters. The other handlers use uppercase custom names.
        Bundle item1 = new Bundle();
        item1.putString("item_id", String.valueOf(shortcutEvent.getRestaurantId()));
        item1.putString("item_name", "Shortcut");
        item1.putString("creative_name", AppUtils.trimString(shortcutEvent.getRestaurantName()));
        // The shortcut position is shifted to a 1-based slot, so position 0 is sent as "1". This
        // is the same numbering used when the shortcuts are loaded.
        item1.putString("creative_slot", Integer.toString(shortcutEvent.getmShortcutPosition()+1));
        items.add(item1);

        Bundle bundle = new Bundle();
        bundle.putString("eventLabel", "shortcut");
        // A click carries exactly one promotion item. Its item_id is repeated at the top level of
        // the event bundle.
        bundle.putParcelableArrayList("promotions", items);
        bundle.putString("content_type","Internal Promotions shortcut");
        addScreenParams(bundle, shortcutEvent.getScreenType());
        bundle.putString("item_id", String.valueOf(shortcutEvent.getRestaurantId()));
        logEvent("select_content", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onShortcutLoadedEvent(OrdersListEvent event) throws JSONException {
        ArrayList<Bundle> items = new ArrayList<>();

        // Every element of getOrders() must be a RestaurantDataModel, or this cast throws
        // ClassCastException and nothing is logged. An empty list still logs view_item, with an
        // empty promotions list.
        for (int i = 0; i < event.getOrders().size(); i++) {
            RestaurantDataModel shop = (RestaurantDataModel) event.getOrders().get(i);
            Bundle item1 = new Bundle();
            item1.putString("item_id", String.valueOf(shop.getRestaurantId()));
            item1.putString("item_name", "Shortcut");
            item1.putString("creative_name", AppUtils.trimString(shop.getRestaurantName()));
            // Slots are 1-based, so the first shortcut (i = 0) is sent as "1" and the third as
            // "3". This matches the +1 applied when a shortcut is clicked.
            item1.putString("creative_slot", String.valueOf(i+1));
            items.add(item1);
        }

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("promotions", items);
        addPromotionParams(bundle, "shortcut");
        addScreenParams(bundle, event.getScreenType());
        logEvent("view_item", bundle);
    }

    /**
     * The five SMS verification handlers build identical payloads of screen params plus
     * eventOrigin. They differ only in the event class they take and the name they log.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSmsVerificationFailed(ScreenOriginEventP event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getScreenType());
        bundle.putString("eventOrigin", event.getEventOrigin());
        logEvent("SMS_VERIFICATION_FAILED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSmsVerificationLoaded(ScreenOriginEventQ event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getScreenType());
        bundle.putString("eventOrigin", event.getEventOrigin());
        logEvent("SMS_VERIFICATION_LOADED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSmsVerificationRetrySubmitted(ScreenOriginEventR event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getScreenType());
        bundle.putString("eventOrigin", event.getEventOrigin());
        logEvent("SMS_VERIFICATION_RETRY_SUBMITTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSmsVerificationSubmitted(ScreenOriginEventS event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getScreenType());
        bundle.putString("eventOrigin", event.getEventOrigin());
        logEvent("SMS_VERIFICATION_SUBMITTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSmsVerificationSucceeded(ScreenOriginEventT event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getScreenType());
        bundle.putString("eventOrigin", event.getEventOrigin());
        logEvent("SMS_VERIFICATION_SUCCEEDED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStoredCartEvent(ShopReminderEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopMainCuisine", event.getMainCuisine());
        bundle.putString("shopName", event.getShopName());
        // The logged event name is whatever getType().toString() returns, so changing that string
        // changes the event name that is sent.
        logEvent(event.getType().toString(), bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStudentVerificationLogout(PageActionEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getPageType());
        String eventName;
        // If getEventType() returns null, this switch throws NullPointerException before anything
        // is logged. Any value other than the three listed leaves eventName empty, and logEvent is
        // still called with it.
        switch (event.getEventType()) {
            case SUBMITTED:
                eventName = "STUDENT_VERIFICATION_LOGOUT_SUBMITTED";
                break;
            case CANCELED:
                eventName = "STUDENT_VERIFICATION_LOGOUT_CANCELED";
                break;
            case CLICKED:
                eventName = "STUDENT_VERIFICATION_LOGOUT_CLICKED";
                break;
            default:
                eventName = "";
        }
        logEvent(eventName, bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStudentVerificationMethodSelected(ItemPageEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getPageType());
        bundle.putString("clickItem", event.getItemName());
        logEvent("STUDENT_VERIFICATION_METHOD_SELECTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStudentVerificationResult(PageResultEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getPageType());
        bundle.putString("eventOrigin", event.getEventOrigin());
        // One handler serves both outcomes, and isSuccess() picks the name. The payload is the
        // same either way.
        String eventName = event.isSuccess() ? "STUDENT_VERIFICATION_COMPLETED" : "STUDENT_VERIFICATION_FAILED";
        logEvent(eventName, bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onStudentVerificationStarted(PageViewEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getPageType());
        logEvent("STUDENT_VERIFICATION_STARTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionAttempted(SubscriptionCouponEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getPageType());
        bundle.putString("eventOrigin", event.getEventOrigin());
        bundle.putString("subscriptionType", event.getSubscriptionType());
        bundle.putString("subscriptionState", event.getSubscriptionState());
        bundle.putString("couponBenefit", event.getCouponBenefit());
        bundle.putString("couponDuration", event.getCouponDuration());
        logEvent("SUBSCRIPTION_ATTEMPTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCancelClicked(SubscriptionCancelEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        // Among the subscription handlers, only this one attaches the user id.
        addUserIdParam(bundle);
        // The cancel-flow handlers use the fixed screen "subscription_cancel" rather than a page
        // type from the event.
        addScreenParams(bundle, "subscription_cancel");
        bundle.putString("subscriptionType", event.getSubscriptionType());
        bundle.putString("subscriptionCancelReason", event.getSubscriptionCancelReason());
        logEvent("SUBSCRIPTION_CANCEL_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCancelDrawerClicked(SubscriptionClickEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, "subscription_cancel");
        bundle.putString("subscriptionType", event.getSubscriptionType());
        bundle.putString("subscriptionState", event.getSubscriptionState());
        bundle.putString("clickItem", event.getClickItem());
        logEvent("SUBSCRIPTION_CANCEL_DRAWER_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCancelDrawerLoaded(SubscriptionStateEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, "subscription_cancel");
        bundle.putString("subscriptionType", event.getSubscriptionType());
        bundle.putString("subscriptionState", event.getSubscriptionState());
        logEvent("SUBSCRIPTION_CANCEL_DRAWER_LOADED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCompleted(SubscriptionCouponEvent2 event) throws JSONException {
        Bundle bundle = new Bundle();
        addScreenParams(bundle, event.getPageType());
        bundle.putString("subscriptionType", event.getSubscriptionType());
        bundle.putBoolean("subscribedUser", event.getSubscribedUser());
        bundle.putString("subscriptionStartDate", event.getSubscriptionStartDate());
        bundle.putString("subscriptionEndDate", event.getSubscriptionEndDate());
        bundle.putString("subscriptionState", event.getSubscriptionState());
        bundle.putString("eventOrigin", event.getEventOrigin());
        bundle.putString("couponBenefit", event.getCouponBenefit());
        bundle.putString("couponDuration", event.getCouponDuration());
        logEvent("SUBSCRIPTION_COMPLETED", bundle);
    }
}
