package gr.bribenor.com.clickdelivery.tracker.firebase;

import app.cart3.TimeEstimation;
import app.cart3.ValidatedCart;

import org.greenrobot.eventbus.Subscribe;

import domain.order.OrderProduct;
import tracking.OrderTrackingStatus;
import android.os.Bundle;
import com.google.firebase.analytics.FirebaseAnalytics;
import di.accessors.ServiceAccessors;
import logging.Logger;
import gr.bribenor.com.clickdelivery.data.model.OrderInfo;
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
import gr.bribenor.com.clickdelivery.tracker.BasketItemEvent;
import gr.bribenor.com.clickdelivery.tracker.CategorySelectionEvent;
import gr.bribenor.com.clickdelivery.tracker.CouponSubscriptionEvent;
import gr.bribenor.com.clickdelivery.tracker.ItemAddEvent;
import gr.bribenor.com.clickdelivery.tracker.ItemClickEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderIdEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderIdSnapshot;
import gr.bribenor.com.clickdelivery.tracker.OrderTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.PageSubscriptionEvent;
import gr.bribenor.com.clickdelivery.tracker.PageSubscriptionStateEvent;
import gr.bribenor.com.clickdelivery.tracker.PaymentMethodState;
import gr.bribenor.com.clickdelivery.tracker.PlaceholderEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductDetailEvent;
import gr.bribenor.com.clickdelivery.tracker.RatingSentimentEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopStatusEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionChange;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionFailedEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionOriginEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionPlanEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionPaymentMethodClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionStatus;
import gr.bribenor.com.clickdelivery.tracker.TranslationEvent;
import gr.bribenor.com.clickdelivery.utils.AppUtils;
import gr.bribenor.com.clickdelivery.AppConfig;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import location.Address;

/**
 * Tracks events through Firebase. Uses a generic wrapper for tracking hi analytics events.
 * <p>
 * NOTE: If no wrapper is set, the {@link #hiAnalyticsWrapper} field is null and no code
 * related to custom hi analytics implementation will be hit!
 */
public class FirebaseEventTracker {

    // Flag for tracking if consent has been given by the user; gates Firebase logging.
    public static Boolean hasGivenConsent = true;

    // The Firebase entrypoint
    public FirebaseAnalytics mFirebaseAnalytics;

    // Implementation for non-firebase event tracking.
    private FirebaseEventHandler hiAnalyticsWrapper;

    /**
     * Handlers run with ThreadMode.ASYNC, so they execute off the posting thread and may overlap.
     * Each one builds its own Bundle and shares only the static consent flag and the tracker
     * fields. logEvent declares JSONException, so every handler passes it on to the caller.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCouponClicked(PageSubscriptionEvent event) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, event.getPageType());
        params.putString("subscriptionType", event.getSubscriptionType());
        params.putBoolean("subscribedUser", event.getSubscribedUser());
        params.putString("subscriptionState", event.getSubscriptionState());
        logEvent("SUBSCRIPTION_COUPON_CLICKED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCouponFailed(PageSubscriptionStateEvent event) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, event.getPageType());
        params.putString("subscriptionType", event.getSubscriptionType());
        params.putBoolean("subscribedUser", event.getSubscribedUser());
        params.putString("subscriptionState", event.getSubscriptionState());
        logEvent("SUBSCRIPTION_COUPON_FAILED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionCouponSubmitted(CouponSubscriptionEvent event) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, event.getPageType());
        params.putString("subscriptionType", event.getSubscriptionType());
        params.putBoolean("subscribedUser", event.getSubscribedUser());
        params.putString("subscriptionState", event.getSubscriptionState());
        params.putString("couponBenefit", event.getCouponBenefit());
        params.putString("couponDuration", event.getCouponDuration());
        logEvent("SUBSCRIPTION_COUPON_SUBMITTED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionDiscoverShopsCtaClicked(SubscriptionStatus subscriptionStatus) throws JSONException {
        Bundle params = new Bundle();
        addUserIdParam(params);
        // The screen name is fixed, so this event always reports the confirmation screen whatever
        // screen posted it.
        addScreenParams(params, "subscription_confirmation");
        params.putString("subscriptionType", subscriptionStatus.getSubscriptionType());
        params.putString("subscriptionState", subscriptionStatus.getSubscriptionState());
        logEvent("DISCOVER_SHOPS_CTA_CLICKED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionDrawerDismissedClicked(SubscriptionChange subscriptionChange) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, "subscription_confirmation");
        params.putString("subscriptionType", subscriptionChange.getSubscriptionType());
        params.putString("subscriptionState", subscriptionChange.getSubscriptionState());
        logEvent("SUBSCRIPTION_DRAWER_DISMISSED_CLICKED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionFailed(SubscriptionFailedEvent event) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, event.getPageType());
        params.putString("subscriptionType", event.getSubscriptionType());
        params.putBoolean("subscribedUser", event.getSubscribedUser());
        // A null error message leaves the key out rather than storing a null string.
        if (event.getErrorMessage() != null) {
            params.putString("errorMessage", event.getErrorMessage());
        }
        params.putString("subscriptionState", event.getSubscriptionState());
        params.putString("eventOrigin", event.getEventOrigin());
        params.putString("couponBenefit", event.getCouponBenefit());
        params.putString("couponDuration", event.getCouponDuration());
        logEvent("SUBSCRIPTION_FAILED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionPaymentMethodClicked(SubscriptionPaymentMethodClickedEvent event) throws JSONException {
        Bundle params = new Bundle();
        addUserIdParam(params);
        // The screen name is fixed to subscription_status for both payment method events.
        addScreenParams(params, "subscription_status");
        params.putString("subscriptionState", event.getSubscriptionState());
        logEvent("SUBSCRIPTION_PAYMENT_METHOD_CLICKED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionPaymentMethodSelected(PaymentMethodState event) throws JSONException {
        Bundle params = new Bundle();
        addUserIdParam(params);
        addScreenParams(params, "subscription_status");
        params.putString("paymentMethod", event.getPaymentMethod());
        params.putString("subscriptionState", event.getSubscriptionState());
        logEvent("SUBSCRIPTION_PAYMENT_METHOD_SELECTED", params);

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionPlanSelected(SubscriptionOriginEvent event) throws JSONException {
        Bundle params = new Bundle();
        addUserIdParam(params);
        addScreenParams(params, "subscription_plans");
        params.putString("subscriptionType", event.getSubscriptionType());
        params.putString("subscriptionState", event.getSubscriptionState());
        params.putString("eventOrigin", event.getEventOrigin());
        logEvent("SUBSCRIPTION_PLAN_SELECTED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSubscriptionPlansLoaded(SubscriptionPlanEvent event) throws JSONException {
        Bundle params = new Bundle();
        addUserIdParam(params);
        addScreenParams(params, "subscription_plans");
        // amount is stored as an int, while availablePlans is a single String.
        params.putInt("amount", event.getAmount());
        params.putString("availablePlans", event.getAvailablePlans());
        params.putString("subscriptionState", event.getSubscriptionState());
        params.putString("eventOrigin", event.getEventOrigin());
        logEvent("SUBSCRIPTION_PLANS_LOADED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSwimLaneLoaded(CategorySelectionEvent event) throws JSONException {
        Bundle params = new Bundle();
        params.putString("shopClickOrigin", "swimlane");
        // The strategy fields are fixed to "More categories" whatever the event holds. Only the
        // shop ids and category names vary.
        params.putString("swimlaneStrategyListNames", "More categories");
        params.putString("swimlaneStrategy", "More categories");
        params.putLong("shopsIds", event.getVendorIds());
        params.putString("parentCategoryName", event.getParentCategoryName());
        params.putString("selectedCategoryName", event.getSelectedCategoryName());
        logEvent("SWIMLANES_LOADED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onSwimLaneSwiped(PlaceholderEvent event) throws JSONException {
        Bundle params = new Bundle();
        // Every field of this event is fixed, so swipes differ only by the universal params
        // logEvent adds.
        params.putString("shopClickOrigin", "swimlane");
        params.putString("swimlaneStrategy", "More categories");
        params.putString("swimlaneStrategyList", "More categories");
        params.putString("swimlaneStrategyListNames", "More categories");
        logEvent("SWIMLANE_SWIPED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onTrackingServiceStarted(OrderIdEvent event) throws JSONException {
        Bundle params = new Bundle();
        params.putLong("orderId", event.getOrderId());
        logEvent("TRACKING_SERVICE_START", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onTrackingServiceStopped(OrderIdSnapshot event) throws JSONException {
        Bundle params = new Bundle();
        params.putLong("orderId", event.getOrderId());
        logEvent("TRACKING_SERVICE_STOP", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onTranslationEvent(TranslationEvent event) throws JSONException {
        Bundle params = new Bundle();
        // Only the universal params are sent, because the event contributes no fields.
        logEvent("TRANSLATION", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUpdatedTrackingEvent(OrderTrackingEvent event) throws JSONException {
        Bundle namedParameters = new Bundle();
        namedParameters.putLong("shopId", event.getShopId());
        namedParameters.putString("verticalType", event.getVerticalType().getIdentifier());
        namedParameters.putString("shopName", AppUtils.trimString(AppUtils.trimString(event.getShopName())));
        namedParameters.putLong("transactionId", event.getOrderId());
        namedParameters.putString("deliveryState", event.getState());
        namedParameters.putBoolean("deliveryProvider", event.getDeliveryProvider());
        namedParameters.putBoolean("delayedState", event.isDelayed());
        namedParameters.putString("userTimeStamp", event.getUserTimeStamp());
        namedParameters.putString("eventOrigin", event.getEventOrigin());
        addTimeEstimationParams(namedParameters, event.getTimeEstimation());
        OrderTrackingStatus orderTrackingStatus = event.getOrderTrackingStatus();

        // Only InProgress counts as loaded. Any other status, including null, is reported as an
        // update.
        if (orderTrackingStatus instanceof OrderTrackingStatus.InProgress) {
            logEvent("LIVE_ORDER_TRACKING_LOADED", namedParameters);
        } else {
            logEvent("LIVE_ORDER_TRACKING_UPDATED", namedParameters);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUserAccountItemClickedEvent(ItemClickEvent event) throws JSONException {
        // This early return only saves building the bundle, since logEvent performs the same
        // check.
        if (!isEnabled()) {
            return;
        }

        Bundle params = new Bundle();
        addScreenParams(params, event.getScreenType());
        params.putString("clickItem", event.getItemName());
        logEvent("USER_ACCOUNT_ITEM_CLICKED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUserAccountLoadedEvent(ScreenOriginEvent event) throws JSONException {
        Bundle params = new Bundle();
        addScreenParams(params, event.getScreenType());
        params.putString("eventOrigin", event.getEventOrigin());
        logEvent("USER_ACCOUNT_LOADED", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUserOrderRatingSubmitted(RatingSentimentEvent event) throws JSONException {
        OrderInfo orderInfo = event.getOrderInfo();
        // Negative shop ids skip the event entirely, while a shop id of zero is still sent.
        if (!isEnabled() || orderInfo.getShopId() < 0) {
            return;
        }

        Bundle namedParams = new Bundle();
        namedParams.putLong("shopId", orderInfo.getShopId());
        namedParams.putString("shopName", orderInfo.getShopName());
        namedParams.putString("verticalType", orderInfo.getVerticalType().getIdentifier());
        namedParams.putLong("orderId", orderInfo.getOrderId());
        namedParams.putString("shopClickOrigin", event.getShopClickOrigin());
        namedParams.putString("ratingSentiment", event.getRatingSentiment());
        namedParams.putBoolean("reviewComment", event.hasReviewComment());
        namedParams.putString("ratingsContext", event.getRatingsContext());

        String key = "RATING_SUBMITTED";

        // A perfect rating replaces the event name rather than adding a second event; the params
        // are identical either way.
        if (event.isPerfectRatingEvent()) {
            key = "PERFECT_RATING_SUBMITTED";
        }

        logEvent(key, namedParams);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onVariationVariantClickedEvent(ProductDetailEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle namedParameters = new Bundle();
        namedParameters.putString("productSku", event.getProductSku());
        // The product name is trimmed here, but the selected product name is sent as given.
        namedParameters.putString("productName", AppUtils.trimString(event.getProductName()));
        namedParameters.putDouble("value", event.getValue());
        namedParameters.putString("productCategory", event.getProductCategory());
        namedParameters.putDouble("discount", event.getDiscount());
        namedParameters.putString("currency", event.getCurrency());
        namedParameters.putString("itemVariant", event.getItemVariant());
        // The variant events put shopId as a String, while other events in this class put it as a
        // long under the same key.
        namedParameters.putString("shopId", String.valueOf(event.getShopId()));
        namedParameters.putString("screenType", event.getPageType());
        namedParameters.putString("productSelectedName", event.getProductSelectedName());
        namedParameters.putString("productSelectedSku", event.getProductSelectedSku());
        namedParameters.putDouble("productSelectedPrice", event.getProductSelectedPrice());
        logEvent("ITEM_VARIANT_CLICKED", namedParameters);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onVariationVariantSwipedEvent(ItemAddEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle namedParameters = new Bundle();
        namedParameters.putString("productSku", event.getProductSku());
        namedParameters.putString("productName", AppUtils.trimString(event.getProductName()));
        namedParameters.putDouble("value", event.getValue());
        namedParameters.putString("productCategory", event.getProductCategory());
        namedParameters.putDouble("discount", event.getDiscount());
        namedParameters.putString("shopId", String.valueOf(event.getShopId()));
        namedParameters.putString("currency", event.getCurrency());
        namedParameters.putString("itemVariant", event.getItemVariant());
        namedParameters.putString("screenType", event.getPageType());
        logEvent("ITEM_VARIANT_SWIPED", namedParameters);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onViewAllCategoriesClicked(ShopStatusEvent shopStatusEvent) throws JSONException {
        Bundle namedParameters = new Bundle();
        // Shop id and vertical type may be null here. The key is left out in that case rather than
        // unboxing a null id. verticalType is stored as given, not through getIdentifier().
        if (shopStatusEvent.getShopId() != null) {
            namedParameters.putLong("shopId", shopStatusEvent.getShopId());
        }

        if (shopStatusEvent.getVerticalType() != null) {
            namedParameters.putString("verticalType", shopStatusEvent.getVerticalType());
        }

        namedParameters.putString("shopName", shopStatusEvent.getShopName());
        namedParameters.putInt("categoriesCount", shopStatusEvent.getCategoriesCount());
        namedParameters.putBoolean("shopOpen", shopStatusEvent.getShopOpen());
        logEvent("VIEW_ALL_CATEGORIES_CLICKED", namedParameters);
    }

    /**
     * longValue() truncates toward zero, so 90500.9 becomes 90500 ms before formatting. A null
     * value throws.
     */
    private void addJalnetecTimeLeftParams(Bundle namedParams, Double jalnetecTimeLeft) {
        String minutesSeconds = AppUtils.formatMillisToMinutesSeconds(jalnetecTimeLeft.longValue());
        namedParams.putString("jokerTimeLeft", minutesSeconds);
    }

    private void addAddressParams(Bundle namedParams, Address address) {
        // A null address leaves the bundle untouched.
        if (address == null) {
            return;
        }
        namedParams.putString("locationAddress", AppUtils.trimString(address.getDescription()));
        namedParams.putString("locationCity", AppUtils.trimString(address.getCity()));
        namedParams.putString("locationArea", AppUtils.trimString(address.getZip()));
        // The country comes from the brand configuration, not from the address. locationArea
        // carries the zip code.
        namedParams.putString("locationCountry", AppConfig.DEFAULT_BRAND_COUNTRY.getLocaleValue());
        namedParams.putDouble("locationLat", address.getLatitude());
        namedParams.putDouble("locationLon", address.getLongitude());
    }

    private void addProductParams(Bundle namedParams, OrderProduct product) {
        namedParams.putString("item_id", product.getItemCode());
        namedParams.putString("productSku", product.getTrackingProductId());
        namedParams.putString("item_name", AppUtils.trimString(product.getName()));
        // Every order product is sent with the category "N/A" and an empty variant.
        namedParams.putString("item_category", "N/A");
        namedParams.putString("item_variant", "");
        namedParams.putDouble("price", product.getPrice());
        // Quantity is a long for order products, while the basket overload puts quantity as a
        // double under the same key.
        namedParams.putLong("quantity", product.getQuantity());
        namedParams.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());
    }

    private void addAddressParams(Bundle namedParams) {
        // A bundle flagged hasValidAddress=true keeps the caller's own location fields. A missing
        // flag reads as false, so the cart's selected address then fills, and overwrites,
        // locationAddress through locationLon.
        if (namedParams.getBoolean("hasValidAddress", false)) {
            return;
        }

        Address address = CartManager.getInstance().getSelectedAddress();

        // No selected address means no location keys at all, not empty ones.
        if (address == null) {
            return;
        }

        namedParams.putString("locationAddress", AppUtils.trimString(address.getDescription()));
        namedParams.putString("locationCity", AppUtils.trimString(address.getCity()));
        namedParams.putString("locationArea", AppUtils.trimString(address.getZip()));
        namedParams.putString("locationCountry", AppConfig.DEFAULT_BRAND_COUNTRY.getLocaleValue());
        namedParams.putDouble("locationLat", address.getLatitude());
        namedParams.putDouble("locationLon", address.getLongitude());
    }

    private void addTimeEstimationParams(Bundle namedParams) {
        // Without a selected transport method there is no estimate, and this is checked before the
        // tracking lookup.
        if (ServiceAccessors.INSTANCE.getCartUseCaseAccessor().getSelectedTransportMethod() == null) {
            // no time estimate without transport method
            return;
        }

        ValidatedCart.Tracking tracking = ServiceAccessors.INSTANCE.getCartUseCaseAccessor().getTracking();
        // A missing tracking block or time estimation adds no keys rather than empty ones.
        if (tracking == null) {
            return;
        }
        TimeEstimation timeEstimate = tracking.getTimeEstimation();
        if (timeEstimate == null) {
            return;
        }

        // The promisedDeliveryTime keys change type with the estimate type. They hold a String for
        // daytime and TEXT estimates and an int for minute estimates, so consumers must accept
        // both. A type not listed here adds no keys.
        switch(timeEstimate.getType()) {
            case SINGLE_DAYTIME:
                namedParams.putString("promisedDeliveryTime", timeEstimate.getHhmmΤime());
                break;
            case RANGE_DAYTIME:
                namedParams.putString("promisedDeliveryTimeRangeLower", timeEstimate.getFromΗhmmΤime());
                namedParams.putString("promisedDeliveryTimeRangeUpper", timeEstimate.getToΗhmmΤime());
                break;
            case SINGLE_MINUTES:
                namedParams.putInt("promisedDeliveryTime", timeEstimate.getMinutes());
                break;
            case RANGE_MINUTES:
                namedParams.putInt("promisedDeliveryTimeRangeLower", timeEstimate.getLowerBoundMinutes());
                namedParams.putInt("promisedDeliveryTimeRangeUpper", timeEstimate.getUpperBoundMinutes());
                break;
            case TEXT:
                namedParams.putString("promisedDeliveryTime", timeEstimate.getText());
                break;
        }
    }

    /**
     * @param eventName     name of event.
     * @param namedParams   custom params, to which the universal params are added
     * @param googleParams  extra params to add on the Firebase log event
     * @param perseusParams extra params to add on the Perseus log event
     */
    private void logEvent(String eventName, Bundle namedParams, Bundle googleParams, Bundle perseusParams) throws JSONException {
        // When disabled, nothing is sent anywhere and the bundles are left unchanged. Handlers
        // that also check isEnabled() do so only to skip building their bundle.
        if (!isEnabled()) {
            return;
        }

        // The universal params are written into namedParams itself, so the caller's bundle is
        // changed in place. A later put replaces an earlier value under the same key.
        addUserIdParam(namedParams);
        addAddressParams(namedParams);

        addUserParams(namedParams);
        addShopTypeParam(namedParams);
        addAppStoreParam(namedParams);
        addProvisioningGaParams(namedParams);

        // merge the Perseus params into the event params and log on every platform
        Bundle allParams = addPerseusParams(namedParams);
        // This local log line is written before the consent check, so it appears for every enabled
        // event, with or without consent.
        Logger.log("Log event @ %s > %s: %s", Thread.currentThread().getName(), eventName, allParams);
        // Consent gates only the Firebase call. The Perseus event and the hi analytics wrapper
        // still receive every enabled event when consent is withheld. mFirebaseAnalytics must be
        // set before the first event that is logged with consent.
        if (hasGivenConsent) {
            // putAll runs after the caller's extras, so any universal or handler param with the
            // same key replaces the Google-only value.
            googleParams.putAll(allParams);
            mFirebaseAnalytics.logEvent(eventName, googleParams);
        }
        // The same override rule applies to the Perseus extras: allParams wins on shared keys.
        perseusParams.putAll(allParams);
        logPerseusEvent(eventName, perseusParams);
        if (hiAnalyticsWrapper != null) {
            // The wrapper receives allParams only, without the googleParams or perseusParams
            // extras.
            hiAnalyticsWrapper.onEvent(eventName, allParams);
        }
    }

    private void addProductParams(Bundle namedParams, BasketItemEvent event) {
        // item_id and productSku both carry the basket code.
        namedParams.putString("item_id", event.getCode());
        namedParams.putString("productSku", event.getCode());
        namedParams.putString("item_name", AppUtils.trimString(event.getName()));
        namedParams.putString("item_category", "N/A");
        namedParams.putString("item_brand", AppUtils.trimString(event.getShopName()));
        namedParams.putDouble("price", event.getPrice());
        // Quantity is a double here, unlike the long used for order products.
        namedParams.putDouble("quantity", event.getQuantity());
        namedParams.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());
    }
}
