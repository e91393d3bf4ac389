package gr.bribenor.com.clickdelivery.tracker.firebase;
import app.cart3.RestaurantDataCache;

import org.greenrobot.eventbus.Subscribe;
import android.os.Bundle;
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager;
import gr.bribenor.com.clickdelivery.tracker.ShopOrderEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductClickEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchFilterEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeEvent;
import gr.bribenor.com.clickdelivery.tracker.GeolocationFailedEvent;
import gr.bribenor.com.clickdelivery.tracker.EmptyPayloadEvent;
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.HelpOptionEvent;
import gr.bribenor.com.clickdelivery.tracker.InternParamsEvent;
import gr.bribenor.com.clickdelivery.tracker.InternAttributionEvent;
import gr.bribenor.com.clickdelivery.tracker.NotificationEvent;
import gr.bribenor.com.clickdelivery.tracker.AdjustAttributionEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductCommentInfo;
import gr.bribenor.com.clickdelivery.tracker.ProductCartInfo;
import gr.bribenor.com.clickdelivery.tracker.LanguageSelectionEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderPageEvent;
import gr.bribenor.com.clickdelivery.tracker.UserLoginStatsEvent;
import gr.bribenor.com.clickdelivery.tracker.LoginErrorEvent;
import gr.bribenor.com.clickdelivery.tracker.LoginTypeEvent;
import gr.bribenor.com.clickdelivery.tracker.UserScreenEvent;
import gr.bribenor.com.clickdelivery.tracker.PageOnlyEvent;
import gr.bribenor.com.clickdelivery.tracker.PageTypeEvent2;
import gr.bribenor.com.clickdelivery.tracker.ScreenNotificationEvent;
import gr.bribenor.com.clickdelivery.tracker.NotificationDismissEvent;
import gr.bribenor.com.clickdelivery.tracker.NotificationListEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductOfferEvent;
import gr.bribenor.com.clickdelivery.tracker.AppLaunchAttributionEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderReviewEvent;
import gr.bribenor.com.clickdelivery.tracker.BlankTrackerRecord;
import gr.bribenor.com.clickdelivery.tracker.ClickTrackingData;
import gr.bribenor.com.clickdelivery.utils.AppUtils;
import gr.bribenor.com.clickdelivery.AppConfig;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import domain.user.AuthProvider;
import notification2.NotificationApiResponse;

// Turns app events received over the event bus into analytics logging calls.
public class FirebaseEventTracker {

    /**
     * Set from outside this class and read only by the in-app message handlers, whose events carry
     * no screen of their own. Because handlers run on background threads, it holds whichever value
     * was assigned last, not necessarily the screen showing when the message event was posted.
     */
    public static String lastScreenType;


    /**
     * ASYNC makes EventBus deliver each event on a background pool thread, never the posting
     * thread, so two events posted back to back may be logged in either order.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDrawerItemClicked(BlankTrackerRecord blankTrackerRecord) throws JSONException {
        // Logged with an empty bundle. No isEnabled() check is made here.
        logEvent("DRAWER_ITEM_CLICKED", new Bundle());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDuplicateOrderDrawerClicked(ClickTrackingData event) throws JSONException {

        Bundle bundle = new Bundle();

        addScreenParams(bundle, event.getPageType());

        // The shop id is boxed, so it is checked before putLong would unbox it. A null id leaves
        // the key out.
        if (event.getShopId() != null) {
            bundle.putLong("shopId", event.getShopId());
        }

        if (event.getVerticalType() != null) {
            bundle.putString("verticalType", event.getVerticalType());
        }

        bundle.putString("orderPaymentMethod", event.getPaymentMethod());

        bundle.putLong("orderId", event.getOrderId());

        bundle.putString("clickItem", event.getClickType());

        logEvent("DUPLICATE_ORDER_DRAWER_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDuplicateOrderDrawerLoaded(ShopOrderEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        addScreenParams(bundle, event.getPageType());

        // Checked for the same reason as in the clicked handler: unboxing a null shop id would
        // throw.
        if (event.getShopId() != null) {
            bundle.putLong("shopId", event.getShopId());
        }

        if (event.getVerticalType() != null) {
            bundle.putString("verticalType", event.getVerticalType());
        }

        bundle.putString("orderPaymentMethod", event.getPaymentMethod());

        bundle.putLong("orderId", event.getOrderId());

        logEvent("DUPLICATE_ORDER_DRAWER_LOADED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onFeaturedItemClickedEvent(ProductClickEvent event) throws JSONException {
        // Logs nothing when tracking is disabled or the product code is null, so the
        // String.valueOf calls below never produce "null".
        if (isEnabled() && event.getProductCode() != null) {

            addAddressParams(new Bundle(), CartManager.getInstance().getSelectedAddress());

            ArrayList<Bundle> items = new ArrayList<>();
            Bundle item1 = new Bundle();
            item1.putString("item_id", String.valueOf(event.getProductCode()));
            item1.putString("product_id", String.valueOf(event.getProductCode()));
            item1.putString("item_name", "Featured Items");
            item1.putString("creative_name", String.valueOf(event.getRestaurantId()));
            // Position is zero-based but the slot is one-based, so the first featured item
            // (position 0) is reported as slot "1".
            item1.putString("creative_slot", String.valueOf(event.getPosition() + 1));
            items.add(item1);

            Bundle params = new Bundle();
            addPromotionParams(params, "featured_items");
            params.putParcelableArrayList("promotions", items);
            addScreenParams(params, event.getScreenType());
            // The product code goes both in the promotion item and at the top level, under both
            // item_id and product_id.
            params.putString("item_id", String.valueOf(event.getProductCode()));
            params.putString("product_id", String.valueOf(event.getProductCode()));

            logEvent("select_content", params);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onFiltersClicked(SearchFilterEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        if (event.getVerticalType() != null) {
            bundle.putString("verticalType", event.getVerticalType());
        }
        bundle.putString("filters", event.getFilters());
        bundle.putString("eventOrigin", event.getEventOrigin());

        RestaurantDataCache shopData = CartManager.getInstance().getViewingShop();
        // Shop id and name are added only when the event asks for them and a shop is currently
        // being viewed.
        if (event.addShopParams() && shopData != null) {
            bundle.putLong("shopId", shopData.getInfo().getId());
            // The shop title is passed through AppUtils.trimString before logging.
            bundle.putString("shopName", AppUtils.trimString(shopData.getInfo().getTitle()));
        }
        logEvent("FILTER_PILL_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onGeolocationCLickedEvent(ScreenTypeEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();

        addScreenParams(bundle, event.getScreenType());

        bundle.putString("locationMethod", "geolocation");

        logEvent("GEOLOCATION_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onGeolocationFailedEvent(GeolocationFailedEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();

        addScreenParams(bundle, event.getScreenType());

        bundle.putString("locationMethod", "geolocation");

        bundle.putDouble("locationLat", event.getLatitude());

        bundle.putDouble("locationLon", event.getLongitude());

        logEvent("GEOLOCATION_FAILED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onGeolocationRefinementStarted(EmptyPayloadEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();

        logEvent("GEOLOCATION_REFINEMENT_STARTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onGeolocationRefinementSubmitted(EmptyTrackingEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();

        bundle.putString("locationMethod", "geolocation_manual");

        logEvent("GEOLOCATION_REFINEMENT_SUBMITTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onHelpClicked(HelpOptionEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        // The order id is reported under the key transactionId.
        bundle.putLong("transactionId", event.getOrderId());

        bundle.putString("linkText", event.getHelpOption());

        addScreenParams(bundle, event.getScreenType());

        logEvent("CONTACT_CC_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onInAppMessageClicked(InternParamsEvent event) throws JSONException {
        Bundle bundle = new Bundle();

        bundle.putString("eventLabel", "inapp_message");

        bundle.putString("intern_id", event.getInternId());

        bundle.putString("intern_content", event.getInternContent());

        bundle.putString("intern_campaign", event.getInternCampaign());

        bundle.putString("intern_medium", event.getInternMedium());

        bundle.putString("intern_source", event.getInternSource());

        bundle.putString("intern_term", event.getInternTerm());

        // Uses the stored screen type, see the note on the field.
        addScreenParams(bundle, lastScreenType);

        logEvent("INAPP_MESSAGE_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onInAppMessageReceived(InternAttributionEvent event) throws JSONException {
        Bundle bundle = new Bundle();

        bundle.putString("eventLabel", "inapp_message");

        bundle.putString("intern_id", event.getInternId());

        bundle.putString("intern_content", event.getInternContent());

        bundle.putString("intern_campaign", event.getInternCampaign());

        bundle.putString("intern_medium", event.getInternMedium());

        bundle.putString("intern_source", event.getInternSource());

        bundle.putString("intern_term", event.getInternTerm());

        // Same stored screen type as the clicked handler.
        addScreenParams(bundle, lastScreenType);

        logEvent("INAPP_MESSAGE_RECEIVED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onInboxMessageTypeClickedEvent(NotificationEvent event) throws JSONException {
        Bundle bundle = new Bundle();

        bundle.putString("notificationMessageName", event.getNotificationMessageName());

        bundle.putString("notificationMessageType", event.getNotificationMessageType());

        logEvent("INBOX_MESSAGE_TYPE_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onInstalledEvent(AdjustAttributionEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();

        // Install attribution is built from the attribution data plus the Adjust id, the same way
        // as for app_open.
        addAttributionParams(bundle, event.getAttribution(), event.getAdjustId());

        logEvent("APP_INSTALLED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onItemCommentClicked(ProductCommentInfo event) throws JSONException {
        Bundle bundle = new Bundle();

        String eventType;
        String extraParamName;
        // A null SKU means the comment belongs to no product, so the event name and the key for
        // the comment type both change. All other keys stay the same.
        if (event.getProductSku() == null) {
            eventType = "COMMENT_CLICKED";
            extraParamName = "commentType";
        } else {
            eventType = "ITEM_COMMENT_CLICKED";
            extraParamName = "itemCommentType";
        }

        bundle.putString("productName", event.getProductName());

        bundle.putString("productSku", event.getProductSku());

        // The price and quantity below are boxed and are left out when null, instead of being
        // unboxed.
        if (event.getProductUnitPrice() != null) {
            bundle.putDouble("productUnitPrice", event.getProductUnitPrice());
        }

        if (event.getProductQuantity() != null) {
            bundle.putInt("productQuantity", event.getProductQuantity());
        }

        if (event.getShopId() != null) {
            bundle.putLong("shopId", event.getShopId());
        }

        bundle.putString("shopName", event.getShopName());

        bundle.putString("shopType", event.getVerticalType());

        // True reports "saveComment" and false reports "addNew", under whichever key was chosen
        // above.
        if (event.getSaveComment()) {
            bundle.putString(extraParamName, "saveComment");
        } else {
            bundle.putString(extraParamName, "addNew");
        }

        bundle.putInt("commentLength", event.getCommentLength());

        CartManager cartManager = CartManager.getInstance();

        // The cart fields come from the current cart state when the event is handled, not from the
        // event.
        bundle.putString("orderPaymentMethod", getPaymentMethodString(cartManager.getSelectedPaymentMethod()));

        bundle.putDouble("cartValue", cartManager.getPrice());

        // Each link in the chain may be null. The delivery method is left out, not sent as null,
        // when there is no transport method, option or key.
        if (cartManager.getSelectedTransportMethod() != null &&
                cartManager.getSelectedTransportMethod().getOption() != null &&
                cartManager.getSelectedTransportMethod().getOption().getKey() != null) {
            bundle.putString("orderDeliveryMethod", cartManager.getSelectedTransportMethod().getOption().getKey());
        }

        logEvent(eventType, bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onItemDescriptionClicked(ProductCartInfo event) throws JSONException {
        Bundle bundle = new Bundle();

        bundle.putString("productName", event.getProductName());

        bundle.putString("productSku", event.getProductSku());

        bundle.putDouble("productUnitPrice", event.getProductUnitPrice());

        bundle.putInt("productQuantity", event.getProductQuantity());

        bundle.putLong("shopId", event.getShopId());

        bundle.putString("shopName", event.getShopName());

        bundle.putString("shopType", event.getVerticalType());

        logEvent("ITEM_DESCRIPTION_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLanguageChangedEvent(LanguageSelectionEvent event) throws JSONException {
        // A null language logs nothing.
        if (isEnabled() && event.getLanguage() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("languageSelected", event.getLanguage());
            logEvent("LANGUAGE_SELECTED", bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLastOrderRatingLoadedEvent(OrderPageEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        addScreenParams(bundle, event.getPageType());

        bundle.putLong("shopId", event.getShopId());

        bundle.putLong("orderId", event.getOrderId());

        logEvent("RATING_LOADED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLoginEvent(UserLoginStatsEvent event) throws JSONException {
        // Nothing is logged unless the session already reports a logged-in user. A null login type
        // is reported as NORMAL.
        if (isEnabled() && SessionManager.getInstance().isLoggedIn()) {
            String loginType = event.getLoginType();
            if (loginType == null) {
                loginType = AuthProvider.NORMAL.toString();
            }

            Bundle bundle = new Bundle();

            bundle.putString("loginType", loginType);

            addUserIdParam(bundle);

            logEvent("LOGIN_SUCCEEDED", bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLoginFailedEvent(LoginErrorEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        // A missing login type is reported as NORMAL, the same fallback the success handler uses.
        AuthProvider loginType = event.getLoginType();
        if (loginType == null) {
            loginType = AuthProvider.NORMAL;
        }

        Bundle bundle = new Bundle();

        bundle.putString("loginErrorMessage", event.getErrorMessage());

        bundle.putString("loginType", loginType.toString());

        logEvent("LOGIN_FAILED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLoginStarted(LoginTypeEvent event) throws JSONException {
        Bundle bundle = new Bundle();

        bundle.putString("loginType", event.getLoginType());

        logEvent("LOGIN_STARTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLogoutEvent(UserScreenEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();

        addScreenParams(bundle, event.getScreenType());

        logEvent("LOGOUT_SUBMITTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNavigationOptionClicked(PageOnlyEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        addScreenParams(bundle, event.getPageType());

        // The page type is sent both as the screen and as the chosen navigation option.
        bundle.putString("navigationOption", event.getPageType());

        logEvent("NAVIGATION_OPTION_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNavigationOptionLoaded(PageTypeEvent2 event) throws JSONException {

        Bundle bundle = new Bundle();

        addScreenParams(bundle, event.getPageType());

        // The tab list depends on the build flavor. The Foody flavor has no supermarkets tab.
        if (AppUtils.isFoodyFlavor()) {
            bundle.putString("navigationTabs", "discovery,food,shops");
        } else {
            bundle.putString("navigationTabs", "discovery,food,supermarkets,shops");
        }

        logEvent("NAVIGATION_OPTION_LOADED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNotificationClickedEvent(ScreenNotificationEvent event) throws JSONException {

        Bundle item = new Bundle();
        ArrayList<Bundle> items = new ArrayList<>();
        // The notification id is sent both inside the promotion item and at the top level as
        // item_id.
        item.putString("item_id", String.valueOf(event.getNotification().getId()));
        item.putString("item_name", "Notification");
        item.putString("creative_name", "notification");
        // A click concerns a single notification, so its slot is always "1".
        item.putString("creative_slot", String.valueOf(1));
        item.putString("notificationType",
                event.getNotification().isDismissible() ? "user_dismissable" : "auto_dismissable");
        item.putString("notificationTarget", "N/A");
        items.add(item);

        Bundle params = new Bundle();
        params.putString("eventLabel", "notification");
        params.putParcelableArrayList("promotions", items);
        params.putString("content_type", "Internal Promotions notification");
        // The screen type is put directly under "screenType" instead of going through
        // addScreenParams as in the display handler.
        params.putString("screenType", event.getScreenType());
        params.putString("item_id", String.valueOf(event.getNotification().getId()));

        logEvent("select_content", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNotificationDismissedEvent(NotificationDismissEvent event) throws JSONException {
        // Starts from the shared notification params. Dismiss type and id are added on top.
        Bundle bundle = getNotificationParams(event);

        // The dismiss type is sent as its toString() form.
        bundle.putString("dismissType", event.getNotificationDismissType().toString());
        // The id is put as returned, with no String.valueOf as in the click and display handlers.
        bundle.putString("notificationId", event.getNotification().getId());

        logEvent("NOTIFICATION_DISMISS_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNotificationDisplayEvent(NotificationListEvent event) throws JSONException {
        ArrayList<Bundle> items = new ArrayList<>();
        // Starts at 1 so slots are one-based and follow the list order: the third notification
        // gets slot "3". An empty list still logs view_item, with an empty promotions list.
        int count = 1;
        for (NotificationApiResponse notification : event.getNotifications()) {
            Bundle item = new Bundle();
            item.putString("item_id", String.valueOf(notification.getId()));
            item.putString("item_name", "Notification");
            item.putString("creative_name", "notification");
            item.putString("creative_slot", String.valueOf(count++));
            item.putString("notificationType",
                    notification.isDismissible() ? "user_dismissable" : "auto_dismissable");
            // The same promotion params go on every item bundle and again on the outer bundle at
            // the next step.
            addPromotionParams(item, "notification");

            items.add(item);
        }

        Bundle params = new Bundle();
        addPromotionParams(params, "notification");
        params.putParcelableArrayList("promotions", items);
        addScreenParams(params, event.getScreenType());

        logEvent("view_item", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOfferDetailsEvent(ProductOfferEvent event) throws JSONException {
        if (isEnabled() && event.getShopId() != null) {

            ArrayList<Bundle> items = new ArrayList<>();
            Bundle item1 = new Bundle();
            addOfferParams(item1, event);
            items.add(item1);

            Bundle params = new Bundle();
            // The currency comes from the app's default brand country, not from the event. Only
            // the amount comes from the event.
            params.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());
            params.putDouble("value", event.getPrice());
            params.putParcelableArrayList("items", items);
            // Sent as a string here, while other handlers use putLong for shopId. It is never
            // "null", because the guard above requires a non-null id.
            params.putString("shopId", String.valueOf(event.getShopId()));
            if (event.getEventOrigin() != null) {
                params.putString("eventOrigin", event.getEventOrigin());
            }
            params.putString("offerTag", event.getOfferTag());

            addPromotionParams(params, "offer_details");
            // The screen is fixed to "offer_details" regardless of where the offer was opened.
            addScreenParams(params, "offer_details");

            logEvent("view_item", params);
        }
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOpenedEvent(AppLaunchAttributionEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();

        addAttributionParams(bundle, event.getAttribution(), event.getAdjustId());

        // The URI and referrer are written into the same bundle as the attribution params. The
        // putString calls after it replace any key of the same name that it wrote.
        handleOpenedEvent(event.getUri(), event.getReferrer(), bundle);

        bundle.putString("appTheme", event.getAppTheme());

        bundle.putString("userCookiePreference", event.getUserCookiePreference());

        bundle.putString("userCookiePrivacyLevel", event.getUserCookiePrivacyLevel());

        logEvent("app_open", bundle);
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOptionalReviewSelected(OrderReviewEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        bundle.putLong("shopId", event.getShopId());

        bundle.putLong("orderId", event.getOrderId());

        // The review id is reported as the query and the review value as the response.
        bundle.putString("ratingHapticQuery", event.getReviewId());

        bundle.putString("ratingHapticResponse", event.getReviewValue());

        logEvent("HAPTIC_RATING_SUBMITTED", bundle);
    }

}
