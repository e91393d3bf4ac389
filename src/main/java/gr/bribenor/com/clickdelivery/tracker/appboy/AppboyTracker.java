/*
 * Mirrors app activity into the Braze SDK: EventBus events become Braze custom events, purchases
 * and user attributes. setUp must run first; it enables the platform messaging service component,
 * installs the in-app message listener, creates the single instance, registers it on the default
 * EventBus and switches the SDK on. Each @Subscribe handler reads state from the event and from
 * shared singletons (App, CartManager, SessionManager, ServiceAccessors), then writes to the
 * current Braze user. Order handling is split: onOrderSentEvent logs the purchase and then calls
 * trackOrderEvent for the order event. Login and registration go through trackUser, which
 * re-enables the SDK after disableTracking and switches the Braze user id.
 */
package gr.bribenor.com.clickdelivery.tracker.appboy;

import app.cart3.CartOffer;
import app.cart3.RestaurantDataCache;

import app.cart4.Address;
import app.cart4.Cart;
import app.cart4.Shop;

import app.payment.PaymentMethod2;

import di.accessors.ServiceAccessors;

import domain.user.DomainUserStatistics;
import domain.user.User;


import location.Location;

import offer.Offer;

import model.CookieCategory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.adjust.sdk.AdjustAttribution;
import com.braze.Braze;
import com.braze.BrazeUser;
import com.braze.configuration.BrazeConfig;
import com.braze.models.outgoing.AttributionData;
import com.braze.models.outgoing.BrazeProperties;
import com.braze.support.BrazeLogger;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.bribenor.domain.usecase.user.UserUseCase;

import logging.Logger;

import gr.bribenor.com.clickdelivery.App;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager;
import gr.bribenor.com.clickdelivery.presentation.braze.InAppMessageClickListener;
import gr.bribenor.com.clickdelivery.presentation.helper.LocaleManager;
import gr.bribenor.com.clickdelivery.services.MapAndScanServices;
import gr.bribenor.com.clickdelivery.tracker.AdjustAttributionEvent;
import gr.bribenor.com.clickdelivery.tracker.AttributionEvent;
import gr.bribenor.com.clickdelivery.tracker.BlankTrackerEvent;
import gr.bribenor.com.clickdelivery.tracker.CartOrderStatistics;
import gr.bribenor.com.clickdelivery.tracker.CartProductShopInfo;
import gr.bribenor.com.clickdelivery.tracker.CartProductsEvent;
import gr.bribenor.com.clickdelivery.tracker.EmptyEventFour;
import gr.bribenor.com.clickdelivery.tracker.EmptyEventSix;
import gr.bribenor.com.clickdelivery.tracker.EmptyEventTwo;
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackerRecord;
import gr.bribenor.com.clickdelivery.tracker.LocationEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderTypeEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.RatingSentimentEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenNameEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopMenuEvent;
import gr.bribenor.com.clickdelivery.tracker.UserEvent;
import gr.bribenor.com.clickdelivery.tracker.UserLoginStatsEvent;
import gr.bribenor.com.clickdelivery.tracker.UserStatisticsEvent;
import gr.bribenor.com.clickdelivery.utils.AppUtils;
import gr.bribenor.com.clickdelivery.utils.extensions.SafeValuesKt;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * Every handler is subscribed with ThreadMode.ASYNC, so EventBus runs each on a background pool
 * thread; handlers can run at the same time as each other and as the threads this class starts for
 * the advertising id and for trackUser.
 */
public class AppboyTracker {

    /**
     * Assigned only in setUp, so getInstance returns null until setUp has run.
     */
    private static AppboyTracker sInstance;
    /**
     * Guards enableTracking so repeated calls do not re-enable and reconfigure the SDK;
     * disableTracking clears it so the next trackUser call turns the SDK back on.
     */
    private boolean isSdkEnable = false;

    /**
     * Static accessor to the SDK singleton bound to the App instance; used by the static consent
     * writer and the advertising id thread, which have no handler context.
     */
    public static Braze getAppboy() {
        return Braze.getInstance(App.getInstance());
    }

    public static AppboyTracker getInstance() {
        return sInstance;
    }

    /**
     * Steps run in a fixed order: messaging component, in-app listener, logging level, instance
     * creation, EventBus registration, then enableTracking. The instance is assigned before
     * registration so getInstance is non-null once events can arrive.
     */
    public static synchronized void setUp(Context application) {
        enableAppropriateMessagingService(application);
        setupInAppMessageListener();
        // effectively silences Braze SDK logging
        BrazeLogger.setLogLevel(Integer.MAX_VALUE);
        sInstance = new AppboyTracker();
        EventBus.getDefault().register(sInstance);
        sInstance.enableTracking();
    }

    /**
     * Routes in-app message clicks to an InAppMessageClickListener built around the notification
     * action handler from ServiceAccessors.
     */
    private static synchronized void setupInAppMessageListener() {
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(new InAppMessageClickListener(ServiceAccessors.INSTANCE.getNotificationActionHandlerAccessor()));
    }

    /**
     * Enables whichever messaging service component MapAndScanServices picks for this device; any
     * failure is logged and setup carries on.
     */
    private static synchronized void enableAppropriateMessagingService(final Context context) {
        try {
            final ComponentName getMessagingServiceComponent = MapAndScanServices.INSTANCE.getMessagingServicesComponentName(context);
            // DONT_KILL_APP keeps the running process alive while the component state changes.
            context.getApplicationContext().getPackageManager().setComponentEnabledSetting(getMessagingServiceComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        } catch (final Exception e) {
            Logger.error(e, "Error while enabling appropriate messaging service");
        }
    }

    /**
     * The only send precondition is that the App singleton exists, since every Braze call here is
     * built from App.getInstance().
     */
    private boolean canSend() {
        return App.getInstance() != null;
    }

    /**
     * On a restaurant-list load with a selected address, stores the zip, city and area as user
     * attributes and logs two separate events, one carrying the zip and one the city.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void RestaurantListLoadedEvent(final EmptyEventSix event) {
        if (!canSend()) {
            return;
        }

        // Nothing is sent when no address is selected, so searches without an address leave the
        // previous attributes in place.
        if (CartManager.getInstance().hasSelectedAddress()) {
            address.Address address = CartManager.getInstance().getSelectedAddress();

            BrazeUser user = Braze.getInstance(App.getInstance()).getCurrentUser();
            user.setCustomUserAttribute("app_last_searched_ZIP", address.getZip());
            user.setCustomUserAttribute("app_last_searched_city", address.getCity());
            user.setCustomUserAttribute("app_last_searched_area", address.getAreaName());

            Braze braze = Braze.getInstance(App.getInstance());
            BrazeProperties properties = new BrazeProperties();
            properties.addProperty("zip", address.getZip());
            braze.logCustomEvent("app_searched_ZIP", properties);

            BrazeProperties propertiesCity = new BrazeProperties();
            propertiesCity.addProperty("city", address.getCity());
            braze.logCustomEvent("app_searched_city", propertiesCity);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void disableTracking(EmptyTrackerRecord event) {
        isSdkEnable = false;
        App context = App.getInstance();
        // Local SDK data is wiped before the SDK is disabled.
        Braze.wipeData(context);
        Braze.disableSdk(context);
    }

    /**
     * Enables the SDK, writes consent and advertising id, then builds and applies the
     * configuration with notification channel texts from resources.
     */
    private void enableTracking() {
        if (isSdkEnable) return;

        Context context = App.getInstance();
        Braze.enableSdk(context);
        isSdkEnable = true;
        BrazeConfig.Builder builder = new BrazeConfig.Builder()
                .setDefaultNotificationChannelName(context.getString(R.string.channel_general_name))
                .setDefaultNotificationChannelDescription(context.getString(R.string.channel_general_description));

        // Consent attributes are written synchronously here, while the advertising id is only
        // handed to a new thread and may arrive after configure has run.
        setAppConsentStatus(context);
        setGoogleAdvertisingId();

        // Non-HMS builds register for Firebase Cloud Messaging with the FCM sender id and FCM API
        // key; HMS builds turn FCM registration off and use the HMS API key.
        if (!MapAndScanServices.INSTANCE.isHmsFlavor()) {
            builder.setFirebaseCloudMessagingSenderIdKey(context.getString(R.string.firebase_sender_id))
                    .setIsFirebaseCloudMessagingRegistrationEnabled(true)
                    .setApiKey(context.getString(R.string.com_braze_api_key_fcm));

        } else {
            builder.setIsFirebaseCloudMessagingRegistrationEnabled(false)
                    .setApiKey(context.getString(R.string.com_braze_api_key_hms));
        }
        // Builder values only take effect here, after enableSdk and the consent writes.
        Braze.configure(context, builder.build());
    }

    /**
     * Reads the saved cookie choice and, only if the user has saved options, pushes it to Braze as
     * consent attributes; with no saved options nothing is written.
     */
    private void setAppConsentStatus(Context context) {
        UserUseCase userUseCase = ServiceAccessors.INSTANCE.getUserUseCaseAccessor();
        boolean hasOptions =  userUseCase.hasUserSavedCookieOptions();
        String cookiePrivacyLevel = null;
        if (hasOptions) {
            cookiePrivacyLevel = userUseCase.getUserCookiePrivacyLevel(null);
            // Underscores become pipes, so a stored level such as "a_b" is sent as "a|b".
            cookiePrivacyLevel = cookiePrivacyLevel.replace("_","|");
        }
        if (cookiePrivacyLevel != null) {
            try {
                // Underscores are stripped from the marketing key before matching; the key is
                // compared against the pipe-separated level, and the boolean drives both Google
                // consent flags.
                boolean isMarketing = cookiePrivacyLevel.contains(CookieCategory.MARKETING.getLevelKey().replace("_", ""));
                setConsentAttributes(cookiePrivacyLevel, isMarketing);
            } catch (Exception e) {
                Logger.debug("Braze user is null");
            }
        }
    }

    /**
     * Writes the raw level plus the two Google ad consent attributes, both set to the same
     * marketing value. Exceptions are not caught here; setAppConsentStatus catches them for its
     * own call.
     */
    public static void setConsentAttributes (String cookiePrivacyLevel, boolean marketing) {
        getAppboy().getCurrentUser().setCustomUserAttribute("app_consent_status", cookiePrivacyLevel);
        getAppboy().getCurrentUser().setCustomUserAttribute("$google_ad_user_data", marketing);
        getAppboy().getCurrentUser().setCustomUserAttribute("$google_ad_personalization", marketing);
    }

    /**
     * The lookup runs on a new thread because AdvertisingIdClient.getAdvertisingIdInfo blocks and
     * must not be called on the main thread.
     */
    private void setGoogleAdvertisingId() {
        new Thread(this::addGoogleAdvertisingIdToBraze).start();
    }

    private void addGoogleAdvertisingIdToBraze() {
        try {
            AdvertisingIdClient.Info advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(App.getInstance());
            // Passes the limit-ad-tracking flag along with the id.
            getAppboy().setGoogleAdvertisingId(
                    advertisingInfo.getId(),
                    advertisingInfo.isLimitAdTrackingEnabled()
            );
        } catch (Exception exception) {
            Logger.debug("GOOGLE_ADVERTISING_ID -> " +
                    "could not retrieve %s", exception.getMessage());
        }
    }

    /**
     * On add-to-basket, records abandoned-cart attributes for the shop being viewed plus a product
     * details string, then logs app_add_to_basket with shop and product properties.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddCartProductEvent(final CartProductShopInfo event) {
        if (!canSend()) {
            return;
        }
        // An event without a cart product is ignored entirely.
        if (event.getCartProduct() == null) {
            return;
        }

        BrazeUser user = Braze.getInstance(App.getInstance()).getCurrentUser();
        CartManager cartManager = CartManager.getInstance();
        // These abandoned-cart attributes stay until trackOrderEvent unsets them after an order;
        // app_last_viewed_product_details is not among the ones it clears.
        user.setCustomUserAttribute("app_last_abandoned_cart_restaurant", cartManager.getViewingShop().getInfo().getTitle());
        user.setCustomUserAttribute("app_last_abandoned_cart_cuisine", cartManager.getViewingShop().getInfo().getTopCategory());
        user.setCustomUserAttribute("app_last_abandoned_cart_restaurant_id", cartManager.getViewingShop().getInfo().getId());
        user.setCustomUserAttribute("app_last_viewed_product_details", generateLastViewedProductDetails(event, cartManager.getViewingShop()));

        // Keeps the product with the highest total price, e.g. totals 5.0 and 12.5 give the 12.5
        // product's name; on a tie the later product wins because the comparison is strict. An
        // empty product list makes reduce signal an error, which is logged and no name is set.
        Observable.from(ServiceAccessors.INSTANCE.getCartUseCaseAccessor().allProducts())
                .reduce((a, b) -> (a.getTotalPrice() > b.getTotalPrice()) ? a : b)
                .map(a -> a.getName())
                .subscribe(a -> user.setCustomUserAttribute("app_last_abandoned_cart_product_name", a), e -> Logger.error(e));

        // Product values come from SafeValuesKt, while the shop values are read directly from
        // CartManager's viewing shop.
        BrazeProperties properties = new BrazeProperties();
        properties.addProperty("shopName", cartManager.getViewingShop().getInfo().getTitle());
        properties.addProperty("shopId", cartManager.getViewingShop().getInfo().getId());
        properties.addProperty("shopCategory", cartManager.getViewingShop().getInfo().getTopCategory());
        properties.addProperty("productId", SafeValuesKt.getSafeProductId(event));
        properties.addProperty("productName", SafeValuesKt.getSafeProductName(event));
        properties.addProperty("productUnitPrice", SafeValuesKt.getSafeProductPrice(event));
        properties.addProperty("productCategory", SafeValuesKt.getSafeProductCategory(event, cartManager.getViewingShop()));

        Braze.getInstance(App.getInstance()).logCustomEvent("app_add_to_basket", properties);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAppInstalledEvent(final AdjustAttributionEvent event) {
        if (!canSend()) {
            return;
        }
        // An Adjust attribution event is logged here as app_installed with no properties.
        Braze.getInstance(App.getInstance()).logCustomEvent("app_installed");
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAppOpenedEvent(final EmptyEventFour event) {
        if (!canSend()) {
            return;
        }
        // EmptyEventFour is reported as app_signin_page.
        Braze.getInstance(App.getInstance()).logCustomEvent("app_signin_page");
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAttributionChangedEvent(final AttributionEvent event) {
        if (!canSend()) {
            return;
        }
        Braze braze = Braze.getInstance(App.getInstance());
        AdjustAttribution attribution = event.getAttribution();
        BrazeUser user = braze.getCurrentUser();
        // Builds the attribution from the Adjust network, campaign, ad group and creative, in that
        // order, and stores it on the current user.
        AttributionData data = new AttributionData(
                attribution.network,
                attribution.campaign,
                attribution.adgroup,
                attribution.creative);
        user.setAttributionData(data);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCouponRejectedEvent(final CartProductsEvent event) {
        if (!canSend()) {
            return;
        }
        // CartProductsEvent is reported as app_voucher_failed with no properties.
        Braze.getInstance(App.getInstance()).logCustomEvent("app_voucher_failed");
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLoginEvent(final UserLoginStatsEvent event) {
        // Identifies the session user and passes the event's statistics so trackUser can pick
        // customer or prospect status.
        trackUser(SessionManager.getInstance().getUser(), event.getUserStatistics());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOrderSentEvent(final CartOrderStatistics cartStatsEvent) {

        Cart cart = cartStatsEvent.getCartMapModel();
        if (cart == null) return;

        Braze braze = Braze.getInstance(App.getInstance());

        BrazeUser user = braze.getCurrentUser();
        // Returns before any write if there is no current Braze user.
        if (user == null) return;

        BrazeProperties purchaseProperties = new BrazeProperties();

        if (cart.getAddress() != null) {
            // Logs the separate ordered-ZIP and ordered-city events before the address array and
            // purchase properties are built.
            trackOrderedAddressEvent(cart.getAddress());

            // Array order is zip, area, city, street, street number.
            braze.getCurrentUser().setCustomAttributeArray("app_user_delivery_address",
                    new String[]{
                            cart.getAddress().getZip(),
                            cart.getAddress().getArea(),
                            cart.getAddress().getCity(),
                            cart.getAddress().getStreet(),
                            cart.getAddress().getStreetNumber()
                    });

            purchaseProperties.addProperty("zip", cart.getAddress().getZip());
            purchaseProperties.addProperty("city", cart.getAddress().getCity());
            purchaseProperties.addProperty("area", cart.getAddress().getArea());
            purchaseProperties.addProperty("street", cart.getAddress().getStreet());
            purchaseProperties.addProperty("street_no", cart.getAddress().getStreetNumber());
        }

        // Name and phone are attached only for a logged-in session.
        if (SessionManager.getInstance().isLoggedIn()) {
            User sessionUser = SessionManager.getInstance().getUser();
            purchaseProperties.addProperty("first_user_name", sessionUser.getFirstName());
            purchaseProperties.addProperty("last_user_name", sessionUser.getLastName());
            purchaseProperties.addProperty("phone_number", sessionUser.getCellphone());
        }

        if (cart.getShop() != null) {
            purchaseProperties.addProperty("restaurant", cart.getShop().getName());
            trackOrderedRestaurantEvent(cart.getShop());
        }

        if (cart.getCoupons() != null) {
            // voucher_used is true only for a non-empty coupon string; an empty but non-null
            // coupon gives false while app_voucher_redeemed is still logged below.
            purchaseProperties.addProperty("voucher_used", !TextUtils.isEmpty(cart.getCoupons()));

            //app_voucher_redeemed event
            BrazeProperties voucherProperties = new BrazeProperties();
            voucherProperties.addProperty("voucher", cart.getCoupons());
            voucherProperties.addProperty("voucher_value_€", SafeValuesKt.getSafeDiscounts(cart));
            braze.logCustomEvent("app_voucher_redeemed", voucherProperties);
        }

        // Runs only for a positive amount, so a zero or missing amount writes no date, amount or
        // donation event.
        if (cart.getCsr() != null && cart.getCsr().getAmount() != null && cart.getCsr().getAmount() > 0) {
            user.setCustomUserAttribute("app_last_order_date_with_csr", getFormattedDate());
            user.setCustomUserAttribute("app_last_ordered_csr_amount", cart.getCsr().getAmount().doubleValue());
            trackCsrOrder(cart.getCsr().getAmount());
        }

        // Stores the pipe-joined summary built by generateLastOrderedShopDetails.
        user.setCustomUserAttribute("app_last_ordered_shop_details", generateLastOrderedShopDetails(cart));

        // Payment is mapped to Card, PayPal or Cash through getPaymentMethodString.
        purchaseProperties.addProperty("payment_method", getPaymentMethodString(cart.getPaymentMethod()));
        purchaseProperties.addProperty("platform", "Android");

        // The purchase uses a fixed product id and EUR currency, with the cart amount as price and
        // the properties gathered above.
        braze.logPurchase("foody", "EUR", new BigDecimal(cart.getAmount()), purchaseProperties);

        // Each cart offer produces its own app_ordered_offer event, so three offers log three
        // events; errors in the chain are logged.
        if (cart.getCartProductsData() != null && !AppUtils.isEmpty(cart.getCartProductsData().getCartOffers())) {
            Observable.from(cart.getCartProductsData().getCartOffers())
                    .map(CartOffer::getOffer)
                    .map(offer -> {
                        BrazeProperties offerProperties = new BrazeProperties();
                        Offer currentOffer = offer;
                        offerProperties.addProperty("offer_id", currentOffer.getId());
                        offerProperties.addProperty("offer_name", currentOffer.getTitle());
                        return offerProperties;
                    })
                    .subscribe(properties -> braze.logCustomEvent("app_ordered_offer", properties), exception -> Logger.error(exception));

        }
        // This attribute uses the enum's toString, not the Card/PayPal/Cash mapping used for the
        // purchase property.
        user.setCustomUserAttribute("app_last_order_payment_method", cart.getPaymentMethod().toString());
        trackOrderEvent(cartStatsEvent);
        // Set after trackOrderEvent, so any earlier prospect status from trackUser becomes
        // customer once an order is sent.
        braze.getCurrentUser().setCustomUserAttribute("app_user_status", "customer");
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRegisterEvent(final UserStatisticsEvent event) {
        // trackUser runs before this handler's canSend check; trackUser performs its own check.
        trackUser(SessionManager.getInstance().getUser(), event.getUserStatistics());
        if (!canSend()) {
            return;
        }
        Braze.getInstance(App.getInstance()).logCustomEvent("app_finish_registration");
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRegisterStartEvent(final EmptyEventTwo event) {
        if (!canSend()) {
            return;
        }
        // EmptyEventTwo is reported as app_start_registration.
        Braze.getInstance(App.getInstance()).logCustomEvent("app_start_registration");
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRestaurantLoadedEvent(final ShopMenuEvent event) {
        if (!canSend()) {
            return;
        }
        // A null shop is ignored.
        if (event.getShop() == null) {
            return;
        }
        RestaurantDataCache restaurantCnt = event.getShop();

        BrazeUser user = Braze.getInstance(App.getInstance()).getCurrentUser();
        user.setCustomUserAttribute("app_last_searched_restaurant", restaurantCnt.getInfo().getTitle());
        user.setCustomUserAttribute("app_last_searched_restaurant_id", restaurantCnt.getInfo().getId());
        user.setCustomUserAttribute("app_last_viewed_shop_details", generateLastViewedShopDetails(restaurantCnt));

        Braze braze = Braze.getInstance(App.getInstance());
        BrazeProperties properties = new BrazeProperties();
        properties.addProperty("restaurant", restaurantCnt.getInfo().getTitle());
        braze.logCustomEvent("app_searched_restaurant", properties);

        BrazeProperties propertiesId = new BrazeProperties();
        propertiesId.addProperty("restaurant_id", restaurantCnt.getInfo().getId());
        braze.logCustomEvent("app_searched_restaurant_id", propertiesId);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onScreenEvent(final ScreenLoadedEvent event) {
        if (!canSend()) {
            return;
        }
        Braze.getInstance(App.getInstance());
        BrazeUser user = Braze.getInstance(App.getInstance()).getCurrentUser();
        // Overwrites a single page-view attribute with the page type, so only the latest page is
        // kept.
        user.setCustomUserAttribute("app_page_view", event.getPageType());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onTrackLocation(final LocationEvent event) {
        // Delegates to trackLocation, which checks canSend and the Braze user.
        trackLocation(event.getLocation());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onTrackUser(final UserEvent event) {
        // No statistics are passed, so trackUser sets app_user_status to prospect.
        trackUser(event.getUser(), null);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onTrackUserScreenLaunched(final ScreenNameEvent event) {
        // Logs app_root_screen_opened with the screen name as its only property.
        BrazeProperties properties = new BrazeProperties();
        properties.addProperty("screen", event.getScreenName());
        Braze.getInstance(App.getInstance()).logCustomEvent("app_root_screen_opened", properties);
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUserOrderRatingSubmitted(RatingSentimentEvent ratingSentimentEvent) {
        if (!canSend()) return;
        BrazeUser user = Braze.getInstance(App.getInstance()).getCurrentUser();
        // Only the submission time is stored, formatted by getFormattedDate.
        user.setCustomUserAttribute("app_last_rating_date", getFormattedDate());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUserOrderRatingOpened(BlankTrackerEvent blankTrackerEvent) {
        if (!canSend()) return;
        // Opening the rating is reported as app_rated_order.
        Braze.getInstance(App.getInstance()).logCustomEvent("app_rated_order");
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAcquisitionEvent(final OrderTypeEvent event) {
        if (!canSend()) return;

        CartManager cartManager = CartManager.getInstance();

        Cart cart = event.getCartMapModel();
        BrazeProperties brazeProperties = new BrazeProperties();

        BrazeUser user = Braze.getInstance(App.getInstance()).getCurrentUser();
        // shopCategory is added first from the cart's main cuisine so it exists without a shop;
        // with a shop it is added again from the shop's basic cuisine.
        brazeProperties.addProperty("shopCategory", SafeValuesKt.getSafeMainCuisine(event.getCartMapModel()));

        SessionManager sessionManager = SessionManager.getInstance();
        // Phone and user id are written only for a logged-in session with a non-null Braze user
        // and a session user that has an id.
        if (sessionManager.isLoggedIn() && user != null) {
            if (sessionManager.getUser() != null && sessionManager.getUser().getId() != null) {
                user.setCustomUserAttribute("app_phone_number", SessionManager.getInstance().getUser().getCellphone());
                brazeProperties.addProperty("userId", sessionManager.getUser().getId());
            }
        }

        if (cart.getShop() != null) {
            Shop shop = cart.getShop();
            if (user != null) {
                user.setCustomUserAttribute("app_last_ordered_restaurant", shop.getName());
                user.setCustomUserAttribute("app_last_ordered_restaurant_id", shop.getId());
                user.setCustomUserAttribute("app_last_ordered_cuisine_name ", shop.getBasicCuisine());
            }

            brazeProperties.addProperty("shopId", cart.getShop().getId());
            brazeProperties.addProperty("shopName", shop.getName());
            brazeProperties.addProperty("shopCategory", shop.getBasicCuisine());
            // shopWithOffer reflects the cart use case's current offers, not the event's cart.
            brazeProperties.addProperty("shopWithOffer", !ServiceAccessors.INSTANCE.getCartUseCaseAccessor().getCartOffers().isEmpty());
            brazeProperties.addProperty("cartValue", cart.getAmount());
            brazeProperties.addProperty("orderPaymentMethodChosen", getPaymentMethodString(cart.getPaymentMethod()));
            brazeProperties.addProperty("orderDeliveryType", SafeValuesKt.getSafeTransportMethod(cart));
            // voucherUsed is true for any non-null coupon, including an empty one.
            brazeProperties.addProperty("voucherUsed", cart.getCoupons() != null);
            brazeProperties.addProperty("voucherCode", SafeValuesKt.getSafeCoupon(cart));
            brazeProperties.addProperty("voucherValue", cart.getTotalDiscount());
            brazeProperties.addProperty("orderType", "acquisition");
        }
        // REAL maps to app_real_acquisition; any other type maps to app_inapp_acquisition.
        Braze.getInstance(App.getInstance())
                .logCustomEvent(event.getType() == OrderTypeEvent.OrderType.REAL ? "app_real_acquisition" : "app_inapp_acquisition",
                        brazeProperties);
    }

    /**
     * Formats the current time in the default locale as date, 'T', time and a numeric zone offset
     * such as +0200.
     */
    private String getFormattedDate() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).format(new Date());
    }

    /**
     * Logs two events for one shop: the shop id under app_ordered_restaurant_id and the name under
     * app_ordered_restaurant.
     */
    private void trackOrderedRestaurantEvent(Shop shop) {
        if (!canSend() && shop == null) return;
        Braze braze = Braze.getInstance(App.getInstance());
        BrazeProperties brazeProperties2 = new BrazeProperties();
        brazeProperties2.addProperty("restaurant_id", shop.getId());
        braze.logCustomEvent("app_ordered_restaurant_id", brazeProperties2);
        BrazeProperties brazeProperties = new BrazeProperties();
        brazeProperties.addProperty("restaurant", shop.getName());
        braze.logCustomEvent("app_ordered_restaurant", brazeProperties);
    }

    /**
     * Logs the order's zip and city as two separate events.
     */
    private void trackOrderedAddressEvent(Address address) {
        if (!canSend() && address == null) return;
        Braze braze = Braze.getInstance(App.getInstance());
        BrazeProperties brazeProperties = new BrazeProperties();
        brazeProperties.addProperty("zip", address.getZip());
        braze.logCustomEvent("app_ordered_ZIP", brazeProperties);
        BrazeProperties brazeProperties2 = new BrazeProperties();
        brazeProperties2.addProperty("city", address.getCity());
        braze.logCustomEvent("app_ordered_city", brazeProperties2);
    }

    /**
     * Sends latitude, longitude, altitude and accuracy as the user's last known location; with no
     * current Braze user it logs and returns.
     */
    private void trackLocation(Location location) {
        if (!canSend()) {
            return;
        }
        BrazeUser appboyUser = Braze.getInstance(App.getInstance()).getCurrentUser();
        if (appboyUser == null) {
            Logger.info("AppboyTracker > trackUser > Appboy user not found");
            return;
        }
        appboyUser.setLastKnownLocation(location.getLat(), location.getLong(), location.getAltitude(), location.getAccuracy());
    }

    /**
     * Logs app_order_with_csr with the amount under donation_amount.
     */
    private void trackCsrOrder(double amount) {
        BrazeProperties brazeProperties = new BrazeProperties();
        brazeProperties.addProperty("donation_amount", amount);
        Braze.getInstance(App.getInstance()).logCustomEvent("app_order_with_csr", brazeProperties);
    }

    /**
     * Records the completed order: clears abandoned-cart attributes, sets daytime and last-ordered
     * attributes, then logs app_order with shop, payment and voucher properties.
     */
    private void trackOrderEvent(final CartOrderStatistics cartStatsEvent) {
        Cart cartMapModel = cartStatsEvent.getCartMapModel();
        if (!canSend()) return;
        CartManager cartManager = CartManager.getInstance();

        BrazeUser user = Braze.getInstance(App.getInstance()).getCurrentUser();
        // Four of the attributes set by onAddCartProductEvent are removed, so an ordered cart no
        // longer counts as abandoned.
        user.unsetCustomUserAttribute("app_last_abandoned_cart_cuisine");
        user.unsetCustomUserAttribute("app_last_abandoned_cart_restaurant");
        user.unsetCustomUserAttribute("app_last_abandoned_cart_restaurant_id");
        user.unsetCustomUserAttribute("app_last_abandoned_cart_product_name");

        // Hours 8 to 15 count as Lunch and all others as Dinner, e.g. 15:59 gives Lunch while
        // 16:00 and 07:00 give Dinner.
        final int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 8 && hour < 16) {
            user.setCustomUserAttribute("app_last_ordered_daytime", "Lunch");
        } else {
            user.setCustomUserAttribute("app_last_ordered_daytime", "Dinner");
        }

        BrazeProperties brazeProperties2 = new BrazeProperties();
        SessionManager sessionManager = SessionManager.getInstance();
        // Phone and user id follow the same logged-in checks as onAcquisitionEvent, but without a
        // Braze-user null check.
        if (sessionManager.isLoggedIn()) {
            if (sessionManager.getUser() != null && sessionManager.getUser().getId() != null) {
                user.setCustomUserAttribute("app_phone_number", SessionManager.getInstance().getUser().getCellphone());
                brazeProperties2.addProperty("userId", sessionManager.getUser().getId());
            }
        }

        // Shop attributes and all order properties are added only when the cart has a shop;
        // otherwise app_order carries at most the userId.
        if (cartMapModel.getShop() != null) {
            Shop shop = cartMapModel.getShop();
            user.setCustomUserAttribute("app_last_ordered_restaurant", shop.getName());
            user.setCustomUserAttribute("app_last_ordered_restaurant_id", shop.getId());
            user.setCustomUserAttribute("app_last_ordered_cuisine_name ", shop.getBasicCuisine());

            brazeProperties2.addProperty("shopId", SafeValuesKt.getSafeShopId(cartMapModel));
            brazeProperties2.addProperty("shopName", shop.getName());
            brazeProperties2.addProperty("shopCategory", shop.getBasicCuisine());
            brazeProperties2.addProperty("shopWithOffer", !ServiceAccessors.INSTANCE.getCartUseCaseAccessor().getCartOffers().isEmpty());
            brazeProperties2.addProperty("cartValue", cartMapModel.getAmount());
            brazeProperties2.addProperty("orderPaymentMethodChosen", getPaymentMethodString(cartMapModel.getPaymentMethod()));
            brazeProperties2.addProperty("orderDeliveryType", SafeValuesKt.getSafeTransportMethod(cartMapModel));
            brazeProperties2.addProperty("voucherUsed",  cartMapModel.getCoupons() != null);
            // voucherCode is present only for a non-null coupon.
            if (cartMapModel.getCoupons() != null)
                brazeProperties2.addProperty("voucherCode", cartMapModel.getCoupons());
            brazeProperties2.addProperty("voucherValue", cartMapModel.getTotalDiscount());
            brazeProperties2.addProperty("orderType", SafeValuesKt.getSafeOrderType(cartStatsEvent));
        }
        // Last-ordered location attributes come from CartManager's selected address, not the order
        // cart's address.
        if (cartManager.hasSelectedAddress()) {
            address.Address address = cartManager.getSelectedAddress();
            user.setCustomUserAttribute("app_last_ordered_ZIP", address.getZip());
            user.setCustomUserAttribute("app_last_ordered_city", address.getCity());
            user.setCustomUserAttribute("app_last_ordered_area", address.getAreaName());
        }
        // Logged whether or not the cart had a shop.
        Braze.getInstance(App.getInstance()).logCustomEvent("app_order", brazeProperties2);
    }

    /**
     * Credit card and Piraeus card map to Card, PayPal and PayPal vault map to PayPal, and every
     * other value, including null, maps to Cash.
     */
    private String getPaymentMethodString(PaymentMethod2 paymentMethod) {
        if (paymentMethod == PaymentMethod2.CREDIT_CARD ||
                paymentMethod == PaymentMethod2.PIRAEUS_CREDIT_CARD) {
            return "Card";
        } else if (paymentMethod == PaymentMethod2.PAYPAL ||
                paymentMethod == PaymentMethod2.PAYPAL_VAULT) {
            return "PayPal";
        }
        return "Cash";
    }

    /**
     * Identifies the given user to Braze and writes profile, status, installation id and language
     * attributes; returns early if the app is missing, the user is null or Braze has no current
     * user.
     */
    private void trackUser(final User user, final DomainUserStatistics domainUserStatistics) {
        if (!canSend()) {
            return;
        }
        if (user == null) {
            return;
        }

        // Re-enables the SDK if disableTracking switched it off; the flag makes this a no-op
        // otherwise.
        enableTracking();

        Braze braze = Braze.getInstance(App.getInstance());
        // changeUser must precede getCurrentUser so the profile writes below go to this user's id.
        braze.changeUser(String.valueOf(user.getId()));

        Logger.info("AppboyTracker > trackUser > Appboy user id -> %s", String.valueOf(user.getId()));

        BrazeUser appboyUser = braze.getCurrentUser();
        if (appboyUser == null) {
            Logger.info("AppboyTracker > trackUser > Appboy user not found");
            return;
        }

        Logger.info("AppboyTracker > trackUser > Appboy user found");

        appboyUser.setFirstName(user.getFirstName());
        appboyUser.setLastName(user.getLastName());
        appboyUser.setEmail(user.getEmail());
        // Customer only when statistics exist and Android orders exceed zero, e.g. 2 orders give
        // customer while 0 orders or null statistics give prospect.
        if (domainUserStatistics != null && domainUserStatistics.getAndroidOrders().intValue() > 0) {
            appboyUser.setCustomUserAttribute("app_user_status", "customer");
        } else {
            appboyUser.setCustomUserAttribute("app_user_status", "prospect");
        }
        appboyUser.setCustomUserAttribute("app_installation_id", ServiceAccessors.INSTANCE.getConfigurationUseCaseAccessor().getInstallationId());
        appboyUser.setCustomUserAttribute("app_user_language_identifier", LocaleManager.INSTANCE.getLanguage().getBrandLanguageCode());

        // The MapAndScanServices call runs on a new thread; any exception it throws is caught and
        // logged there.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    MapAndScanServices.INSTANCE.trackUser();
                } catch (Exception e) {
                    Logger.error(e, "Appboy > Exception while registering FCM token with Braze.");
                }
            }

        }).start();
    }

    /**
     * Joins seven fields with "|": shop id, city, transport method, coupon, formatted amount, main
     * cuisine and shop name.
     */
    private String generateLastOrderedShopDetails(Cart cart) {
        return TextUtils.join("|", new String[]{SafeValuesKt.getSafeShopId(cart),
                SafeValuesKt.getSafeCity(cart),
                SafeValuesKt.getSafeTransportMethod(cart),
                SafeValuesKt.getSafeCoupon(cart),
                AppUtils.formatPrice(cart.getAmount()),
                SafeValuesKt.getSafeMainCuisine(cart),
                SafeValuesKt.getSafeShopName(cart)});

    }

    /**
     * Joins product id, name and category with "|", the category resolved against the viewing
     * shop.
     */
    private String generateLastViewedProductDetails(CartProductShopInfo product, RestaurantDataCache restaurant) {
        return TextUtils.join("|", new String[]{SafeValuesKt.getSafeProductId(product),
                SafeValuesKt.getSafeProductName(product),
                SafeValuesKt.getSafeProductCategory(product, restaurant)});
    }

    /**
     * Joins four fields with "|": shop id, the literal NA, top category and shop name, e.g.
     * "id|NA|category|name".
     */
    private String generateLastViewedShopDetails(RestaurantDataCache restaurantDataCache) {
        return TextUtils.join("|", new String[]{
                String.valueOf(SafeValuesKt.getSafeShopId(restaurantDataCache)),
                "NA",
                SafeValuesKt.getSafeTopCategory(restaurantDataCache),
                SafeValuesKt.getSafeShopName(restaurantDataCache)});
    }
}
