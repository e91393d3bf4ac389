package gr.bribenor.com.clickdelivery.tracker.firebase;

import app.cart3.CartProduct;
import app.cart3.RestaurantDataCache;
import app.cart3.ShopCartInfo;
import com.bribenor.domain.usecase.CartUseCase;
import di.accessors.ServiceAccessors;
import org.greenrobot.eventbus.Subscribe;
import android.os.Bundle;
import android.text.TextUtils;
import gr.bribenor.com.clickdelivery.AppConfig;
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager;
import gr.bribenor.com.clickdelivery.tracker.CartEvent;
import gr.bribenor.com.clickdelivery.tracker.CartInteractionEvent;
import gr.bribenor.com.clickdelivery.tracker.CartMapHolder;
import gr.bribenor.com.clickdelivery.tracker.CartValueEvent;
import gr.bribenor.com.clickdelivery.tracker.CategoriesExploreLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.CategoriesListLoadedEvent;
import gr.bribenor.com.clickdelivery.tracker.CategoryClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.CookiePreferenceEvent;
import gr.bribenor.com.clickdelivery.tracker.CookiePrivacyEvent;
import gr.bribenor.com.clickdelivery.tracker.CouponCartEvent;
import gr.bribenor.com.clickdelivery.tracker.CouponEvent;
import gr.bribenor.com.clickdelivery.tracker.CouponRejectedEvent;
import gr.bribenor.com.clickdelivery.tracker.CouponsCountEvent;
import gr.bribenor.com.clickdelivery.tracker.CsrAmountRecord;
import gr.bribenor.com.clickdelivery.tracker.CsrAmountSnapshot;
import gr.bribenor.com.clickdelivery.tracker.CsrAmountValue;
import gr.bribenor.com.clickdelivery.tracker.DeliveryMethodSlotEvent;
import gr.bribenor.com.clickdelivery.tracker.EmptyTracking;
import gr.bribenor.com.clickdelivery.tracker.NavigationShopEvent;
import gr.bribenor.com.clickdelivery.tracker.NoOpTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderPageEvent3;
import gr.bribenor.com.clickdelivery.tracker.OriginEvent;
import gr.bribenor.com.clickdelivery.tracker.ParentCategoryShopEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductViewEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopCategoryEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopVerticalEvent;
import gr.bribenor.com.clickdelivery.utils.AppUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * EventBus subscriber that turns tracker events into analytics events. Every handler runs in ASYNC
 * mode, so it runs off the posting thread and can overlap with other handlers. Each call builds
 * its own Bundle and logs it under a fixed event name.
 */
public class FirebaseEventTracker {

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCarouselPhotoSwipedEvent(ProductViewEvent event) throws JSONException {

        // When tracking is disabled, nothing is built or logged.
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();

        bundle.putString("productSku", event.getProductSku());
        // The product name is passed through AppUtils.trimString before logging, as shop titles
        // are elsewhere.
        bundle.putString("productName", AppUtils.trimString(event.getProductName()));
        bundle.putDouble("value", event.getValue());
        bundle.putString("productCategory", event.getProductCategory());
        // shopId is sent as a String for this event, while the other events here send it as a
        // long. Consumers of this event depend on the string type.
        bundle.putString("shopId", String.valueOf(event.getShopId()));
        bundle.putDouble("discount", event.getDiscount());
        bundle.putString("currency", event.getCurrency());
        bundle.putString("screenType", event.getPageType());

        logEvent("ITEM_PHOTO_SWIPED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCartClickedEvent(NoOpTrackingEvent event) throws JSONException {

        if (!isEnabled()) {
            return;
        }

        // The shop comes from the cart's current viewing shop. With none, shopId and shopName are
        // left out and the event is still logged.
        RestaurantDataCache restaurantDataCache = CartManager.getInstance().getViewingShop();

        Bundle bundle = new Bundle();

        if (restaurantDataCache != null) {
            bundle.putLong("shopId", restaurantDataCache.getInfo().getId());
            bundle.putString("shopName", AppUtils.trimString(restaurantDataCache.getInfo().getTitle()));
        }
        // Currency always comes from the default brand country, not from the shop or cart.
        bundle.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());

        final CartUseCase cartUseCase = ServiceAccessors.INSTANCE.getCartUseCaseAccessor();
        // Cart value is worked out from the cart use case's current offers and products when the
        // click is handled.
        addCartValue(bundle, cartUseCase.getCartOffers(), cartUseCase.getCartProducts());
        // Adds time estimation parameters to the bundle before it is logged.
        addTimeEstimationParams(bundle);

        logEvent("CHECKOUT_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCartItemActionEvent(CartInteractionEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();

        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());
        bundle.putString("productSku", event.getTrackingProductId());
        bundle.putString("productName", event.getProductName());
        bundle.putInt("productQuantity", event.getProductQuantity());
        bundle.putDouble("productUnitPrice", event.getProductUnitPrice());
        bundle.putString("cartInteractionType", event.getCartInteractionType());
        // Cart item actions are always attributed to the checkout screen.
        addScreenParams(bundle, "checkout");

        logEvent("CART_ITEM_EDITABLE_ACTION", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCategoriesExploreClicked(ShopCategoryEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        bundle.putString("shopName", event.getShopName());
        bundle.putString("verticalType", event.getVerticalType());
        bundle.putLong("shopId", event.getShopId());
        // positions are reported one-based
        bundle.putInt("selectedCategoryPosition", event.getSelectedCategoryPosition() + 1);
        bundle.putString("selectedCategoryName", event.getSelectedCategoryName());
        bundle.putString("shopState", event.getShopState());
        bundle.putString("eventOrigin", event.getEventOrigin());
        addScreenParams(bundle, event.getScreenType());

        logEvent("CATEGORIES_EXPLORE_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCategoriesExploreLoadedEvent(CategoriesExploreLoadedEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        // Reported one-based, like the other positions: a first category at index 0 is sent as 1.
        bundle.putInt("selectedCategoryPosition", event.getSelectedCategoryPosition() + 1);
        bundle.putString("parentCategoryName", event.getParentCategoryName());
        bundle.putString("selectedCategoryName", event.getSelectedCategoryName());
        bundle.putInt("parentCategoryLevel", event.getParentCategoryLevel());
        bundle.putInt("selectedCategoryLevel", event.getSelectedCategoryLevel());
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());
        bundle.putBoolean("shopOpen", event.getShopOpen());

        // getFilters() must not be null, since isEmpty() is called on it directly. An empty string
        // leaves the "filters" key out rather than sending a blank value.
        if (!event.getFilters().isEmpty()) {
            bundle.putString("filters", event.getFilters());
        }

        // Tab clicks and explore loads send the same payload and differ only in event name.
        String FIREBASE_EVENT = event.isTabClickedEvent() ? "CATEGORIES_TAB_CLICKED"
                : "CATEGORIES_EXPLORE_LOADED";
        addTimeEstimationParams(bundle);
        logEvent(FIREBASE_EVENT, bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCategoriesExploreSwiped(ParentCategoryShopEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        bundle.putString("verticalType", event.getVerticalType());
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());
        bundle.putString("parentCategoryName", event.getParentCategoryName());
        bundle.putString("shopState", event.getShopState());
        addScreenParams(bundle, "categories_explore");

        logEvent("CATEGORIES_EXPLORE_SWIPED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCategoriesListLoadedEvent(CategoriesListLoadedEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        bundle.putInt("categoriesCount", event.getCategoryCount());
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());
        bundle.putBoolean("shopOpen", event.getShopOpen());

        logEvent("CATEGORIES_LIST_LOADED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCategoriesNavigationLoaded(ShopVerticalEvent event) throws JSONException {

        Bundle bundle = new Bundle();
        // getShopId() is boxed here. The null check keeps putLong from unboxing null; a missing id
        // leaves the key out of the bundle.
        if(event.getShopId()!=null)
            bundle.putLong("shopId", event.getShopId());
        if(event.getVerticalType()!=null)
            bundle.putString("verticalType", event.getVerticalType());
        bundle.putString("shopName", event.getShopName());
        // Fixed, comma-separated list of the tabs shown in shop navigation.
        bundle.putString("navigationTabs","categories,offers,order_again");
        logEvent("CATEGORIES_NAVIGATION_LOADED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCategoriesNavigationOptionClicked(NavigationShopEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        if(event.getShopId()!=null)
            bundle.putLong("shopId", event.getShopId());
        if(event.getVerticalType()!=null)
            bundle.putString("verticalType", event.getVerticalType());
        bundle.putString("shopName", event.getShopName());
        bundle.putString("navigationOption",event.getNavigationOption());

        logEvent("CATEGORIES_NAVIGATION_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCategoryClickedEvent(CategoryClickedEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        bundle.putString("categoryName", event.getCategoryName());
        // The zero-based index is sent one-based, for example index 2 becomes categoryPosition 3.
        bundle.putInt("categoryPosition", event.getCategoryIndex() + 1);
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());
        bundle.putString("verticalType", event.getVertical());
        bundle.putString("screenType", event.getScreenType());

        logEvent("CATEGORY_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCheckoutDetailsLoaded(CartValueEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());
        bundle.putDouble("cartValue", event.getCartValue());
        bundle.putDouble("softOrderValue", event.getSoftOrderValue());
        bundle.putDouble("deliveryFee", event.getDeliveryFee());
        // The screen type is fixed, so this event is always attributed to the small order fee
        // drawer.
        bundle.putString("screenType", "small_order_fee_verification_drawer");

        addTimeEstimationParams(bundle);
        logEvent("CHECKOUT_DETAILS_LOADED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCheckoutProgressEvent(EmptyTracking event) throws JSONException {
        // Returns early when no shop is being viewed, because the shop is read again below and
        // dereferenced. The check and the later reads are separate calls on the shared
        // CartManager.
        if (!isEnabled() || CartManager.getInstance().getViewingShop() == null) {
            return;
        }

        CartManager manager = CartManager.getInstance();

        ArrayList<Bundle> items = new ArrayList<>();
        final CartUseCase cartUseCase = ServiceAccessors.INSTANCE.getCartUseCaseAccessor();
        for (CartProduct product : cartUseCase.getCartProducts()) {
            Bundle itemBundle = new Bundle();
            addProductParams(itemBundle, product);
            items.add(itemBundle);
        }

        Bundle bundle = new Bundle();
        // One item bundle per cart product, in the order getCartProducts() returns them.
        bundle.putParcelableArrayList("items", items);
        // Falls back to 0 when there is no viewing shop.
        bundle.putLong("shopId", manager.hasViewingShop() ? manager.getViewingShop().getInfo().getId() : 0L);
        bundle.putString("shopName", AppUtils.trimString(manager.getViewingShop().getInfo().getTitle()));
        bundle.putDouble("cartValue", manager.getPrice());
        // This handler always reports step 2 of checkout.
        bundle.putInt("checkout_step", 2);
        bundle.putString("checkout_option", getPaymentMethodString(manager.getSelectedPaymentMethod()));
        // Cart value parameters come from the current offers and products, not from the event,
        // which has no fields.
        addCartValue(bundle, cartUseCase.getCartOffers(), cartUseCase.getCartProducts());
        logEvent("checkout_progress", bundle);

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCookiePolicyClicked(CookiePreferenceEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        bundle.putString("userCookiePreference", event.getUserCookiePreference());
        bundle.putString("userCookieElement", event.getUserCookieElement());
        bundle.putString("userCookiePrivacyLevel", event.getUserCookiePrivacyLevel());
        bundle.putString("eventOrigin", event.getEventOrigin());

        logEvent("COOKIE_POLICY_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCookiePolicyShown(OriginEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        // When the policy is first shown, the preference and privacy level are sent as fixed
        // values, not read from the event.
        bundle.putString("userCookiePreference", "not selected");
        bundle.putString("userCookiePrivacyLevel", "required");
        bundle.putString("eventOrigin", event.getEventOrigin());

        logEvent("COOKIE_POLICY_SHOWN", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCookiePolicySubmitted(CookiePrivacyEvent event) throws JSONException {

        Bundle bundle = new Bundle();

        // A submission is always reported as "accepted"; only the privacy level varies.
        bundle.putString("userCookiePreference", "accepted");
        bundle.putString("userCookiePrivacyLevel", event.getUserCookiePrivacyLevel());
        bundle.putString("eventOrigin", event.getEventOrigin());

        logEvent("COOKIE_POLICY_SUBMITTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCouponAcceptedEvent(CouponCartEvent event) throws JSONException {

        // A null or empty coupon code logs nothing.
        if (!isEnabled() || TextUtils.isEmpty(event.getCoupon())) {
            return;
        }

        final CartUseCase cartUseCase = ServiceAccessors.INSTANCE.getCartUseCaseAccessor();
        Bundle bundle = new Bundle();
        bundle.putDouble("couponValue", event.getCouponDiscount());
        // Coupon outcomes are attributed to the add_coupon screen.
        addScreenParams(bundle, "add_coupon");

        addCartValue(bundle, cartUseCase.getCartOffers(), cartUseCase.getCartProducts());
        logEvent("ORDER_COUPON_SUBMITTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCouponInputSubmittedEvent(CartMapHolder event) throws JSONException {

        // Skips the event when there is no cart model or shop, since the shop's id and vertical
        // are required below.
        if (!isEnabled() || event.getCartMapModel() == null || event.getCartMapModel().getShop() == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // The address comes from the cart model and is passed as is.
        addAddressParams(bundle, event.getCartMapModel().getAddress());
        bundle.putLong("shopId", event.getCartMapModel().getShop().getId());
        bundle.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());
        bundle.putString("verticalType", event.getCartMapModel().getShop().getVertical());
        // cartValue is the model's amount at submit time, not a value recomputed from the cart.
        bundle.putDouble("cartValue", event.getCartMapModel().getAmount());

        logEvent("ORDER_COUPON_INPUT_SUBMITTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCouponRejectedEvent(CouponRejectedEvent event) throws JSONException {

        if (!isEnabled()) {
            return;
        }

        CartManager.getInstance();

        Bundle bundle = new Bundle();
        addScreenParams(bundle, "add_coupon");

        logEvent("ORDER_COUPON_FAILED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCouponSelectedEvent(CouponEvent event) throws JSONException {

        // Needs a non-empty coupon as well as the cart model and shop that the selected-coupon
        // payload reads.
        if (!isEnabled() || TextUtils.isEmpty(event.getCoupon())
                || event.getCartMapModel() == null || event.getCartMapModel().getShop() == null) {
            return;
        }

        Bundle bundle = new Bundle();
        addAddressParams(bundle, event.getCartMapModel().getAddress());
        bundle.putLong("shopId", event.getCartMapModel().getShop().getId());
        bundle.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());
        bundle.putString("verticalType", event.getCartMapModel().getShop().getVertical());
        bundle.putDouble("cartValue", event.getCartMapModel().getAmount());

        logEvent("ORDER_COUPON_SELECTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCouponsAvailableLoaded(CouponsCountEvent event) throws JSONException {

        Bundle bundle = new Bundle();
        addScreenParams(bundle, "checkout");
        // Screen and shop type are added first. The shop fields that follow are added only when a
        // viewing shop exists.
        addShopTypeParam(bundle);

        RestaurantDataCache restaurantDataCache = CartManager.getInstance().getViewingShop();
        if (restaurantDataCache != null) {
            bundle.putLong("shopId", restaurantDataCache.getInfo().getId());
            bundle.putString("shopName", restaurantDataCache.getInfo().getTitle());
        }

        // The payment method is the one carried by the event, converted to its string form.
        bundle.putString("orderPaymentMethod", getPaymentMethodString(event.getPaymentMethod()));

        bundle.putInt("couponsQuantityShown", event.getCouponsQuantityShown());
        bundle.putInt("unavailableCouponsQuantity", event.getUnavailableCouponsQuantity());

        logEvent("COUPONS_AVAILABLE_LOADED", bundle);
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCsrChanged(CsrAmountRecord event) throws JSONException {

        Bundle bundle = new Bundle();

        // These donation handlers expect a logged-in user and a viewing shop. Neither is checked
        // here, so a missing one throws on the async thread and nothing is logged.
        bundle.putInt("userId", SessionManager.getInstance().getUser().getId());
        bundle.putLong("shopId", CartManager.getInstance().getViewingShop().getInfo().getId());
        bundle.putString("donationId", event.getCsrId());
        bundle.putDouble("donationAmount", event.getCsrAmount());

        logEvent("DONATION_CHANGED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCsrSelected(CsrAmountSnapshot event) throws JSONException {

        Bundle bundle = new Bundle();

        bundle.putInt("userId", SessionManager.getInstance().getUser().getId());
        bundle.putLong("shopId", CartManager.getInstance().getViewingShop().getInfo().getId());
        bundle.putString("donationId", event.getCsrId());
        bundle.putDouble("donationAmount", event.getCsrAmount());

        logEvent("DONATION_SELECTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCsrUnSelected(CsrAmountValue event) throws JSONException {

        Bundle bundle = new Bundle();

        bundle.putInt("userId", SessionManager.getInstance().getUser().getId());
        bundle.putLong("shopId", CartManager.getInstance().getViewingShop().getInfo().getId());
        bundle.putString("donationId", event.getCsrId());
        bundle.putDouble("donationAmount", event.getCsrAmount());

        logEvent("DONATION_REMOVED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDeliveryConditionsStateUpdated(ShopCartInfo event) throws JSONException {

        Bundle bundle = new Bundle();

        // The free-delivery and minimum-order thresholds come from the cart info object as it is
        // posted.
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());
        bundle.putDouble("cartFreeDeliveryValue", event.getCartFreeDeliveryValue());
        bundle.putDouble("cartMinimumOrderValue", event.getCartMinimumOrderValue());
        bundle.putString("cartDeliveryConditionsState", event.getCartDeliveryConditionsState());

        logEvent("DELIVERY_CONDITIONS_STATE_UPDATED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDeliveryMethodSelected(CartEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());

        // Delivery type and slot are optional. A null value leaves the key out instead of storing
        // null.
        if (event.getDeliveryType() != null) {
            bundle.putString("orderDeliveryMethod", event.getDeliveryType());
        }

        if (event.getDeliverySlot() != null) {
            bundle.putString("orderDeliveryMethodSlot", event.getDeliverySlot());
        }

        // "value" is the cart value carried by the event.
        bundle.putDouble("value", event.getCartValue());

        logEvent("ORDER_DELIVERY_METHOD_SELECTED", bundle);
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDeliverySlotChanged(DeliveryMethodSlotEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();

        // The method and slot are each added only when present, so a slot change can be logged
        // with either or neither.
        if (event.getDeliveryMethod() != null) {
            bundle.putString("orderDeliveryMethod", event.getDeliveryMethod());
        }

        if (event.getDeliverySlot() != null) {
            bundle.putString("orderDeliveryMethodSlot", event.getDeliverySlot());
        }

        logEvent("DELIVERY_SLOT_CHANGED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDonateClicked(OrderPageEvent3 event) throws JSONException {
        Bundle bundle = new Bundle();

        // getOrderId() is boxed. Without this check a null order id would throw while unboxing;
        // with it, transactionId is simply absent.
        if (event.getOrderId() != null) {
            bundle.putLong("transactionId", event.getOrderId());
        }

        // The screen type comes from the event's page type.
        addScreenParams(bundle, event.getPageType());

        logEvent("DONATION_CLICKED", bundle);
    }

}
