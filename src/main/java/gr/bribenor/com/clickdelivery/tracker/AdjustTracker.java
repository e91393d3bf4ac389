/*
 * Builds analytics events for the Adjust SDK and sends them in response to EventBus messages about
 * launch, login, cart changes, shop screens, shop lists, orders and deep links. init configures
 * Adjust, fills the static device and app fields, and sets offline mode depending on whether
 * cookie options were saved. Only then does it create the single instance and register it on the
 * bus. Each handler starts from getBaseEvent, adds its own parameters and calls Adjust.trackEvent.
 * Most parameters go to both the callback and partner channels, but the fb_* fields go only to
 * partners and transaction ids only to callbacks; the nested payload classes are turned into JSON
 * strings with Gson.
 */
package gr.bribenor.com.clickdelivery.tracker;

import app.cart4.Cart;
import app.cart4.Shop;
import app.cart3.CartProduct;
import app.cart3.DomainShopInfo;
import app.cart3.PaymentMethodsInfo;
import app.cart3.RestaurantDataCache;
import app.payment.PaymentMethod2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.OnAttributionChangedListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import com.google.gson.annotations.SerializedName;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import di.accessors.ServiceAccessors;
import logging.Logger;
import rx.Observable;
import address.Address;

import gr.bribenor.com.clickdelivery.App;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.data.model.Restaurant;
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
import gr.bribenor.com.clickdelivery.tracker.OrderTypeEvent.OrderType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Adjust tracker implementation
 */
public class AdjustTracker {

    /**
     * The only fbContentIdType that getFbContentId handles; any other value makes it return an
     * empty string.
     */
    private static final int FB_CONTENT_TYPE_ZIP_VENDOR = 0;

    /**
     * Partner-only key whose value is Gson JSON of VendorQuantity: a single object from
     * addFbVendorDetailsInfo or an array from addFbVendorAndProductInfo.
     */
    private static final String KEY_FB_CONTENT = "fb_content";
    private static final String KEY_FB_CONTENT_TYPE = "fb_content_type";
    private static final String KEY_FB_CONTENT_ID = "fb_content_id";
    private static final String KEY_FB_CURRENCY = "fb_currency";
    private static final String KEY_ZIPCODE = "zipcode";
    private static final String KEY_CITY = "city";
    private static final String KEY_AREA = "area";
    /**
     * Sent only as a callback parameter, and only when the order id is greater than zero.
     */
    private static final String KEY_TRANSACTION_ID = "transaction_id";
    private static final String KEY_APP_VERSION = "app_version";
    private static final String KEY_DISPLAY_SIZE = "display_size";
    private static final String KEY_DEVICE_MANUFACTURER = "device_manufacturer";
    private static final String KEY_DEVICE_MODEL = "device_model";
    private static final String KEY_DEVICE = "device";

    /**
     * Value is a bracketed list of quoted names built by addRestaurantPaymentMethodInfo, not a
     * Gson array.
     */
    private static final String KEY_PAYMENT_METHODS = "payment_methods";
    private static final String KEY_VENDOR_ID = "vendor_id";
    private static final String KEY_VENDOR_NAME = "vendor_name";

    private static final String KEY_CUISINE_NAMES = "cuisine_names";

    private static final String KEY_AVG_VENDOR_RATING = "avg_vendor_rating";
    private static final String KEY_VENDOR_REVIEWS = "vendor_reviews";
    /**
     * This key and KEY_VENDOR_NAMES hold Gson arrays of at most three entries, taken from the
     * front of the shop list.
     */
    private static final String KEY_VENDOR_IDS = "vendor_ids";
    private static final String KEY_VENDOR_NAMES = "vendor_names";

    private static final String KEY_FILTER = "filter";
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_SORTING = "sorting";

    private static final String KEY_PRODUCT_ID = "product_id";
    private static final String KEY_PRICE = "price";
    private static final String KEY_PRODUCTS = "products";
    private static final String KEY_PAYMENT_METHOD = "payment_method";
    /**
     * Value is the string "true" or "false", taken from the user's total order count.
     */
    private static final String KEY_NEW_CUSTOMER = "new_customer";
    private static final String KEY_TOTAL_TRANSACTION = "total_transaction";

    private static final String KEY_VOUCHER = "voucher";
    private static final String KEY_DEAL = "deal";

    /**
     * These three static fields are written once by initVariables inside init and read by every
     * base event, so init must run before any event is built.
     */
    private static String mDisplaySize;
    private static String mAppVersion;
    private static String mDeviceType;

    /**
     * Set by init to the instance that EventBus holds as subscriber; handlers run on this object.
     */
    private static AdjustTracker sInstance;

    /**
     * Private, so the only instance comes from init.
     */
    private AdjustTracker() {
    }

    /* AdjustTracker shouldn't be instantiated directly, use static init method instead */

    /**
     * Initializes the Adjust SDK and registers the tracker on the event bus
     *
     * @param context application context
     */
    public synchronized static void init(Context context, String adjustToken, final OnAttributionChangedListener onAttributionChangedListener) {

        // The environment string is fixed to production for every build.
        AdjustConfig config = new AdjustConfig(context, adjustToken, "production");
        // Lets the SDK keep sending while the app is in the background.
        config.setSendInBackground(true);
        config.setOnAttributionChangedListener(onAttributionChangedListener);

        // The static fields are filled before the instance is registered, so no handler can build
        // an event with them still unset.
        initVariables(context);

        // Starts the SDK with the config; offline mode is chosen only after this call.
        Adjust.onCreate(config);



        // Until the user has saved cookie options, Adjust stays offline and holds events instead
        // of sending them; setAdjustToOnlineMode or disableAdjustThirdPartySharing later switches
        // it online.
        if (!ServiceAccessors.INSTANCE.getUserUseCaseAccessor().hasUserSavedCookieOptions()) {
            Adjust.setOfflineMode(true);
        } else {
            Adjust.setOfflineMode(false);
        }

        // Registration comes last, so bus events posted earlier never reach this tracker.
        sInstance = new AdjustTracker();
        EventBus.getDefault().register(sInstance);
    }

    /**
     * Disables sharing with third parties and switches adjust back to online mode.
     *
     * @param errorMessage error message to log
     */
    public static void disableAdjustThirdPartySharing(final String errorMessage) {
        Logger.debug("Adjust >> ThirdParty >> DISABLING DUE TO ERROR, message -> %s", errorMessage);

        // Stops third-party sharing first, then turns offline mode off. Events held while offline
        // can then be sent, but without third-party sharing.
        Adjust.trackThirdPartySharing(new com.adjust.sdk.AdjustThirdPartySharing(false));
        AdjustTracker.setAdjustToOnlineMode();
    }

    private static void initVariables(Context context) {
        // device type
        Resources resources = context.getResources();

        // The device label comes from the is_tablet boolean resource, so it follows whichever
        // resource qualifier matches the device.
        if (resources.getBoolean(R.bool.is_tablet)) {
            mDeviceType = "Tablet";
        } else {
            mDeviceType = "Phone";
        }

        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Height divided by width, to two decimals: 1920x1080 gives "1.78", and the same screen in
        // landscape gives "0.56". String.format uses the default locale, so the decimal separator
        // may be a comma.
        mDisplaySize = String.format("%.2f", (float) displayMetrics.heightPixels /
                displayMetrics.widthPixels);

        PackageManager manager = context.getPackageManager();

        // Starts empty so app_version is always sent, even when the package lookup fails.
        mAppVersion = "";

        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            if (info != null) {
                // Version name followed by the code in parentheses, e.g. name 2.3 and code 45 give
                // "2.3 (45)".
                mAppVersion = info.versionName + " (" + info.versionCode + ")";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every tracked event starts here, so device, app and address parameters are on all of them
     * before any event-specific parameter is added.
     */
    private AdjustEvent getBaseEvent(String eventId) {

        AdjustEvent adjustEvent = new AdjustEvent(eventId);

        addDeviceInfo(adjustEvent);
        addAppInfo(adjustEvent);
        addAddressInfo(adjustEvent);
        return adjustEvent;
    }

    private void addDeviceInfo(AdjustEvent adjustEvent) {
        AdjustTracker.this.addEventParameter(adjustEvent, KEY_DISPLAY_SIZE, mDisplaySize);
        AdjustTracker.this.addEventParameter(adjustEvent, KEY_DEVICE_MANUFACTURER, Build.MANUFACTURER);
        AdjustTracker.this.addEventParameter(adjustEvent, KEY_DEVICE_MODEL, Build.MODEL);
        AdjustTracker.this.addEventParameter(adjustEvent, KEY_DEVICE, mDeviceType);
    }

    private void addAppInfo(AdjustEvent adjustEvent) {
        AdjustTracker.this.addEventParameter(adjustEvent, KEY_APP_VERSION, mAppVersion);
    }

    private void addAddressInfo(AdjustEvent adjustEvent) {
        // The address is read from CartManager when the event is built, not when the bus event was
        // posted. With no selected address, city, area and zip are all left out.
        Address address = CartManager.getInstance().getSelectedAddress();
        if (address == null) {
            return;
        }

        AdjustTracker.this.addEventParameter(adjustEvent, KEY_CITY, address.getCity());
        AdjustTracker.this.addEventParameter(adjustEvent, KEY_AREA, address.getAreaName());

        // Only the zip is skipped when empty; city and area are added even if blank.
        if (!TextUtils.isEmpty(address.getZip())) {
            AdjustTracker.this.addEventParameter(adjustEvent, KEY_ZIPCODE, address.getZip());
        }
    }

    /**
     * Used for nearly every parameter, so the same key and value reach both the callback and
     * partner channels.
     */
    private void addEventParameter(AdjustEvent adjustEvent, String key, String value) {
        // call back param of the customer tracker network, this param is sent by adjust
        adjustEvent.addCallbackParameter(key, value);

        // partner param is sent to third parties integrated with adjust
        adjustEvent.addPartnerParameter(key, value);
    }

    /**
     * Callback-only variant, used only for the transaction id, which therefore never reaches
     * partners.
     */
    private void addEventCallbackParameter(AdjustEvent adjustEvent, String key, String value) {
        // call back param of the customer tracker network, this param is sent by adjust
        adjustEvent.addCallbackParameter(key, value);
    }

    /**
     * Writes the fb_* fields to partners only, with the currency passed in by the caller.
     */
    private void addFbInfo(AdjustEvent adjustEvent, String fbContentId, String fbContentType, String fbCurrency) {
        // partner param is sent to third parties integrated with adjust
        adjustEvent.addPartnerParameter(KEY_FB_CONTENT_ID, fbContentId);
        adjustEvent.addPartnerParameter(KEY_FB_CONTENT_TYPE, fbContentType);
        adjustEvent.addPartnerParameter(KEY_FB_CURRENCY, fbCurrency);
    }

    /**
     * Full vendor details: id, the title only when non-empty, and the rating average and total as
     * strings.
     */
    private void addRestaurantInfo(AdjustEvent adjustEvent, DomainShopInfo restaurant) {
        if (restaurant == null) {
            return;
        }

        AdjustTracker.this.addEventParameter(adjustEvent, KEY_VENDOR_ID, String.valueOf(restaurant.getId()));

        if(!TextUtils.isEmpty(restaurant.getTitle())) {
            AdjustTracker.this.addEventParameter(adjustEvent, KEY_VENDOR_NAME, restaurant.getTitle());
        }
        AdjustTracker.this.addEventParameter(adjustEvent, KEY_AVG_VENDOR_RATING, String.valueOf(restaurant.getRatings().getAverage()));
        AdjustTracker.this.addEventParameter(adjustEvent, KEY_VENDOR_REVIEWS, String.valueOf(restaurant.getRatings().getTotal()));
    }

    /**
     * Lean variant: id and title only, and the title is added even when empty.
     */
    private void addRestaurantInfoLean(AdjustEvent adjustEvent, DomainShopInfo restaurant) {
        if (restaurant == null) {
            return;
        }

        AdjustTracker.this.addEventParameter(adjustEvent, KEY_VENDOR_ID, String.valueOf(restaurant.getId()));
        AdjustTracker.this.addEventParameter(adjustEvent, KEY_VENDOR_NAME, restaurant.getTitle());
    }

    /**
     * Same lean fields for a cart Shop, which uses getName for the vendor name.
     */
    private void addRestaurantInfoLean(AdjustEvent adjustEvent, Shop shop) {
        if (shop == null) {
            return;
        }

        AdjustTracker.this.addEventParameter(adjustEvent, KEY_VENDOR_ID, String.valueOf(shop.getId()));
        AdjustTracker.this.addEventParameter(adjustEvent, KEY_VENDOR_NAME, shop.getName());
    }

    /**
     * With no cuisine list, no cuisine_names parameter is added at all.
     */
    private void addRestaurantCuisineInfo(final AdjustEvent adjustEvent, final List<String> cuisineNames) {
        if (cuisineNames == null) {
            return;
        }

        // Quotes each name and joins them with ", " inside brackets, so ["Pizza", "Sushi"] gives
        // ["Pizza", "Sushi"] as one string and an empty list gives "[]". With no scheduler, the
        // Observable runs on subscribe, so the parameter is added before the method returns.
        Observable.from(cuisineNames)
                .map(cuisineName -> "\"" + cuisineName + "\"")
                .toList()
                .map(cuisineList -> "[" + TextUtils.join(", ", cuisineList) + "]")
                .subscribe(cuisinesJSON -> AdjustTracker.this.addEventParameter(adjustEvent, KEY_CUISINE_NAMES, cuisinesJSON),
                        Logger::error);
    }

    private void addRestaurantPaymentMethodInfo(AdjustEvent adjustEvent, PaymentMethodsInfo paymentMethodsInfo) {
        if (paymentMethodsInfo == null) {
            return;
        }

        // Cash adds "Cash", and the credit-card flag adds both "Credit" and "Paypal". Both flags
        // true give ["Cash", "Credit", "Paypal"], and both false give "[]".
        List<String> paymentMethods = new ArrayList<>();
        if (paymentMethodsInfo.getCash()) {
            paymentMethods.add("\"Cash\"");
        }

        if (paymentMethodsInfo.getCreditCard()) {
            paymentMethods.add("\"Credit\"");
            paymentMethods.add("\"Paypal\"");
        }

        AdjustTracker.this.addEventParameter(adjustEvent, KEY_PAYMENT_METHODS, "[" + TextUtils.join(", ", paymentMethods) + "]");
    }

    /**
     * Adds the list-screen parameters: the first vendors shown, the true filters, the cuisine
     * categories and the sort. The vendor ids and names are always sent, even when empty.
     */
    private void addRestaurantsInfo(AdjustEvent adjustEvent, List<Restaurant> restaurants, Map<String, Boolean> selectedFilters,
                                    List<String> basicCuisines, String sort) {

        JsonArray restaurantIds = new JsonArray();
        JsonArray restaurantNames = new JsonArray();

        if (restaurants != null) {
            // take(3) keeps only the first three restaurants in list order; a null list leaves
            // both arrays as "[]".
            Observable.from(restaurants).take(3)
                .subscribe(restaurant -> {
                    restaurantIds.add(restaurant.getId());
                    restaurantNames.add(restaurant.getTitle());
                }, Logger::error);
        }

        AdjustTracker.this.addEventParameter(adjustEvent, KEY_VENDOR_IDS, restaurantIds.toString());
        AdjustTracker.this.addEventParameter(adjustEvent, KEY_VENDOR_NAMES, restaurantNames.toString());

        if (selectedFilters != null) {
            JsonArray selectedFiltersString = new JsonArray();
            // Only the keys of filters set to true are sent, in the map's iteration order; an
            // empty or all-false map gives "[]".
            Observable.from(selectedFilters.entrySet())
                .filter(FilterEntry -> FilterEntry.getValue())
                .map(FilterEntry -> FilterEntry.getKey())
                .subscribe(filterKey -> selectedFiltersString.add(filterKey), Logger::error);

            AdjustTracker.this.addEventParameter(adjustEvent, KEY_FILTER, selectedFiltersString.toString());
        }

        // The cuisine list is copied as it stands into a Gson array for the category key.
        if (basicCuisines != null) {
            JsonArray cuisineString = new JsonArray();
            Observable.from(basicCuisines)
                    .subscribe(cuisine -> cuisineString.add(cuisine), Logger::error);

            AdjustTracker.this.addEventParameter(adjustEvent, KEY_CATEGORY, cuisineString.toString());
        }

        // The sort is sent only when it is non-empty.
        if (!TextUtils.isEmpty(sort)) {
            AdjustTracker.this.addEventParameter(adjustEvent, KEY_SORTING, sort);
        }
    }

    private void addCartInfo(AdjustEvent adjustEvent, Cart cartModel) {
        if (cartModel == null) {
            return;
        }

        // The name starts as "Cash", and any payment method not matched below keeps it.
        // CREDIT_CARD or PIRAEUS_CREDIT_CARD give "Card", and PAYPAL or PAYPAL_VAULT give
        // "PayPal".
        String paymentMethodName = "Cash";
        // map the payment method to its tracked name
        if (cartModel.getPaymentMethod() != PaymentMethod2.CASH) {
            if (cartModel.getPaymentMethod() == PaymentMethod2.CREDIT_CARD ||
                    cartModel.getPaymentMethod() == PaymentMethod2.PIRAEUS_CREDIT_CARD) {
                paymentMethodName = "Card";
            } else if (cartModel.getPaymentMethod() == PaymentMethod2.PAYPAL ||
                    cartModel.getPaymentMethod() == PaymentMethod2.PAYPAL_VAULT) {
                paymentMethodName = "PayPal";
            }
        }

        AdjustTracker.this.addEventParameter(adjustEvent, KEY_PAYMENT_METHOD, paymentMethodName);

        if (cartModel.getCartProductsData() != null) {
            // The products parameter uses the merged list of products and offers, not the plain
            // product list.
            addCartProductsInfo(adjustEvent, cartModel.getCartProductsData().getMergedProductsAndOffers());
        }
    }

    private void addCartProductsInfo(AdjustEvent adjustEvent, List<CartProduct> products) {
        // A null list is treated as empty. Gson then yields "[]", which is non-empty, so products
        // is still sent as an empty array.
        if (products == null) {
            products = new ArrayList<>();
        }

        // Each product becomes a CartProductPayload and the whole list is serialized at once, e.g.
        // [{"product_id":"12","price":3.5,"quantity":2,"currency":"EUR"}].
        Observable.from(products)
            .map((p) -> new CartProductPayload(p))
            .toList()
            .map((list) -> new Gson().toJson(list))
            .subscribe(cartProductsJSON -> {
                    if (!TextUtils.isEmpty(cartProductsJSON)) {
                        AdjustTracker.this.addEventParameter(adjustEvent, KEY_PRODUCTS, cartProductsJSON);
                    }
                },
                Logger::error);
    }

    private void addCartProductInfo(AdjustEvent adjustEvent, CartProduct product) {
        if (product == null) {
            return;
        }

        // Single-product fields, used by the add and remove handlers; the price is sent as the
        // Double's string form.
        AdjustTracker.this.addEventParameter(adjustEvent, KEY_PRODUCT_ID, String.valueOf(product.getProductId()));
        AdjustTracker.this.addEventParameter(adjustEvent, KEY_PRICE, String.valueOf(product.getPrice()));
    }

    private void addCouponInfo(AdjustEvent adjustEvent, CouponPayload couponPayload) {
        if (couponPayload == null) {
            return;
        }

        // Sends the coupon as JSON with id and value keys, e.g. {"id":"SUMMER","value":2.0}.
        AdjustTracker.this.addEventParameter(adjustEvent, KEY_VOUCHER, new Gson().toJson(couponPayload));
    }

    /**
     * Changes adjust offline mode to online
     */
    public static void setAdjustToOnlineMode() {
        Adjust.setOfflineMode(false);
    }

    /**
     * Forwards activity resume and pause to Adjust
     */
    public static class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {


        /**
         * Only the resume and pause callbacks do anything; Adjust needs both to measure sessions,
         * so this class must be registered with the Application.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Called on every activity resume, not just the first.
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /////////////
    // EVENTS  //
    /////////////

    /**
     * Fires adjust event when launch event happens
     *
     * @param launchEvent launch event
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLaunchEvent(EmptyEventThree launchEvent) {

        // isEnabled always returns true, so this guard never stops an event; the same holds in
        // every handler that checks it.
        if (!isEnabled()) {
            return;
        }

        // A launch event carries only the base device, app and address parameters.
        final AdjustEvent adjustEvent = getBaseEvent("bqgte0");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Fires adjust event on user login
     *
     * @param userLoginStatsEvent login event
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLoginEvent(UserLoginStatsEvent userLoginStatsEvent) {

        if (!isEnabled()) {
            return;
        }

        final AdjustEvent adjustEvent = getBaseEvent("7obnuf");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Fires adjust event when user screen event happens
     *
     * @param userScreenEvent screen event
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLogout(UserScreenEvent userScreenEvent) {

        if (!isEnabled()) {
            return;
        }

        // Carries only the base parameters, with the same event token that onLoginEvent uses.
        final AdjustEvent adjustEvent = getBaseEvent("7obnuf");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Fires adjust event when add to cart happens
     *
     * @param cartProductShopInfo added product and its shop
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddToCart(CartProductShopInfo cartProductShopInfo) {

        if (!isEnabled()) {
            return;
        }

        final AdjustEvent adjustEvent = getBaseEvent("tb9yzx");

        // Vendor fields come from the shop CartManager is viewing, not from the bus event.
        addRestaurantInfoLean(adjustEvent, CartManager.getInstance().getViewingShop().getInfo());
        addCartProductInfo(adjustEvent, cartProductShopInfo.getCartProduct());
        // The content id joins the selected zip and the viewing shop id, so zip "10431" and shop
        // 55 give "10431_55". The currency here is USD.
        addFbInfo(adjustEvent,
            AdjustTracker.this.getFbContentId(FB_CONTENT_TYPE_ZIP_VENDOR, CartManager.getInstance().getSelectedAddress(), String.valueOf(CartManager.getInstance().getViewingShop().getInfo().getId())),
            "product",
            "USD");

        // The one added product is wrapped in a list so the shared helper yields [vendor, product]
        // entries.
        List<CartProduct> cartProducts = new ArrayList<>();
        cartProducts.add(cartProductShopInfo.getCartProduct());

        // Here the vendor id comes from the event's shop id, while the vendor fields above come
        // from the viewing shop.
        addFbVendorAndProductInfo(adjustEvent, String.valueOf(cartProductShopInfo.getShopId()), cartProducts);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Fires adjust event when a coupon is rejected
     *
     * @param cartProductsEvent products of the cart
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCouponRejectedEvent(CartProductsEvent cartProductsEvent) {

        // A coupon rejection with no product list sends nothing at all.
        if (!isEnabled() || cartProductsEvent.getCartProducts() == null) {
            return;
        }

        final AdjustEvent adjustEvent = getBaseEvent("4dtonk");
        addRestaurantInfo(adjustEvent, CartManager.getInstance().getViewingShop().getInfo());
        addCartProductsInfo(adjustEvent, cartProductsEvent.getCartProducts());
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Fires adjust event when remove from cart happens
     *
     * @param cartShopEvent removed product
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRemoveFromCart(CartShopEvent cartShopEvent) {

        if (!isEnabled()) {
            return;
        }

        final AdjustEvent adjustEvent = getBaseEvent("uwoww3");

        addRestaurantInfoLean(adjustEvent, CartManager.getInstance().getViewingShop().getInfo());
        addCartProductInfo(adjustEvent, cartShopEvent.getCartProduct());
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Builds "zip_vendor". A null address gives "", an empty zip gives just the vendor id, and a
     * null vendor id gives the zip with a trailing underscore, e.g. "10431_". Callers that use
     * String.valueOf never pass null; only the list handler and the order handler without a shop
     * do.
     */
    private static String getFbContentId(int fbContentIdType, Address address, String vendorId) {
        final StringBuilder fbContentId = new StringBuilder();

        if (fbContentIdType == FB_CONTENT_TYPE_ZIP_VENDOR) {
            // zip_code_vendor_id
            if (address == null) {
                return fbContentId.toString();
            }

            if (!TextUtils.isEmpty(address.getZip())) {
                fbContentId.append(address.getZip());
                fbContentId.append("_");
            }

            if (vendorId == null) {
                return fbContentId.toString();
            }

            fbContentId.append(vendorId);
        }

        return fbContentId.toString();
    }

    private void addFbVendorDetailsInfo(AdjustEvent adjustEvent, String vendorId) {
        // The quantity is fixed at 1, giving a single object such as {"id":"55","quantity":1}.
        final VendorQuantity vendorQuantity = new VendorQuantity(vendorId, 1);

        adjustEvent.addPartnerParameter(KEY_FB_CONTENT, new Gson().toJson(vendorQuantity));
    }

    /**
     * The vendor goes first with quantity 1, then each product with its id and quantity. Vendor 55
     * plus product "12" times 2 gives [{"id":"55","quantity":1},{"id":"12","quantity":2}], with
     * vendor and product ids sharing the id key.
     */
    private void addFbVendorAndProductInfo(AdjustEvent adjustEvent, String vendorId, List<CartProduct> cartProducts) {
        final List<VendorQuantity> vendorQuantities = new ArrayList<>();

        vendorQuantities.add(new VendorQuantity(vendorId, 1));

        for (CartProduct cartProduct : cartProducts) {
            vendorQuantities.add(new VendorQuantity(cartProduct.getProductId(), cartProduct.getQuantity()));
        }

        adjustEvent.addPartnerParameter(KEY_FB_CONTENT, new Gson().toJson(vendorQuantities));
    }

    /**
     * Fires adjust event when vendor details happen to be loaded
     *
     * @param shopMenuEvent loaded shop
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRestaurantLoadedEvent(ShopMenuEvent shopMenuEvent) {
        if (!isEnabled()) {
            return;
        }

        // With no shop in the event, nothing is tracked.
        final RestaurantDataCache shop = shopMenuEvent.getShop();
        if (shop == null) {
            return;
        }

        // This is the only event that sends rating, cuisine and payment-method fields together,
        // all from the same shop info.
        final AdjustEvent adjustEvent = getBaseEvent("6c2i14");

        addRestaurantInfo(adjustEvent, shop.getInfo());
        addRestaurantCuisineInfo(adjustEvent, shop.getInfo().getCategories());
        addRestaurantPaymentMethodInfo(adjustEvent, shop.getInfo().getPaymentMethods());

        addFbInfo(adjustEvent,
            AdjustTracker.this.getFbContentId(FB_CONTENT_TYPE_ZIP_VENDOR, CartManager.getInstance().getSelectedAddress(), String.valueOf(shop.getInfo().getId())),
            "product",
            "USD");

        // Unlike add-to-cart and order events, fb_content is a single vendor object here, not an
        // array.
        addFbVendorDetailsInfo(adjustEvent, String.valueOf(shopMenuEvent.getShop().getInfo().getId()));
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Fires adjust event when vendor list happen
     *
     * @param restaurantListEvent restaurant loaded array
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRestaurantListLoadedEvent(RestaurantListFilterEvent restaurantListEvent) {

        // The list is read before the guard so a null list skips the event.
        final List<Restaurant> restaurants = restaurantListEvent.getRestaurants();

        if (!isEnabled() || restaurants == null) {
            return;
        }

        final AdjustEvent adjustEvent = getBaseEvent("qvcewd");
        // Only the "basic_cuisine" entry of the multi-filters becomes the category parameter; the
        // other entries are not sent.
        final Map<String, List<String>> multiFilters = restaurantListEvent.getSelectedMultiFilters();

        // send filters, and multifilters (ofcourse, cuisines are one)
        addRestaurantsInfo(adjustEvent, restaurants, restaurantListEvent.getSelectedFilters(),
                (multiFilters!=null ? multiFilters.get("basic_cuisine") : null), restaurantListEvent.getSort());

        // No vendor id is passed, so the content id is the zip plus "_", or "" when no address is
        // selected.
        addFbInfo(adjustEvent,
            AdjustTracker.this.getFbContentId(FB_CONTENT_TYPE_ZIP_VENDOR, CartManager.getInstance().getSelectedAddress(), null),
            "product", "USD");

        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Fires adjust event when order happens
     *
     * @param cartOrderStatistics used for transaction id and order state
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOrderSentEvent(CartOrderStatistics cartOrderStatistics) {

        // Orders without a cart model are not tracked.
        if (!isEnabled() || cartOrderStatistics.getCartMapModel() == null) {
            return;
        }

        Cart cartModel = cartOrderStatistics.getCartMapModel();
        final AdjustEvent adjustEvent = getBaseEvent("oe4mo4");

        // Vendor fields come from the cart's shop; the name is skipped when empty.
        if (cartModel.getShop() != null) {
            AdjustTracker.this.addEventParameter(adjustEvent, KEY_VENDOR_ID, String.valueOf(cartModel.getShop().getId()));
            if (!TextUtils.isEmpty(cartModel.getShop().getName())) {
                AdjustTracker.this.addEventParameter(adjustEvent, KEY_VENDOR_NAME, cartModel.getShop().getName());
            }
        }


        // send coupon info as voucher
        if (cartModel.getCoupons() != null) {
            // The coupons value and the cart's total discount go into one voucher object.
            addCouponInfo(adjustEvent, new CouponPayload(cartModel.getCoupons(), cartModel.getTotalDiscount()));
        }

        addCartInfo(adjustEvent, cartModel);

        addFbInfo(adjustEvent,
            AdjustTracker.this.getFbContentId(FB_CONTENT_TYPE_ZIP_VENDOR, CartManager.getInstance().getSelectedAddress(),
                    cartModel.getShop() != null ? String.valueOf(cartModel.getShop().getId()) : null),
            "product", "EUR");
        // Revenue is the cart amount in EUR, although the fb_currency sent just above is EUR while
        // other events send USD.
        adjustEvent.setRevenue(cartModel.getAmount(), "EUR");

        if (cartOrderStatistics.getOrderId() > 0) {
            AdjustTracker.this.addEventCallbackParameter(adjustEvent, KEY_TRANSACTION_ID, String.valueOf(cartOrderStatistics.getOrderId()));
        }


        // Without user statistics the value is false; otherwise one or fewer total orders counts
        // as new. Total 1 gives "true", and total 2 gives "false".
        final boolean newCustomer = (cartOrderStatistics.getUserStatistics() != null &&
                cartOrderStatistics.getUserStatistics().getTotalOrders() <= 1);
        AdjustTracker.this.addEventParameter(adjustEvent, KEY_NEW_CUSTOMER, String.valueOf(newCustomer));

        // fb_content uses getCartProducts, while the products parameter from addCartInfo uses the
        // merged products and offers.
        if (cartOrderStatistics.getCartMapModel().getShop() != null &&
                cartOrderStatistics.getCartMapModel().getCartProductsData() != null &&
                cartOrderStatistics.getCartMapModel().getCartProductsData().getCartProducts() != null) {


            addFbVendorAndProductInfo(adjustEvent,
                    String.valueOf(cartOrderStatistics.getCartMapModel().getShop().getId()),
                    cartOrderStatistics.getCartMapModel().getCartProductsData().getCartProducts());

        }

        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Fires adjust event on user register
     *
     * @param userStatisticsEvent register event
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRegisterEvent(UserStatisticsEvent userStatisticsEvent) {

        if (!isEnabled()) {
            return;
        }

        // A registration event carries only the base parameters.
        final AdjustEvent adjustEvent = getBaseEvent("wkuv16");
        Adjust.trackEvent(adjustEvent);
    }

    @Subscribe
    public void onDeepLinkEvent(UriEvent event) {
        // This handler has no isEnabled check and no thread mode, so it runs on the posting thread
        // and hands the URI to Adjust for attribution.
        Adjust.appWillOpenUrl(event.getUri(), App.getInstance().getApplicationContext());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAcquisitionEvent(OrderTypeEvent orderTypeEvent) {
        // A null cart is checked before the enabled guard, so such events never build a base
        // event.
        if (orderTypeEvent.getCartMapModel() == null) {
            return;
        }

        if (!isEnabled()) {
            return;
        }

        Cart cartModel = orderTypeEvent.getCartMapModel();


        // The event token depends on the order type: APP gets one token, and every other type gets
        // the other.
        final AdjustEvent adjustEvent = getBaseEvent((orderTypeEvent.getType() == OrderType.APP ? "112m9u" : "kilpe8"));

        if (cartModel.getShop() != null) {
            AdjustTracker.this.addEventParameter(adjustEvent, KEY_VENDOR_ID, String.valueOf(cartModel.getShop().getId()));

            // Unlike onOrderSentEvent, the vendor name is added here even when empty.
            AdjustTracker.this.addEventParameter(adjustEvent, KEY_VENDOR_NAME, cartModel.getShop().getName());
        }

        // send coupon info as voucher
        if (cartModel.getCoupons() != null) {
            final CouponPayload couponPayload = new CouponPayload(cartModel.getCoupons(), cartModel.getTotalDiscount());
            // Same voucher JSON as addCouponInfo, built inline.
            AdjustTracker.this.addEventParameter(adjustEvent, KEY_VOUCHER, new Gson().toJson(couponPayload));
        }

        // Cuisine names come from the cart's shop; without a shop, no cuisine_names parameter is
        // added.
        addRestaurantCuisineInfo(adjustEvent, cartModel.getShop() != null ? cartModel.getShop().getCategories() : null);

        if (orderTypeEvent.getOrderId() > 0) {
            AdjustTracker.this.addEventCallbackParameter(adjustEvent, KEY_TRANSACTION_ID, String.valueOf(orderTypeEvent.getOrderId()));
        }

        // The amount goes out as a plain parameter; this event sets no revenue.
        AdjustTracker.this.addEventParameter(adjustEvent, KEY_TOTAL_TRANSACTION, String.valueOf(cartModel.getAmount()));

        // fb_content is added only for REAL orders that have a shop and a product list.
        if (orderTypeEvent.getType() == OrderType.REAL &&
                orderTypeEvent.getCartMapModel().getShop() != null &&
                orderTypeEvent.getCartMapModel().getCartProductsData() != null &&
                orderTypeEvent.getCartMapModel().getCartProductsData().getCartProducts() != null) {

            addFbVendorAndProductInfo(adjustEvent,
                    String.valueOf(orderTypeEvent.getCartMapModel().getShop().getId()),
                    orderTypeEvent.getCartMapModel().getCartProductsData().getCartProducts());
        }

        Adjust.trackEvent(adjustEvent);
    }

    // tracking is always enabled
    private boolean isEnabled() {
        return true;
    }

    // =========== Helper

    static class CartProductPayload {
        /**
         * Gson writes each field under its SerializedName key, producing the objects inside the
         * products array.
         */
        @SerializedName("product_id")
        String mProductId;

        @SerializedName("price")
        Double mPrice;

        @SerializedName("quantity")
        int mQuantity;

        @SerializedName("currency")
        String mCurrency;

        CartProductPayload(CartProduct cartProduct) {
            mProductId = cartProduct.getProductId();
            mPrice = cartProduct.getPrice();
            mQuantity = cartProduct.getQuantity();
            // The currency is always "EUR", whatever the cart holds.
            mCurrency = "EUR";
        }
    }

    static class CouponPayload {
        /**
         * Gson writes these two fields as id and value, the voucher object's keys.
         */
        @SerializedName("id")
        String mId;

        @SerializedName("value")
        double mValue;

        public CouponPayload(String id, double value) {
            this.mId = id;
            this.mValue = value;
        }
    }

    static class VendorQuantity {
        /**
         * Holds either a vendor id or a product id, since addFbVendorAndProductInfo mixes both in
         * one array.
         */
        @SerializedName("id")
        String vendorId;

        @SerializedName("quantity")
        int quantity;

        VendorQuantity(String vendorId, int quantity) {
            this.vendorId = vendorId;
            this.quantity = quantity;
        }
    }
}
