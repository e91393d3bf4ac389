/*
 * Turns an incoming Uri into a DeepLinkAction that names the screen to open and carries its
 * arguments. parseUri posts the Uri on the default EventBus and trims the path. On the app host it
 * matches the path against the route constants and reads that route's query parameters. Other
 * hosts ending with the site domain become a UDL action that carries the path and query. Null
 * Uris, empty paths, unknown routes and routes missing a required parameter all return
 * DEFAULT_ACTION. DeepLinkAction is a mutable holder filled through chained setters.
 */
package gr.bribenor.com.clickdelivery.presentation.helper.deeplink;

import app.action.Destination;

import org.greenrobot.eventbus.EventBus;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.presentation.helper.BaseActivityHelper;
import gr.bribenor.com.clickdelivery.tracker.UriEvent;

import java.util.HashMap;
import java.util.Map;

import address.Area;

public class DeepLinkParser extends BaseActivityHelper {

    /**
     * Every fallback returns this same instance, so setters called on a returned default change it
     * for every later fallback as well.
     */
    public static final DeepLinkAction DEFAULT_ACTION = new DeepLinkAction(DeepLinkAction.Screen.HOME_SCREEN);

    private static final String PATH_RESTAURANT = "/restaurants/view";
    private static final String PATH_RESTAURANT_LIST = "/restaurants";
    private static final String PATH_SHOP_LIST = "/shops";
    private static final String PATH_SHOP_PRODUCT = "/shops/product";
    private static final String PATH_SHOP_OFFER = "/shops/offer";
    private static final String PATH_SHOP_CATEGORY = "/shops/category";
    private static final String PATH_REGIONS = "/regions";
    private static final String PATH_CUISINE = "/cuisine";
    private static final String PATH_USER_ADDRESSES = "/user/addresses";
    private static final String PATH_USER_ORDERS = "/user/orders";
    private static final String PATH_USER_ORDER = "/user/orders/view";
    private static final String PATH_USER_ORDER_TRACKING = "/user/orders/tracking";
    private static final String PATH_USER_ORDER_RATING = "/user/orders/rating";
    private static final String PATH_USER_ACCOUNT = "/user/account";
    private static final String PATH_USER_LOGIN = "/user/login";
    private static final String PATH_USER_PASSWORD_RESET = "/user/password_reset";
    private static final String PATH_USER_RATINGS = "/user/ratings";
    private static final String PATH_USER_FAVOURITES = "/user/favorites";
    private static final String PATH_CHECKOUT = "/checkout";
    private static final String PATH_USER_MAGIC_LINK = "/user/magic_link";
    private static final String PATH_ADD_CREDIT_CARD = "/user/cards";
    private static final String PATH_HELP_CENTER = "/helpcenter";
    private static final String PATH_USER_INBOX = "/user/inbox";
    private static final String PATH_USER_RUBIES = "/user/rubies";
    private static final String PATH_TO_STUDENT = "/account/student";
    private static final String PATH_TO_NAVIGATE = "/navigate";
    private static final String PATH_TO_SUBSCRIPTION = "/account/subscription";

    /**
     * Query parameter carrying the payload of the navigate route, passed on without decoding.
     */
    private static final String QUERY_PARAMS = "params";

    private static final String QUERY_PARAM_ID = "id";
    private static final String QUERY_PARAM_PRODUCT_ID = "product_id";
    private static final String QUERY_PARAM_PRODUCT_SLUG = "product_slug";
    private static final String QUERY_PARAM_OFFER_ID = "offer_id";
    private static final String QUERY_PARAM_CHAIN_SLUG = "chain";
    private static final String QUERY_PARAM_ADDRESS_ID = "addressId";
    private static final String QUERY_PARAM_SLUG = "slug";
    private static final String QUERY_PARAM_SHOP_ID = "shop_id";
    private static final String QUERY_PARAM_SHOP_SLUG = "shop_slug";
    private static final String QUERY_PARAM_SHOP_CATEGORY_SLUG = "category_slug";
    private static final String QUERY_PARAM_VIEW = "view";
    private static final String QUERY_PARAM_VERTICAL = "vertical";
    private static final String QUERY_PARAM_NAVIGATION_TITLE = "navigation_title";
    private static final String QUERY_PARAM_CATEGORY = "category";
    private static final String QUERY_PARAM_KEY = "key";
    private static final String QUERY_PARAM_MODE = "mode";
    private static final String QUERY_PARAM_EVENT_ORIGIN = "event_origin";

    /**
     * Returns an action for the first route the path matches. Branches whose required parameter is
     * missing fall through to the home action at the end.
     */
    public static DeepLinkAction parseUri(Uri uri) {
        if (uri == null) {
            return DEFAULT_ACTION;
        }

        // The Uri is posted before any checks, so links that end up on the home screen are posted
        // too.
        EventBus.getDefault().post(new UriEvent(uri));

        String path = uri.getPath();

        // Strips one trailing slash or backslash and lowercases only then. For example, "/Shops/"
        // becomes "/shops", while "/Shops" stays as it is until the app host lowercases it. "/shops//" keeps
        // one slash and also misses.
        if (path != null && (path.endsWith("/") || path.endsWith("\\"))) {
            path = path.substring(0, path.length() - 1).toLowerCase();
        }

        // After trimming, a path of "/" becomes empty and goes to the home screen.
        if (TextUtils.isEmpty(path)) {
            return DEFAULT_ACTION;
        }
        // The host, not the scheme, decides which branch handles the link.
        String scheme = uri.getHost();

        if ("app.orderfood.example".equals(scheme)) {
            // Lowercasing here makes matching case-insensitive on the app host, so "/User/Orders"
            // matches PATH_USER_ORDERS. Query values keep their case.
            path = path.toLowerCase();
            // Shared parameters are read once for all routes. A missing or non-numeric id or
            // addressId becomes null.
            Long id = parseLong(uri, QUERY_PARAM_ID);
            String slug = uri.getQueryParameter(QUERY_PARAM_SLUG);
            String chainSlug = uri.getQueryParameter(QUERY_PARAM_CHAIN_SLUG);
            Long addressId = parseLong(uri, QUERY_PARAM_ADDRESS_ID);
            String predefinedCategory;
            String key = uri.getQueryParameter(QUERY_PARAM_KEY);
            String mode = uri.getQueryParameter(QUERY_PARAM_MODE);
            String origin = uri.getQueryParameter(QUERY_PARAM_EVENT_ORIGIN);


            if (PATH_RESTAURANT_LIST.equals(path)) {
                predefinedCategory = uri.getQueryParameter(QUERY_PARAM_CATEGORY);

                return new DeepLinkAction(DeepLinkAction.Screen.RESTAURANT_LIST_SCREEN)
                        .setAddressId(addressId)
                        .setSlug(slug)
                        .setCategory(predefinedCategory);
            } else if (PATH_RESTAURANT.equals(path)) {
                // Any one of id, slug or chain is enough. slug wins over chain, and the chain flag
                // is set only when chain alone supplies the slug. For example, "?chain=x" gives
                // slug x with the flag true, "?slug=a&chain=b" gives slug a with the flag false,
                // and no parameters falls back to home.
                if (id != null || slug != null || chainSlug != null) {

                    return new DeepLinkAction(DeepLinkAction.Screen.RESTAURANT_SCREEN)
                            .setAddressId(addressId)
                            .setId(id)
                            .setSlug(slug != null ? slug : chainSlug)
                            .setChainModel(slug == null && chainSlug != null);
                }
            } else if (PATH_SHOP_LIST.equals(path)) {
                String view = uri.getQueryParameter(QUERY_PARAM_VIEW);
                // The view parameter is required here, and a missing or empty view returns home at
                // once.
                if (TextUtils.isEmpty(view)) {
                    return DEFAULT_ACTION;
                }
                String vertical = uri.getQueryParameter(QUERY_PARAM_VERTICAL);
                String navigationTitle = uri.getQueryParameter(QUERY_PARAM_NAVIGATION_TITLE);

                return new DeepLinkAction(DeepLinkAction.Screen.SHOP_LIST_SCREEN)
                        .setView(view)
                        .setVertical(vertical)
                        .setNavigationTitle(navigationTitle);
            } else if (PATH_SHOP_PRODUCT.equals(path)) {
                // Product links open RESTAURANT_SCREEN with the numeric shop id and the product id
                // kept as a string menu item code. No parameter is required, so the shop id may be
                // null.
                Long shopId = parseLong(uri, QUERY_PARAM_SHOP_ID);
                String productId = uri.getQueryParameter(QUERY_PARAM_PRODUCT_ID);
                String shopSlug = uri.getQueryParameter(QUERY_PARAM_SHOP_SLUG);
                String productSlug = uri.getQueryParameter(QUERY_PARAM_PRODUCT_SLUG);

                return new DeepLinkAction(DeepLinkAction.Screen.RESTAURANT_SCREEN)
                        .setId(shopId)
                        .setSlug(shopSlug)
                        .setMenuItemCode(productId)
                        .setProductSlug(productSlug);
            } else if (PATH_SHOP_OFFER.equals(path)) {
                // Opens the shop screen with an offer. A non-numeric shop_id or offer_id becomes
                // null rather than failing.
                Long shopId = parseLong(uri, QUERY_PARAM_SHOP_ID);
                Long offerId = parseLong(uri, QUERY_PARAM_OFFER_ID);

                return new DeepLinkAction(DeepLinkAction.Screen.RESTAURANT_SCREEN)
                        .setId(shopId)
                        .setOfferId(offerId);
            } else if (PATH_SHOP_CATEGORY.equals(path)) {
                // Opens the shop screen scrolled to a category chosen by category_slug.
                // hasCategorySlug treats an empty value as absent.
                Long shopId = parseLong(uri, QUERY_PARAM_SHOP_ID);
                String shopSlug = uri.getQueryParameter(QUERY_PARAM_SHOP_SLUG);
                String categorySlug = uri.getQueryParameter(QUERY_PARAM_SHOP_CATEGORY_SLUG);

                return new DeepLinkAction(DeepLinkAction.Screen.RESTAURANT_SCREEN)
                        .setId(shopId)
                        .setSlug(shopSlug)
                        .setCategorySlug(categorySlug);
            } else if (PATH_REGIONS.equals(path)) {
                return new DeepLinkAction(DeepLinkAction.Screen.REGIONS_SCREEN);
            } else if (PATH_CUISINE.equals(path)) {

                // The cuisine slug travels in the category field. Without a slug the branch falls
                // through to home.
                if (slug != null) {
                    return new DeepLinkAction(DeepLinkAction.Screen.CUISINE_SCREEN).setCategory(slug);
                }
            } else if (PATH_USER_ADDRESSES.equals(path)) {

                return new DeepLinkAction(DeepLinkAction.Screen.USER_ADDRESSES_SCREEN);
            } else if (PATH_USER_ORDERS.equals(path)) {

                return new DeepLinkAction(DeepLinkAction.Screen.USER_ORDERS_SCREEN).setMode(mode);
            } else if (PATH_USER_ORDER.equals(path)) {

                // The order, tracking and rating routes all need a numeric id. For example,
                // "?id=abc" parses to null and the link opens home.
                if (id != null) {
                    return new DeepLinkAction(DeepLinkAction.Screen.USER_ORDER_SCREEN).setId(id);
                }
            } else if (PATH_USER_ORDER_TRACKING.equals(path)) {

                if (id != null) {
                    return new DeepLinkAction(DeepLinkAction.Screen.USER_ORDER_TRACKING_SCREEN).setId(id);
                }
            } else if (PATH_USER_ORDER_RATING.equals(path)) {

                if (id != null) {
                    return new DeepLinkAction(DeepLinkAction.Screen.USER_ORDER_RATING_SCREEN).setId(id);
                }
            } else if (PATH_USER_ACCOUNT.equals(path)) {

                return new DeepLinkAction(DeepLinkAction.Screen.USER_ACCOUNT_SCREEN);
            } else if (PATH_USER_LOGIN.equals(path)) {

                return new DeepLinkAction(DeepLinkAction.Screen.USER_LOGIN_SCREEN);
            } else if (PATH_USER_PASSWORD_RESET.equals(path)) {

                // The password reset route and the magic link route both need a non-empty key.
                if (!TextUtils.isEmpty(key)) {
                    return new DeepLinkAction(DeepLinkAction.Screen.USER_PASSWORD_RESET_SCREEN).setKey(key);
                }
            } else if (PATH_USER_RATINGS.equals(path)) {

                return new DeepLinkAction(DeepLinkAction.Screen.USER_RATINGS_SCREEN);
            } else if (PATH_USER_FAVOURITES.equals(path)) {

                return new DeepLinkAction(DeepLinkAction.Screen.USER_FAVOURITES_SCREEN);
            } else if (PATH_CHECKOUT.equals(path)) {
                // Checkout needs an id. The address id is optional and may be null.
                if (id != null) {
                    return new DeepLinkAction(DeepLinkAction.Screen.CHECKOUT).setAddressId(addressId).setId(id);
                }
            } else if (PATH_USER_MAGIC_LINK.equals(path)) {
                if (!TextUtils.isEmpty(key)) {
                    return new DeepLinkAction(DeepLinkAction.Screen.USER_MAGIC_LINK).setKey(key);
                }
            } else if (PATH_ADD_CREDIT_CARD.equalsIgnoreCase(path)) {
                return new DeepLinkAction(DeepLinkAction.Screen.CREDIT_CARD).setMode(mode);
            } else if (PATH_HELP_CENTER.equals(path)) {
                // setQuery adds view=home to this map and replaces any view value the Uri
                // supplied.
                return new DeepLinkAction(DeepLinkAction.Screen.HELP_CENTER).setQuery(BaseProductCardView.getQueryMap(uri));
            } else if (PATH_USER_INBOX.equals(path)) {
                return new DeepLinkAction(DeepLinkAction.Screen.INBOX);
            } else if (PATH_USER_RUBIES.equals(path)) {
                return new DeepLinkAction(DeepLinkAction.Screen.USER_RUBIES);
            } else if (PATH_TO_STUDENT.equals(path)) {
                return new DeepLinkAction(DeepLinkAction.Screen.STUDENT_SCREEN);
            } else if (PATH_TO_NAVIGATE.equals(path)) {
                String base64 = uri.getQueryParameter(QUERY_PARAMS);
                return new DeepLinkAction(DeepLinkAction.Screen.NAVIGATE_COMMAND)
                        .setBase64Params(base64);
            } else if (PATH_TO_SUBSCRIPTION.equals(path)) {
                return new DeepLinkAction(DeepLinkAction.Screen.SUBSCRIPTION)
                        .setMode(mode)
                        .setEventOrigin(origin);
            }
        } else if (scheme != null && scheme.endsWith("orderfood.example")) {
            // Other hosts of the site: forward the raw path and query
            String query = TextUtils.isEmpty(uri.getQuery()) ? path : path + "?" + uri.getQuery();

            return new DeepLinkAction(DeepLinkAction.Screen.UDL).setPath(query);


        }

        // Reached by unknown hosts, unknown paths on the app host, and matched routes whose
        // required parameters were missing.
        return DEFAULT_ACTION;
    }

    /**
     * Returns null when the parameter is absent, not a number, or outside the long range. For
     * example, "42" gives 42 and "12a" gives null.
     */
    private static Long parseLong(Uri uri, String paramName) {
        if (uri != null && uri.getQueryParameter(paramName) != null) {
            try {
                return Long.parseLong(uri.getQueryParameter(paramName));
            } catch (NumberFormatException ex) {
                return null;
            }
        }

        return null;
    }

    /**
     * Mutable result of parsing. Each setter except setArea returns this for chaining, and fields
     * that are never set stay null, or false for the chain flag.
     */
    public static class DeepLinkAction {
        public enum Screen {
            UDL,
            UNKNOWN,
            USER_MAGIC_LINK,
            HOME_SCREEN,
            RESTAURANT_SCREEN,
            RESTAURANT_LIST_SCREEN,
            SHOP_LIST_SCREEN,
            REGIONS_SCREEN,
            USER_ADDRESSES_SCREEN,
            USER_ORDERS_SCREEN,
            USER_ORDER_SCREEN,
            USER_ORDER_TRACKING_SCREEN,
            USER_ORDER_RATING_SCREEN,
            USER_ACCOUNT_SCREEN,
            USER_LOGIN_SCREEN,
            USER_PASSWORD_RESET_SCREEN,
            USER_RATINGS_SCREEN,
            USER_FAVOURITES_SCREEN,
            CUISINE_SCREEN,
            CHECKOUT,
            CREDIT_CARD,
            HELP_CENTER,
            INBOX,
            USER_RUBIES,
            STUDENT_SCREEN,
            NAVIGATE_COMMAND,
            SUBSCRIPTION
        }

        private Screen mScreen;
        private Long mId;
        private Long mAddressId;
        private String mSlug;
        private String category;
        private String categorySlug;
        private String menuItemCode;
        private String productSlug;
        private Long offerId;
        private String mPath;
        private boolean mIsChainModel = false;
        private String mKey;
        private String base64Params;
        private String mEmail;
        private String mMode;
        private String view;
        private String vertical;
        private String navigationTitle;
        private String eventOrigin;

        /**
         * parseUri never sets this. Only setArea assigns it, after parsing.
         */
        private Area area;

        private Map<String, String> query;

        public DeepLinkAction(Screen screen) {
            mScreen = screen;
        }

        public Long getAddressId() {
            return mAddressId;
        }

        public Area getArea() {
            return area;
        }

        public String getBase64Params() {
            return base64Params;
        }

        @Nullable
        public String getCategory() {
            return category;
        }

        @Nullable
        public String getCategorySlug() {
            return categorySlug;
        }

        @Nullable
        public String getEventOrigin() {
            return eventOrigin;
        }

        public Long getId() {
            return mId;
        }

        public String getKey() {
            return mKey;
        }

        @Nullable
        public String getMenuItemCode() {
            return menuItemCode;
        }

        public String getMode() {
            return mMode;
        }

        @Nullable
        public String getNavigationTitle() {
            return navigationTitle;
        }

        public Long getOfferId() {
            return offerId;
        }

        @Nullable
        public String getPath() {
            return mPath;
        }

        @Nullable
        public String getProductSlug() {
            return productSlug;
        }

        public Map<String, String> getQuery() {
            return query;
        }

        public Screen getScreen() {
            return mScreen;
        }

        public String getSlug() {
            return mSlug;
        }

        @Nullable
        public String getVertical() {
            return vertical;
        }

        @Nullable
        public String getView() {
            return view;
        }

        /**
         * Zero and negative address ids count as absent, and hasId and hasOfferId apply the same
         * rule.
         */
        public boolean hasAddressId() {
            return mAddressId != null && mAddressId > 0;
        }

        /**
         * Empty strings count as absent, like null, and hasKey, hasPath and hasSlug use the same
         * test.
         */
        public boolean hasCategorySlug() {
            return !TextUtils.isEmpty(categorySlug);
        }

        public boolean hasId() {
            return mId != null && mId > 0;
        }

        public boolean hasKey() {
            return !TextUtils.isEmpty(mKey);
        }

        /**
         * Returns a boxed Boolean, although the value is never null.
         */
        public Boolean hasOfferId() {
            return offerId != null && offerId > 0;
        }

        public boolean hasPath() {
            return !TextUtils.isEmpty(mPath);
        }

        public boolean hasSlug() {
            return !TextUtils.isEmpty(mSlug);
        }

        public Boolean isChainModel() {
            return mIsChainModel;
        }

        public DeepLinkAction setAddressId(Long addressId) {
            mAddressId = addressId;

            return this;
        }

        public void setArea(Area area) {
            this.area = area;
        }

        public DeepLinkAction setBase64Params(String base64Params) {
            this.base64Params = base64Params;
            return this;
        }

        public DeepLinkAction setCategory(String category) {
            this.category = category;

            return this;
        }

        public DeepLinkAction setCategorySlug(String categorySlug) {
            this.categorySlug = categorySlug;
            return this;
        }

        public DeepLinkAction setChainModel(boolean isSlugChain) {
            mIsChainModel = isSlugChain;

            return this;
        }

        public DeepLinkAction setEventOrigin(String eventOrigin) {
            this.eventOrigin = eventOrigin;
            return this;
        }

        public DeepLinkAction setId(Long id) {
            mId = id;

            return this;
        }

        public DeepLinkAction setKey(String key) {
            mKey = key;

            return this;
        }

        public DeepLinkAction setMenuItemCode(String menuItemCode) {
            this.menuItemCode = menuItemCode;
            return this;
        }

        public DeepLinkAction setMode(String mode) {
            mMode = mode;

            return this;
        }

        public DeepLinkAction setNavigationTitle(@Nullable String navigationTitle) {
            this.navigationTitle = navigationTitle;
            return this;
        }

        public DeepLinkAction setOfferId(Long offerId) {
            this.offerId = offerId;
            return this;
        }

        public DeepLinkAction setPath(String path) {
            mPath = path;

            return this;
        }

        public DeepLinkAction setProductSlug(@Nullable String productSlug) {
            this.productSlug = productSlug;
            return this;
        }

        /**
         * Changes the map passed in, so the caller's map gains the view entry and must not be
         * null.
         */
        public DeepLinkAction setQuery(HashMap<String, String> query) {
            query.put(Destination.HelpCenter.QueryKey.VIEW.getValue(), "home");
            this.query = query;

            return this;
        }

        public DeepLinkAction setSlug(String slug) {
            mSlug = slug;

            return this;
        }

        public DeepLinkAction setVertical(String vertical) {
            this.vertical = vertical;
            return this;
        }

        public DeepLinkAction setView(String view) {
            this.view = view;
            return this;
        }


    }
}
