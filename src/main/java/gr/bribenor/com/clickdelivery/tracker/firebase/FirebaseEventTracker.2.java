package gr.bribenor.com.clickdelivery.tracker.firebase;

import app.cart3.CartOffer;
import app.cart3.CartProduct;
import app.cart3.RestaurantDataCache;
import app.cart3.SelectedTransportMethod;
import app.cart3.ValidatedCart;

import product.Product;

import com.bribenor.domain.cache.CacheStore;
import com.bribenor.domain.usecase.CartUseCase;

import di.accessors.ServiceAccessors;

import org.greenrobot.eventbus.Subscribe;

import money.Currency;

import app.order.accepted.CancelOrderEventData;

import payment.PaymentMethod;

import android.os.Bundle;
import gr.bribenor.com.clickdelivery.data.model.OrderInfo;
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
import gr.bribenor.com.clickdelivery.tracker.ScreenEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenViewEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenExitEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressScreenEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressMissingFieldsEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressPinEditClickedEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeView;
import gr.bribenor.com.clickdelivery.tracker.PageTypeEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressPositionEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressLocationEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressUpdateSubmittedEvent;
import gr.bribenor.com.clickdelivery.tracker.AppThemeEvent;
import gr.bribenor.com.clickdelivery.tracker.AttributionEvent;
import gr.bribenor.com.clickdelivery.tracker.BaseTrackerEvent;
import gr.bribenor.com.clickdelivery.tracker.BeginCheckoutEvent;
import gr.bribenor.com.clickdelivery.tracker.BlankTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.CancelOrderEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopOfferEvent;
import gr.bribenor.com.clickdelivery.tracker.CartProductShopInfo;
import gr.bribenor.com.clickdelivery.tracker.ReviewProgressEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderOriginEvent;
import gr.bribenor.com.clickdelivery.tracker.AddToFavoritesEvent;
import gr.bribenor.com.clickdelivery.utils.AppUtils;
import gr.bribenor.com.clickdelivery.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class FirebaseEventTracker {
    /**
     * These public static fields are shared by every instance and every event. The add-to-cart
     * handlers read them at the moment each event is handled.
     */
    public static String addToCartFlowOrigin;
    public static String addToCartSearchTerm;
    public static String addToCartSearchRequestId;


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddOfferToCartEvent(ShopOfferEvent event) throws JSONException {
        // A missing offer skips the event entirely, as does a disabled tracker.
        if (!isEnabled() || event.getmCartOffer() == null) {
            return;
        }

        CartOffer mCartOffer = event.getmCartOffer();
        Bundle bundle = new Bundle();

        bundle.putString("productName", AppUtils.trimString(mCartOffer.getOffer().getTitle()));
        // The offer id is sent as its string form under productSku.
        bundle.putString("productSku", String.valueOf(mCartOffer.getOffer().getId()));
        bundle.putDouble("productUnitPrice", mCartOffer.getPrice());
        bundle.putInt("productQuantity", mCartOffer.getQuantity());
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());
        // The cast assumes the cache holds an Integer or nothing under this key. Any other type
        // would throw a ClassCastException here. When nothing is cached, productIndex is simply
        // omitted.
        Integer trackingProductIndex = (Integer) CacheStore.INSTANCE.get(CacheStore.CacheKey.TRACKING_PRODUCT_INDEX, true);
        if (trackingProductIndex != null) {
            bundle.putInt("productIndex", trackingProductIndex);
        }
        // This overwrites the productName put from the offer title above. When a badge has a
        // title, the badge title is what gets reported, so these two puts must stay in this order.
        if (mCartOffer.getOffer().getBadge() != null && mCartOffer.getOffer().getBadge().getTitle() != null) {
            bundle.putString("productName", mCartOffer.getOffer().getBadge().getTitle());
        }
        // The search request id from the last search is attached to offer additions as well as
        // product additions.
        if (addToCartSearchRequestId != null){
            bundle.putString("searchRequestId", addToCartSearchRequestId);
        }
        if (event.getEventOrigin() != null){
            bundle.putString("eventOrigin", event.getEventOrigin());
        }
        if (event.getOfferTag() != null){
            bundle.putString("offerTag", event.getOfferTag());
        }
        // Offer additions always report the "offer_details" screen, whichever screen posted the
        // event.
        addScreenParams(bundle,"offer_details");
        addTimeEstimationParams(bundle);

        logEvent("add_to_cart", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddRatingProgressStep(ReviewProgressEvent event) throws JSONException {
        Bundle properties = new Bundle();
        final OrderInfo mOrderInfo = event.getOrderInfo();

        properties.putLong("shopId", mOrderInfo.getShopId());
        properties.putString("shopName", mOrderInfo.getShopName());
        properties.putString("verticalType", mOrderInfo.getVerticalType().getIdentifier());
        properties.putLong("orderId", mOrderInfo.getOrderId());
        properties.putString("shopClickOrigin", event.getShopClickOrigin());
        properties.putString("ratingsContext", event.getRatingsContext());
        properties.putString("reviewProgressStep", event.getReviewProgressStep());

        logEvent("ADD_RATING_PROGRESS_SUBMITTED", properties);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddToCartEvent(CartProductShopInfo event) throws JSONException {
        // A null cart product skips the event entirely, as does a disabled tracker.
        if (!isEnabled() || event.getCartProduct() == null) {
            return;
        }

        CartProduct mCartProduct = event.getCartProduct();
        ArrayList<Bundle> items = new ArrayList<>();
        Bundle itemBundle = new Bundle();
        // The items list holds exactly one bundle, built by addProductParams. The top-level
        // parameters come from buildCartProductParams instead.
        addProductParams(itemBundle, mCartProduct);
        items.add(itemBundle);
        Bundle bundle = buildCartProductParams(event.getCartProduct());
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());
        bundle.putParcelableArrayList("items", items);

        Integer trackingProductIndex = (Integer) CacheStore.INSTANCE.get(CacheStore.CacheKey.TRACKING_PRODUCT_INDEX, true);
        if (trackingProductIndex != null) {
            bundle.putInt("productIndex", trackingProductIndex);
        }

        // The static addToCartFlowOrigin takes precedence over the product's own flow origin. The
        // product value is used only when no static origin is pending.
        String flowOriginValue =  addToCartFlowOrigin;
        if (flowOriginValue==null){
            flowOriginValue = mCartProduct.getFlowOrigin();
        }
        if (flowOriginValue != null) {
            bundle.putString("eventOrigin", flowOriginValue);
            // The pending static origin is consumed here, so it is attached to a single
            // add_to_cart event only. addToCartSearchTerm and addToCartSearchRequestId are not
            // cleared in this class, so they carry over to later add-to-cart events.
            addToCartFlowOrigin = null;
            // The search term is attached only for these two origins, whichever source the origin
            // came from. If no term has been stored, the key is still written with a null value.
            if (flowOriginValue.equals("itemModifier_manual") || flowOriginValue.equals("categorySearchNav_manual")) {
                bundle.putString("searchTerm", addToCartSearchTerm);
            }
        }
        // Variant and discount data are sent only when the product carries tracking info.
        Product.Tracking productTracking = mCartProduct.getTracking();
        if (productTracking != null) {
            bundle.putString("itemVariants", productTracking.getItemVariants());
            bundle.putString("totalVariants", productTracking.getTotalVariants());
            bundle.putDouble("discount", productTracking.getDiscount());
        }
        if (addToCartSearchRequestId != null){
            bundle.putString("searchRequestId", addToCartSearchRequestId);
        }
        // Product additions always report the "product_details" screen.
        addScreenParams(bundle,"product_details");
        addTimeEstimationParams(bundle);
        logEvent("add_to_cart", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddToFavoritesEvent(AddToFavoritesEvent event) throws JSONException {
        Bundle properties = new Bundle();

        properties.putLong("shopId", event.getShopId());
        properties.putString("shopName", event.getShopName());
        logEvent("ADD_TO_FAVORITES_CLICKED", properties);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddUserOrderRatingClickedEvent(OrderOriginEvent event) throws JSONException {
        // A negative shop id suppresses the event, while a shop id of zero is still logged.
        // getOrderInfo() is dereferenced without a null check.
        if (!isEnabled() || event.getOrderInfo().getShopId() < 0) return;
        Bundle properties = new Bundle();
        final OrderInfo orderInfo = event.getOrderInfo();

        properties.putLong("shopId", orderInfo.getShopId());
        properties.putString("shopName", orderInfo.getShopName());
        properties.putString("verticalType", orderInfo.getVerticalType().getIdentifier());
        properties.putLong("orderId", orderInfo.getOrderId());
        properties.putString("eventOrigin", event.getEventOrigin());

        logEvent("ADD_RATING_CLICKED", properties);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddedCreditCard(ScreenEvent event) throws JSONException {
        if (!isEnabled()) return;
        Bundle params = new Bundle();
        CartManager cartManager = CartManager.getInstance();
        CartUseCase cartUseCase = ServiceAccessors.INSTANCE.getCartUseCaseAccessor();
        ArrayList<Bundle> items = new ArrayList<>();
        List<CartProduct> products = cartUseCase.getCartProducts();
        // An empty cart still logs add_payment_info, with an empty items list.
        for (CartProduct product : products) {
            Bundle productBundle = new Bundle();
            addProductParams(productBundle, product);
            items.add(productBundle);
        }
        params.putParcelableArrayList("items", items);
        // The payment method is fixed to credit card, whatever is selected in the cart. The
        // currency is fixed to euro, unlike the cancellation drawer, which uses the brand
        // country's currency under a different key.
        params.putString("orderPaymentMethod", PaymentMethod.CREDIT_CARD.getValue());
        params.putLong("shopId", cartManager.getViewingShop().getInfo().getId());
        // Items come from CartUseCase, but the shop id and cart value come from CartManager. Both
        // sources are read at logging time.
        params.putDouble("cartValue", cartManager.getPrice());
        params.putString("currencyCode", Currency.EURO.getAbbreviation());
        params.putString("screenType", event.getScreenType());

        logEvent("add_payment_info", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressDeleteClickedEvent(ScreenViewEvent event) throws JSONException {
        Bundle properties = new Bundle();

        addScreenParams(properties, event.getScreenType());
        properties.putString("optionType", "delete");

        logEvent("ADDRESS_EDIT_CLICKED", properties);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressDeletedEvent(ScreenExitEvent event) throws JSONException {
        Bundle properties = new Bundle();

        addScreenParams(properties, event.getScreenType());

        logEvent("ADDRESS_EDIT_DELETED", properties);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressEditClickedEvent(AddressScreenEvent event) throws JSONException {
        if (!isEnabled()) return;
        Bundle properties = new Bundle();

        addScreenParams(properties, event.getScreenType());
        addAddressParams(properties, event.getAddress());

        logEvent("ADDRESS_EDIT_CLICKED", properties);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressInputSubmittedEvent(AddressEvent event) throws JSONException {
        if (!isEnabled()) return;
        Bundle properties = new Bundle();

        addScreenParams(properties, "address_search");
        // This submission is always reported as a manual location method on the "address_search"
        // screen.
        addAddressParams(properties, event.getAddress());
        properties.putString("locationMethod", "manual");
        logEvent("ADDRESS_INPUT_SUBMITTED", properties);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressMissingFieldsLoadedEvent(AddressMissingFieldsEvent event) throws JSONException {
        if (!isEnabled()) return;
        Bundle properties = new Bundle();

        addScreenParams(properties, event.getScreenType());
        properties.putString("inputFieldsMissing", event.getMissingFields());
        properties.putString("locationMethod", "manual");
        addAddressParams(properties, event.getAddress());

        logEvent("ADDRESS_MODAL_FIELDS_MISSING_LOADED", properties);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressPinEditClickedEvent(AddressPinEditClickedEvent event) throws JSONException {
        if (!isEnabled()) return;
        Bundle properties = new Bundle();

        addScreenParams(properties, event.getScreenType());

        logEvent("ADDRESS_PIN_EDIT_CLICKED", properties);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressPinEditStartedEvent(ScreenTypeView event) throws JSONException {
        if (!isEnabled()) return;
        Bundle properties = new Bundle();

        addScreenParams(properties, event.getScreenType());

        logEvent("ADDRESS_PIN_EDIT_STARTED", properties);

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressSearchBarClicked(PageTypeEvent event) throws JSONException {
        Bundle properties = new Bundle();

        addScreenParams(properties, event.getPageType());

        logEvent("ADDRESS_SEARCH_BAR_CLICKED", properties);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressSelectedEvent(AddressPositionEvent event) throws JSONException {
        if (!isEnabled() || event.getAddress() == null) return;
        Bundle properties = new Bundle();

        addAddressParams(properties, event.getAddress());
        addScreenParams(properties, event.getScreenType());

        logEvent("ADDRESS_SELECTED", properties);

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressSubmittedEvent(AddressLocationEvent event) throws JSONException {
        if (!isEnabled() || event.getAddress() == null) return;
        Bundle properties = new Bundle();

        addAddressParams(properties, event.getAddress());
        // This is always true, because a null address returns early. Only addresses that reach
        // this point are reported.
        properties.putBoolean("hasValidAddress", true);
        addScreenParams(properties, event.getScreenType());
        properties.putString("deliveryAddressStatus", event.getDeliveryStatus());
        properties.putString("addressLabel", event.getAddress().getAddressLabel().getValue());
        // locationMethod is sent only for newly created addresses. hasLocationMethod() is checked
        // first, so getLocationMethod() is never read when it reports none.
        if (event.hasLocationMethod() && event.getDeliveryStatus().equals("new")) {
            properties.putString("locationMethod", event.getLocationMethod());
        }

        logEvent("ADDRESS_SUBMITTED", properties);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddressUpdateSubmittedEvent(AddressUpdateSubmittedEvent event) throws JSONException {
        if (!isEnabled()) return;
        Bundle properties = new Bundle();

        // getAddressLabel() is dereferenced without a null check, unlike the address itself in
        // other handlers.
        properties.putString("addressLabel", event.getAddress().getAddressLabel().getValue());
        addScreenParams(properties, event.getScreenType());
        addAddressParams(properties, event.getAddress());

        logEvent("ADDRESS_UPDATE_SUBMITTED", properties);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAppThemeSelected(AppThemeEvent event) throws JSONException {
        Bundle properties = new Bundle();

        properties.putString("appTheme", event.getAppThemeSelected());

        logEvent("APP_THEME_SELECTED", properties);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAttributionChangedEvent(AttributionEvent event) throws JSONException {
        if (!isEnabled() || event.getAttribution() == null) {
            return;
        }
        final Bundle properties = new Bundle();
        // No extra parameter source is passed for attribution changes.
        addAttributionParams(properties, event.getAttribution(), null);
        logEvent("ADJUST_ATTRIBUTION_CHANGED", properties);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onBaseTrackerEvent(BaseTrackerEvent event) throws JSONException {
        // The converter may return null. Falling back to an empty Bundle means both
        // handleShopListLoadedEvent and logEvent always receive a non-null Bundle.
        Bundle params = AppUtils.jsonObjectParamsToBundle(event.getParameters(), null);
        if (params == null) {
            params = new Bundle();
        }
        // This runs before logEvent on the same Bundle, so anything it adds to params is included
        // in the logged event.
        handleShopListLoadedEvent(event.getEventName(), params);
        logEvent(event.getEventName(), params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onBeginCheckoutEvent(BeginCheckoutEvent event) throws JSONException {
        if (!isEnabled()) return;
        // Without a viewing shop, begin_checkout is not logged at all. The shop name and delivery
        // fee below dereference the viewing shop directly.
        if (CartManager.getInstance().getViewingShop() == null) return;
        CartManager mCartManager = CartManager.getInstance();
        ArrayList<Bundle> items = new ArrayList<>();
        CartUseCase cartUseCase = ServiceAccessors.INSTANCE.getCartUseCaseAccessor();
        List<CartProduct> products = cartUseCase.getCartProducts();
        for (CartProduct product : products) {
            Bundle productBundle = new Bundle();
            addProductParams(productBundle, product);
            items.add(productBundle);
        }
        final Bundle params = new Bundle();
        params.putParcelableArrayList("items", items);
        params.putLong("shopId", mCartManager.hasViewingShop() ? mCartManager.getViewingShop().getInfo().getId() : 0);
        params.putString("shopName", AppUtils.trimString(mCartManager.getViewingShop().getInfo().getTitle()));
        // Each delivery method key is added only when the whole transport option chain is
        // non-null. The key and the slot are checked independently.
        if (mCartManager.getSelectedTransportMethod() != null && mCartManager.getSelectedTransportMethod().getOption() != null && mCartManager.getSelectedTransportMethod().getOption().getKey() != null) {
            params.putString("orderDeliveryMethod", mCartManager.getSelectedTransportMethod().getOption().getKey());
        }
        if (mCartManager.getSelectedTransportMethod() != null && mCartManager.getSelectedTransportMethod().getOption() != null && mCartManager.getSelectedTransportMethod().getOption().getValue() != null) {
            params.putString("orderDeliveryMethodSlot", mCartManager.getSelectedTransportMethod().getOption().getValue());
        }
        // Here the delivery fee is sent as a String. CANCELATION_ORDER_DRAWER_LOADED sends the
        // same key as a double, so consumers see different types for "shopDeliveryFee" depending
        // on the event.
        params.putString("shopDeliveryFee", String.valueOf(mCartManager.getViewingShop().getInfo().getDeliveryCost().getAmount()));
        params.putDouble("cartValue", mCartManager.getPrice());
        // Begin checkout is always reported as step 1.
        params.putInt("checkout_step", 1);
        params.putString("checkout_option", getPaymentMethodString(mCartManager.getSelectedPaymentMethod()));
        // Fee values are added only when the validated cart has tracking data and the individual
        // fee is non-null. Otherwise the keys are omitted.
        ValidatedCart.Tracking tracking = ServiceAccessors.INSTANCE.getCartUseCaseAccessor().getTracking();

        if (tracking != null && tracking.getServiceFee() != null) {
            params.putDouble("serviceFee", tracking.getServiceFee());
        }
        if (tracking != null && tracking.getPriorityFee() != null) {
            params.putDouble("shopPriorityDeliveryFee", tracking.getPriorityFee());
        }
        // Cart value parameters are added after the fixed keys, from the current offers and
        // products.
        addCartValue(params, cartUseCase.getCartOffers(), cartUseCase.getCartProducts());
        addTimeEstimationParams(params);

        logEvent("begin_checkout", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCancelOrderEvent(CancelOrderEvent event) throws JSONException {
        if (!isEnabled() || event.getCancelOrderEventDataModel() == null) {
            return;
        }
        CancelOrderEventData orderEventData = event.getCancelOrderEventDataModel();
        Bundle eventData = new Bundle();
        addScreenParams(eventData, orderEventData.getScreenType());
        // The arrival time is sent as the decimal string of the int value, so 25 becomes "25".
        eventData.putString("arrival_time", Integer.toString(orderEventData.getArrivalTime()));
        eventData.putString("orderPaymentMethod", getPaymentMethodString(orderEventData.getPaymentMethod()));
        eventData.putString("orderDeliveryMethod", orderEventData.getDeliveryMethod());
        // Cancellations are always reported as not being a preorder.
        eventData.putBoolean("order_preorder", false);
        eventData.putString("shopName", AppUtils.trimString(AppUtils.trimString(orderEventData.getShopName())));
        eventData.putLong("shopId", orderEventData.getShopId());
        // The order id is reported under the key "transactionId".
        eventData.putLong("transactionId", orderEventData.getOrderId());
        // The delivery slot is optional, and the key is omitted when it is null.
        if (orderEventData.getDeliverySlot() != null) {
            eventData.putString("orderDeliveryMethodSlot", orderEventData.getDeliverySlot());
        }

        logEvent("CANCEL_ORDER_CLICKED", eventData);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCancellationOrderDrawerLoaded(BlankTrackingEvent event) throws JSONException {
        final Bundle params = new Bundle();
        CartUseCase cartUseCase = ServiceAccessors.INSTANCE.getCartUseCaseAccessor();
        // The viewing shop and the transport method may both be null here. Shop fields are added
        // only inside the null check below, and the delivery method keys only when their whole
        // chain is non-null.
        RestaurantDataCache mShopData = cartUseCase.getViewingShop();
        SelectedTransportMethod mSelectedTransportMethod = cartUseCase.getSelectedTransportMethod();
        addCartValue(params, cartUseCase.getCartOffers(), cartUseCase.getCartProducts());
        addScreenParams(params, "cancelation_order_drawer");
        addShopTypeParam(params);
        addTimeEstimationParams(params);
        params.putString("checkout_option", getPaymentMethodString(CartManager.getInstance().getSelectedPaymentMethod()));
        // The currency comes from the configured brand country rather than a fixed value.
        params.putString("currency", AppConfig.DEFAULT_BRAND_COUNTRY.getCurrency().getAbbreviation());
        if (mSelectedTransportMethod != null && mSelectedTransportMethod.getOption() != null && mSelectedTransportMethod.getOption().getKey() != null) {
            params.putString("orderDeliveryMethod", mSelectedTransportMethod.getOption().getKey());
        }
        if (mSelectedTransportMethod != null && mSelectedTransportMethod.getOption() != null && mSelectedTransportMethod.getOption().getValue() != null) {
            params.putString("orderDeliveryMethodSlot", mSelectedTransportMethod.getOption().getValue());
        }

        if (mShopData != null) {
            params.putDouble("shopDeliveryFee", mShopData.getInfo().getDeliveryCost().getAmount());
            params.putLong("shopId", mShopData.getInfo().getId());
            params.putDouble("shopMinimumOrderValue", mShopData.getInfo().getMinimumOrder());
            params.putString("shopName", AppUtils.trimString(mShopData.getInfo().getTitle()));
        }

        logEvent("CANCELATION_ORDER_DRAWER_LOADED", params);
    }

}
