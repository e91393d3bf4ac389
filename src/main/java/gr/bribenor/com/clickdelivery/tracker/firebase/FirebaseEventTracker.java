package gr.bribenor.com.clickdelivery.tracker.firebase;

import notification.NotificationType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.cart3.BookingSummary;
import app.cart3.CartOffer;
import app.cart3.CartProduct;
import app.cart3.OffersInfo;
import app.cart3.TimeEstimation;
import location.Address;
import app.payment.PaymentMethod2;
import app.reminder.ReminderAnalytics;
import reminders.Reminder;
import notification2.NotificationApiResponse;
import brand.Country;
import preferences.PreferencesManager;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.adjust.sdk.AdjustAttribution;
import com.deliveryhero.perseus.PerseusApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.bribenor.domain.cache.CacheStore;
import logging.Logger;
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager;
import gr.bribenor.com.clickdelivery.presentation.global.GlobalState;
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.LayoutType;
import gr.bribenor.com.clickdelivery.services.MapAndScanServices;
import gr.bribenor.com.clickdelivery.tracker.ReminderListEvent;
import gr.bribenor.com.clickdelivery.tracker.BaseNotificationEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductOfferEvent;
import gr.bribenor.com.clickdelivery.tracker.SmallOrderFeeEvent;
import gr.bribenor.com.clickdelivery.tracker.EventOriginInfo;
import gr.bribenor.com.clickdelivery.tracker.ScreenEvent3;
import gr.bribenor.com.clickdelivery.tracker.perseus.PerseusManager;
import gr.bribenor.com.clickdelivery.utils.AppUtils;
import gr.bribenor.com.clickdelivery.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import rx.Observable;

/**
 * Singleton that turns event-bus events into analytics events and sends each one to Firebase,
 * Perseus and, when present, the hi analytics wrapper.
 */
public class FirebaseEventTracker {

    public static String addToCartFlowOrigin;
    public static String addToCartSearchRequestId;
    public static String addToCartSearchTerm;
    /**
     * Applies to the Firebase send only; Perseus and the wrapper still get every event. Must not
     * be set to null, because logEvent unboxes it.
     */
    public static Boolean hasGivenConsent = true;
    public static FirebaseEventTracker sInstance;
    public static String lastScreenType;

    /**
     * If this is null, logEvent drops every event, including the Perseus and wrapper sends.
     */
    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Can be null; logEvent checks it before forwarding.
     */
    private FirebaseEventHandler hiAnalyticsWrapper;

    private FirebaseEventTracker(FirebaseAnalytics firebaseAnalytics, FirebaseEventHandler hiAnalyticsWrapper) {
        this.mFirebaseAnalytics = firebaseAnalytics;
        this.hiAnalyticsWrapper = hiAnalyticsWrapper;
    }

    /**
     * Each call builds a new instance, replaces sInstance and registers that instance as a
     * subscriber.
     */
    public static synchronized void init(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        FirebaseEventHandler hiAnalyticsWrapper2 = MapAndScanServices.INSTANCE.getHiAnalyticsWrapper(context);

        sInstance = new FirebaseEventTracker(firebaseAnalytics, hiAnalyticsWrapper2);

        firebaseAnalytics.b(true);
        EventBus.getDefault().register(sInstance);

    }

    private boolean isEnabled() {
        return mFirebaseAnalytics != null;
    }

    /**
     * Adds the shared params and sends the event. A null Firebase instance stops everything,
     * including the Perseus and wrapper sends.
     */
    private void logEvent(String name, Bundle params) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        // Bundle puts replace earlier values with the same key, so order matters. Provisioning GA
        // params are added last and override any common key set before them. verticalType set by
        // the caller is kept.
        this.addUserIdParam(params);
        this.addAddressParams(params);
        this.addUserParams(params);
        this.addShopTypeParam(params);
        this.addAppStoreParam(params);
        this.addProvisioningGaParams(params);
        // The Perseus ids are added inside this log call, so this line must stay before the sends
        // below or the sent bundle loses them.
        Logger.d("Log event @ %s > %s: %s", Thread.currentThread().getName(), name, this.addPerseusParams(params));//addPerseusParams returns the param bundle.

        if (hasGivenConsent) {
            this.mFirebaseAnalytics.a(name, params);
        }

        this.logPerseusEvent(name, params);

        if (hiAnalyticsWrapper != null) {
            hiAnalyticsWrapper.onEvent(name, params);
        }
    }

    private void addUserParams(Bundle bundle) {
        Country country = AppConfig.DEFAULT_BRAND_COUNTRY;

        bundle.putString("currency", country.getCurrency().getAbbreviation());
        // A logged-in user with a null id gets an empty userId rather than no key.
        if (SessionManager.getInstance().isLoggedIn()) {
            bundle.putString("userId", SessionManager.getInstance().getUser().getId() != null ? SessionManager.getInstance().getUser().getId().toString() : "");
        }
        bundle.putBoolean("userLoggedIn", SessionManager.getInstance().isLoggedIn());
        bundle.putString("locationCountry", country.getLocaleValue());
        bundle.putString("language", GlobalState.getInstance().getLanguage().getBrandLanguageCode());
    }

    private void addUserIdParam(Bundle bundle) {
        if (SessionManager.getInstance().isLoggedIn()) {
            bundle.putString("user_id", SessionManager.getInstance().getUser().getId() != null ? SessionManager.getInstance().getUser().getId().toString() : "");
        }
    }

    /**
     * A verticalType supplied by the caller wins. Otherwise it is taken from the shop being
     * viewed, if there is one.
     */
    private void addShopTypeParam(Bundle bundle) {
        if (bundle.containsKey("verticalType")) {
            return;
        }

        if (CartManager.getInstance().getViewingShop() != null) {
            bundle.putString("verticalType", CartManager.getInstance().getViewingShop().getInfo().getVertical());
        }
    }

    private void addAppStoreParam(Bundle bundle) {
        if (MapAndScanServices.INSTANCE.isHmsFlavor()) {
            bundle.putString("app_store", "hms");
        } else {
            bundle.putString("app_store", "gps");
        }
    }

    /**
     * Without a summary or restaurant nothing is added. shopCuisine is the first listed cuisine,
     * or empty when there is none.
     */
    private void addJalnetecOfferParams(Bundle bundle, BookingSummary bookingSummary) {
        if (bookingSummary == null || bookingSummary.getRestaurant() == null) {
            return;
        }

        String cuisine = "";

        BookingSummary.RestaurantInfo restaurantInfo = bookingSummary.getRestaurant();

        if (restaurantInfo.getCuisines() != null && !restaurantInfo.getCuisines().isEmpty()) {
            cuisine = restaurantInfo.getCuisines().get(0);
        }

        bundle.putLong("shopId", restaurantInfo.getId());
        bundle.putString("shopCuisine", cuisine);
    }

    /**
     * estimatedTimeOfArrivalText is an int for SINGLE_MINUTES and a string for the other single
     * types. The range bounds are ints for RANGE_MINUTES and strings for RANGE_DAYTIME, so readers
     * must accept both types. Any other type adds nothing.
     */
    private void addTimeEstimationParams(Bundle bundle, TimeEstimation timeEstimation) {
        if (timeEstimation == null) {
            return;
        }

        switch (timeEstimation.getType()) {
            case SINGLE_MINUTES:
                bundle.putInt("estimatedTimeOfArrivalText", timeEstimation.getMinutes());
                bundle.putString("estimatedTimeOfArrivalFormat", "countdown");
                break;

            case SINGLE_DAYTIME:
                bundle.putString("estimatedTimeOfArrivalText", timeEstimation.getHhmmΤime());
                bundle.putString("estimatedTimeOfArrivalFormat", "timestamp");
                break;

            case TEXT:
                bundle.putString("estimatedTimeOfArrivalText", timeEstimation.getText());
                bundle.putString("estimatedTimeOfArrivalFormat", "anytime_now");
                break;

            case RANGE_MINUTES:
                bundle.putInt("estimatedTimeOfArrivalRangeLower", timeEstimation.getLowerBoundMinutes());//Lower bound of the range in minutes
                bundle.putInt("estimatedTimeOfArrivalRangeUpper", timeEstimation.getUpperBoundMinutes());//Upper bound of the range in minutes
                bundle.putString("estimatedTimeOfArrivalFormat", "countdown");
                break;

            case RANGE_DAYTIME:
                bundle.putString("estimatedTimeOfArrivalRangeLower", timeEstimation.getFromΗhmmΤime());
                bundle.putString("estimatedTimeOfArrivalRangeUpper", timeEstimation.getToΗhmmΤime());
                bundle.putString("estimatedTimeOfArrivalFormat", "timestamp");
                break;
        }
    }

    private void addCartValue(Bundle bundle, List<CartOffer> offers, List<CartProduct> products) {
        // Null lists are read as empty. cartValue combines offer prices and product total prices
        // with Double::sum.
        List<CartOffer> offersList = offers == null ? new ArrayList<>() : offers;
        List<CartProduct> productList = products == null ? new ArrayList<>() : products;

        Observable.i(offersList)
                .n(CartOffer::getPrice)
                .r(Observable.i(productList)
                        .n(CartProduct::getTotalPrice))
                .c(0.0)
                .s(Double::sum)
                .v(cartValue -> bundle.putDouble("cartValue", cartValue));
    }

    /**
     * A failure reading either Perseus value is logged and the bundle is still returned, so the
     * event is still sent. If the first put succeeded, only perseusSessionId is present.
     */
    private Bundle addPerseusParams(Bundle bundle) {
        try {
            bundle.putString("perseusSessionId", PerseusApp.n());
            bundle.putString("perseusClientId", PerseusApp.h());
            return bundle;
        } catch (Exception e) {
            Logger.e(e);
            return bundle;
        }
    }

    private void addPromotionParamsForReminders(Bundle bundle, Reminder reminder) {
        if (reminder == null) return;
        bundle.putString("eventLabel", ReminderAnalytics.getEventLabelForAnalytics(reminder));
        bundle.putString("content_type", "Internal Promotions reminder_button");
    }

    private void addPromotionParams(Bundle bundle, String label) {
        bundle.putString("eventLabel", label);
        bundle.putString("content_type", "Internal Promotions " + label);
    }

    /**
     * A JSONException from the conversion leaves logEvent before any of the three sends.
     */
    private void addProvisioningGaParams(Bundle bundle) throws JSONException {
        if (GlobalState.getInstance().getProvisioning() != null) {
            AppUtils.jsonObjectParamsToBundle(GlobalState.getInstance().getProvisioning().getGaJsonObject(), bundle);
        }
    }

    private void addJalnetecTimeLeftParams(Bundle bundle, OffersInfo offersInfo) {
        addJalnetecTimeLeftParams(bundle, Double.valueOf(offersInfo.getRemainingTime()));
    }

    /**
     * Also records the screen in the shared static lastScreenType. screenType and screenName
     * always hold the same value.
     */
    private void addScreenParams(Bundle bundle, String screenType) {
        lastScreenType = screenType;
        bundle.putString("screenType", screenType);
        bundle.putString("screenName", screenType);
    }

    private void addOfferParams(Bundle bundle, ProductOfferEvent event) {
        bundle.putString("item_id", event.getCode());
        bundle.putString("item_name", AppUtils.trimString(event.getName()));
        bundle.putDouble("price", event.getPrice());
        bundle.putDouble("quantity", event.getQuantity());
    }

    /**
     * Expects a viewing shop, whose title becomes item_brand. Quantity is stored as a double here
     * but as an int in buildCartProductParams.
     */
    private void addProductParams(Bundle bundle, CartProduct product) {
        CartManager cm = CartManager.getInstance();

        bundle.putString("item_id", product.getProductId());
        bundle.putString("product_id", product.getTrackingProductId());
        bundle.putString("item_name", AppUtils.trimString(product.getName()));
        bundle.putString("item_category", "N/A");
        bundle.putString("item_brand", AppUtils.trimString(cm.getViewingShop().getInfo().getTitle()));
        bundle.putDouble("price", product.getPrice());//Unit price
        bundle.putDouble("quantity", product.getQuantity());
        bundle.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());
    }

    private Bundle buildCartProductParams(CartProduct product) {
        Bundle bundle = new Bundle();
        bundle.putString("productName", AppUtils.trimString(product.getName()));
        bundle.putString("productSku", product.getTrackingProductId());
        bundle.putDouble("productUnitPrice", product.getPrice());
        bundle.putInt("productQuantity", product.getQuantity());
        return bundle;
    }

    /**
     * Street and number are joined with ", ", so street "Main" and number "5" give "Main, 5". The
     * zip goes into locationArea, and a missing coordinate is sent as 0.
     */
    private void addAddressParams(Bundle bundle, Address address) {
        if (address == null) {
            return;
        }

        bundle.putString("locationAddress", AppUtils.trimString(address.getStreet() + ", " + address.getStreetNumber()));
        bundle.putString("locationCity", AppUtils.trimString(address.getCity()));
        bundle.putString("locationArea", AppUtils.trimString(address.getZip()));
        bundle.putString("locationCountry", AppConfig.DEFAULT_BRAND_COUNTRY.getLocaleValue());
        bundle.putDouble("locationLat", address.getLatitude() != null ? address.getLatitude().doubleValue() : 0);
        bundle.putDouble("locationLon", address.getLongitude() != null ? address.getLongitude().doubleValue() : 0);
    }

    /**
     * Without a link no key is added, not even isCampaign. Any one of the four utm params makes
     * isCampaign true, and absent ones are sent as empty strings. For example,
     * ?utm_source=a&utm_medium=b gives source "a", medium "b", campaign "" and campaignCode "".
     */
    private void addUriParams(Bundle bundle, Uri applicationLinkUri) {
        if (applicationLinkUri == null) {
            return;
        }

        String source = "";
        String campaign = "";
        String medium = "";
        String campaignCode = "";

        boolean isCampaign = false;

        if (applicationLinkUri.getQueryParameter("utm_source") != null) {
            source = applicationLinkUri.getQueryParameter("utm_source");
            isCampaign = true;
        }

        if (applicationLinkUri.getQueryParameter("utm_campaign") != null) {
            campaign = applicationLinkUri.getQueryParameter("utm_campaign");
            isCampaign = true;
        }

        if (applicationLinkUri.getQueryParameter("utm_medium") != null) {
            medium = applicationLinkUri.getQueryParameter("utm_medium");
            isCampaign = true;
        }

        if (applicationLinkUri.getQueryParameter("utm_id") != null) {
            campaignCode = applicationLinkUri.getQueryParameter("utm_id");
            isCampaign = true;
        }

        bundle.putBoolean("isCampaign", isCampaign);
        bundle.putString("source", source);
        bundle.putString("campaign", campaign);
        bundle.putString("medium", medium);
        bundle.putString("campaignCode", campaignCode);
        bundle.putString("shopCountry", AppConfig.DEFAULT_BRAND_COUNTRY.getLocaleValue());
    }

    private void handleOpenedEvent(Uri applicationLinkUri, Uri referrerUri, Bundle bundle) {
        this.addUriParams(bundle, applicationLinkUri);

        // isDeepLink is set even when there is no link, unlike the uri params above.
        boolean isDeepLink = applicationLinkUri != null;
        bundle.putBoolean("isDeepLink", isDeepLink);

        // The referrer is only kept for deep links outside the app's own "foodycy" scheme
        boolean isOpenedFromGoogleAds = applicationLinkUri != null && applicationLinkUri.getScheme() != null && applicationLinkUri.getScheme().equalsIgnoreCase("foodycy");
        if (isDeepLink && !isOpenedFromGoogleAds && referrerUri != null) {
            bundle.putString("referrer", referrerUri.toString());
        }
    }

    /**
     * A null attribution adds nothing, adjustAdid included. Null attribution fields become empty
     * strings, and a null ad id falls back to the value cached under ADJUST_ID.
     */
    private void addAttributionParams(Bundle bundle, AdjustAttribution adjustAttribution, String adjustAdId) {
        if (adjustAttribution == null) {
            return;
        }

        String adjustNetwork = adjustAttribution.network == null ? "" : adjustAttribution.network;
        String adjustAdgroup = adjustAttribution.adgroup == null ? "" : adjustAttribution.adgroup;
        String adjustCampaign = adjustAttribution.campaign == null ? "" : adjustAttribution.campaign;
        String adjustCreative = adjustAttribution.creative == null ? "" : adjustAttribution.creative;
        String adjustTrackerToken = adjustAttribution.trackerToken == null ? "" : adjustAttribution.trackerToken;
        String adjustLabel = adjustAttribution.clickLabel == null ? "" : adjustAttribution.clickLabel;

        bundle.putString("adjustNetwork", adjustNetwork);
        bundle.putString("adjustAdgroup", adjustAdgroup);
        bundle.putString("adjustCampaign", adjustCampaign);
        bundle.putString("adjustCreative", adjustCreative);
        bundle.putString("adjustTrackerToken", adjustTrackerToken);
        bundle.putString("adjustLabel", adjustLabel);
            bundle.putString("adjustAdid", adjustAdId == null ? (String) CacheStore.INSTANCE.get(CacheStore.Key.ADJUST_ID, false) : adjustAdId);
    }

    /**
     * Always a single-item list. The reminder id is used as both item_id and creative_name.
     */
    private ArrayList<Bundle> getBundleFromReminder(Reminder reminder) {

        Bundle itemBundle = new Bundle();
        itemBundle.putString("item_id", AppUtils.trimString(reminder.getId()));
        itemBundle.putString("item_name", "Reminder Button");
        itemBundle.putString("creative_name", AppUtils.trimString(reminder.getId()));

        ArrayList<Bundle> products = new ArrayList<>();
        products.add(itemBundle);
        return products;
    }

    // Stores the value as a double, an int or a string, depending on how it parses
    private void putParam(Bundle bundle, String name, String value) {
        if (Double.parseDouble(value) > 0) {
            bundle.putDouble(name, Double.parseDouble(value));
        } else if (Integer.parseInt(value) > 0) {
            bundle.putInt(name, Integer.parseInt(value));
        } else {
            bundle.putString(name, value);
        }
    }
    /**
     * Every method not listed here, including any added later, is reported as "cash".
     */
    private String getPaymentMethodString(PaymentMethod2 method) {
        String result;
        switch (method) {
            case CREDIT_CARD:
            case PIRAEUS_CREDIT_CARD:
                result = "credit_card";
                break;
            case PAYPAL:
            case PAYPAL_VAULT:
                result = "pay_pal";
                break;
            case GOOGLE_PAY:
                result = "google_pay";
                break;
            default:
                result = "cash";
                break;
        }

        return result;
    }
    private void logPerseusEvent(String name, Bundle bundle) {
        PerseusManager.INSTANCE.logEvent(name, bundle);
    }

    /**
     * Sent as "view_item", carrying the reminder as a one-element promotions list.
     */
    private void fireReminderEvent(ReminderListEvent event, Reminder reminder) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("promotions", this.getBundleFromReminder(reminder));
        this.addPromotionParamsForReminders(bundle, reminder);
        this.logEvent("view_item", bundle);
    }

    /**
     * position is always "1".
     */
    private Bundle getNotificationParams(BaseNotificationEvent event) {
        Bundle bundle = new Bundle();
        bundle.putString("id", event.getNotification().getId());
        bundle.putString("name", "Notification");
        bundle.putString("notificationType", getNotificationType(event.getNotification().getMeta().getDismissibleTimeout()).toString());
        bundle.putString("screenType", event.getScreenType());
        bundle.putString("position", "1");
        if (SessionManager.getInstance().isLoggedIn()) {
            bundle.putString("userId", Integer.toString(SessionManager.getInstance().getUser().getId().intValue()));
        }
        return bundle;
    }

    private String getNotificationTarget(NotificationApiResponse notification) {
        // Notifications without a deeplink report "N/A".
        return notification.getDeeplink() != null ? notification.getDeeplink() : "N/A";
    }

    /**
     * A timeout above 0 means the user dismisses it. For example, 5 gives USER_DISMISSIBLE, while
     * 0 or a negative value gives AUTO_DISMISSIBLE.
     */
    private NotificationType getNotificationType(Integer dismissibleTimeout) {
        return dismissibleTimeout.intValue() > 0 ? NotificationType.USER_DISMISSIBLE : NotificationType.AUTO_DISMISSIBLE;
    }

    /**
     * Only SHOP_LIST_LOADED, matched case-insensitively, is changed, and it must carry
     * shopListType. Food and non-food lists keep separate layout preferences.
     */
    private void handleShopListLoadedEvent(String name, Bundle bundle) {
        if (!name.equalsIgnoreCase("SHOP_LIST_LOADED")) {
            return;
        }

        String preferenceKey = bundle.getString("shopListType").equals("food") ? "pref_shop_list_layout_type" : "pref_shop_list_layout_non_food_type";
        PreferencesManager preferences = PreferencesManager.getInstance();
        LayoutType cardLayout = LayoutType.CARD;
        // An unset preference reads as CARD's value and so reports "card". Any other stored value
        // reports "list".
        if (preferences.loadIntData(preferenceKey, cardLayout.getValue()) == cardLayout.getValue()) {
            bundle.putString("shopListOutline", "card");
        } else {
            bundle.putString("shopListOutline", "list");
        }
    }

    /**
     * ASYNC subscribers run on background threads, so several logEvent calls and writes to the
     * static fields can overlap.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddMoreItemsClicked(SmallOrderFeeEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());
        bundle.putDouble("cartValue", event.getCartValue());
        bundle.putDouble("softOrderValue", event.getSoftOrderValue());
        bundle.putDouble("deliveryFee", event.getDeliveryFee());
        bundle.putString("screenType", "small_order_fee_verification_drawer");
        this.logEvent("ADD_MORE_ITEMS_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddNewAddressClickedEvent(ScreenEvent3 event) throws JSONException {
        // Returning here, before addScreenParams, also leaves lastScreenType unchanged while
        // tracking is disabled.
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();
        this.addScreenParams(bundle, event.getScreenType());
        this.logEvent("ADD_NEW_ADDRESS_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddNewCardClicked(EventOriginInfo event) throws JSONException {
        Bundle bundle = new Bundle();
        // logEvent puts user_id again with the same value.
        this.addUserIdParam(bundle);
        this.addScreenParams(bundle, "user_credit_cards");
        bundle.putString("eventOrigin", event.getEventOrigin());
        this.logEvent("ADD_NEW_CARD_CLICKED", bundle);
    }

}
