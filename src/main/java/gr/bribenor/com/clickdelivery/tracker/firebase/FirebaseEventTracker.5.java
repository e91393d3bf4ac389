package gr.bribenor.com.clickdelivery.tracker.firebase;

import app.cart3.BookingSummary;
import app.cart3.CartProduct;
import models.Shop;
import models.ShopInfo;
import checkout.CartMapModel;
import com.bribenor.domain.cache.CacheStore;
import com.bribenor.domain.usecase.CartUseCase;
import di.accessors.ServiceAccessors;
import reminders.OrderAttribute;

import org.greenrobot.eventbus.Subscribe;
import android.os.Bundle;
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView;
import gr.bribenor.com.clickdelivery.tracker.JalnetecTierEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopDeliveryEvent;
import gr.bribenor.com.clickdelivery.tracker.SearchResultEvent;
import gr.bribenor.com.clickdelivery.tracker.BasketItemEvent;
import gr.bribenor.com.clickdelivery.tracker.TitleEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderAttributeSelectionEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderPageEvent2;
import gr.bribenor.com.clickdelivery.tracker.CartErrorEvent;
import gr.bribenor.com.clickdelivery.tracker.CartMapEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopPageEvent2;
import gr.bribenor.com.clickdelivery.tracker.ShopItemEvent2;
import gr.bribenor.com.clickdelivery.tracker.PaymentMethodEvent;
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferAddressWrapper;
import gr.bribenor.com.clickdelivery.tracker.JokerTimeShopInfo;
import gr.bribenor.com.clickdelivery.tracker.JalnetecEvent;
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferEvent;
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferOriginEvent;
import gr.bribenor.com.clickdelivery.tracker.JalnetecAddressOriginEvent;
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferOrderEvent;
import gr.bribenor.com.clickdelivery.tracker.AddressTrackingData;
import gr.bribenor.com.clickdelivery.tracker.ProductItemMessageShownEvent;
import gr.bribenor.com.clickdelivery.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Event bus subscriber turning app events into analytics events. Every handler is declared with
 * ASYNC thread mode, so handlers can run off the posting thread and at the same time as each
 * other.
 */
public class FirebaseEventTracker {

    /**
     * Shared mutable state written outside this class and read from async handlers. The value seen
     * is whatever was set last when the handler runs, and it may still be null.
     */
    public static String lastScreenType;
    public static String addToCartFlowOrigin;

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPaymentMethodChosen(PaymentMethodEvent event) throws JSONException {

        // Without a payment method on the event, nothing is logged.
        if (!isEnabled() || null == event.getPaymentMethod()) return;

        this.getPaymentMethodString(event.getPaymentMethod());

        Bundle params = new Bundle();

        CartManager cartManager = CartManager.getInstance();
        CartUseCase cartUseCase = ServiceAccessors.INSTANCE.getCartUseCaseAccessor();

        addCartValue(params, cartUseCase.getCartOffers(), cartUseCase.getCartProducts());

        Bundle bundle = new Bundle();
        ArrayList<Bundle> bundleArrayList = new ArrayList<>();
        List<CartProduct> products = cartUseCase.getCartProducts();

        for (CartProduct cartProduct : products) {
            addProductParams(bundle, cartProduct);
        }

        // The list always gets exactly one bundle, even for an empty cart.
        bundleArrayList.add(bundle);
        params.putParcelableArrayList("items", bundleArrayList);

        params.putString("orderPaymentMethod", this.getPaymentMethodString(cartManager.getSelectedPaymentMethod()));

        if (cartManager.getViewingShop() != null) {
            // getInfo() is assumed non-null whenever a viewing shop exists.
            params.putLong("shopId", cartManager.getViewingShop().getInfo().getId());
        }

        params.putDouble("cartValue", cartManager.getPrice());

        this.logEvent("ORDER_PAYMENT_METHOD_CHOSEN", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecCartReachedEvent(JalnetecEvent event) throws JSONException {
        if (isEnabled() && event.getJalnetec() != null) {
            Bundle bundle = new Bundle();
            addJalnetecTimeLeftParams(bundle, event.getJalnetec());
            logEvent("JOKER_CHECKOUT_LOADED", bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecTierReachedEvent(JalnetecTierEvent event) throws JSONException {
        if (isEnabled() && event.getJalnetec() != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("tierNumber", event.getTierNumber());
            addJalnetecOfferParams(bundle, event.getOffer());
            addJalnetecTimeLeftParams(bundle, event.getJalnetec());
            logEvent("JOKER_TIER_REACHED", bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onProductChoiceOpened(SearchResultEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        if (event.getScreenType() != null) {
            addScreenParams(bundle, event.getScreenType());
        }
        bundle.putString("searchTerm", event.getSearchTerm());
        bundle.putString("eventOrigin", event.getEventOrigin());
        bundle.putString("verticalType", event.getVerticalType());
        bundle.putDouble("productUnitPrice", event.getProductUnitPrice());
        bundle.putString("productName", event.getProductName());
        bundle.putString("productSku", event.getProductSku());
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", event.getShopName());
        // The product index is optional and the key is left out when the cache has no entry.
        Integer productIndex = (Integer) CacheStore.INSTANCE.get(CacheStore.CacheKey.TRACKING_PRODUCT_INDEX, false);
        if (productIndex != null) {
            bundle.putInt("productIndex", productIndex);
        }
        if (event.getSearchRequestId() != null) {
            bundle.putString("searchRequestId", event.getSearchRequestId());
        }
        logEvent("PRODUCT_CHOICE_OPENED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPromotionalBannerRejected(TitleEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putString("title", event.getTitle());
        bundle.putString("bannerMode", "dynamic_hero_banner");
        addScreenParams(bundle, "launcher");
        logEvent("PROMOTIONAL_BANNER_REJECTED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecAcceptedEvent(JalnetecOfferAddressWrapper event) throws JSONException {
        if (isEnabled() && event.getJalnetec() != null) {
            Bundle bundle = new Bundle();
            this.addJalnetecTimeLeftParams(bundle, event.getJalnetec());
            this.addScreenParams(bundle, "shop_list");
            BookingSummary offer = event.getOffer();
            // Only logged when the offer and its restaurant are present. Otherwise the partly
            // filled bundle is discarded.
            if (offer != null && offer.getRestaurant() != null) {
                this.addJalnetecOfferParams(bundle, offer);
                this.logEvent("JOKER_MODAL_ACCEPTED", bundle);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecOfferOpenedEvent(JalnetecOfferOriginEvent event) throws JSONException {
        if (isEnabled() && event.getJalnetec() != null) {
            BookingSummary.RestaurantInfo tappedShop = null;
            if (event.getOffer() != null) {
                tappedShop = event.getOffer().getRestaurant();
            }

            Bundle bundle = new Bundle();
            if (tappedShop != null && event.getJalnetec().hasOffers()) {
                // Position of the tapped shop among the jalnetec offers, only when found
                for (int i = 0; i < event.getJalnetec().getOffers().size(); i++) {
                    BookingSummary offer = (BookingSummary) event.getJalnetec().getOffers().get(i);
                    if (offer.getRestaurant() != null) {
                        if (offer.getRestaurant().getId() == tappedShop.getId()) {
                            // Zero-based: the first offer gives shopPosition 0. The key is absent
                            // when no offer matches the tapped shop's id.
                            bundle.putLong("shopPosition", i);
                            break;
                        }
                    }
                }
            }
            this.addJalnetecOfferParams(bundle, event.getOffer());

            CartManager cartManager = CartManager.getInstance();
            if (cartManager.getViewingShop() != null) {
                bundle.putLong("shopId", cartManager.getViewingShop().getInfo().getId());
                bundle.putString("shopCuisine", cartManager.getViewingShop().getInfo().getTopCategory());
            }
            this.addJalnetecTimeLeftParams(bundle, event.getJalnetec());
            // The same origin is sent under two keys.
            bundle.putString("shopClickOrigin", event.getOrigin());
            bundle.putString("eventOrigin", event.getOrigin());

            this.logEvent("JOKER_SHOP_LOADED", bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecExpiredEvent(JalnetecOfferEvent event) throws JSONException {
        if (isEnabled() && event.getJalnetec() != null) {
            Bundle bundle = new Bundle();
            this.addJalnetecOfferParams(bundle, event.getOffer());
            // Screen comes from the shared static, not from the event.
            this.addScreenParams(bundle, lastScreenType);
            this.logEvent("JOKER_TIMEOUT", bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecOffersShownEvent(JalnetecAddressOriginEvent event) throws JSONException {
        if (isEnabled() && event.getJalnetec() != null) {
            Bundle bundle = new Bundle();
            // A null offer list is reported as 0 shown.
            bundle.putLong("jokerOffersShown", event.getJalnetec().getOffers() != null ? event.getJalnetec().getOffers().size() : 0L);
            bundle.putString("eventOrigin", event.getEventOrigin());
            // Event origin must be non-null here. Any origin other than "discovery" is reported as
            // the shop list screen.
            if (event.getEventOrigin().equals("discovery")) {
                addScreenParams(bundle, "discovery");
            } else {
                addScreenParams(bundle, "shop_list");
            }
            this.addAddressParams(bundle, event.getAddress());
            this.logEvent("JOKER_LIGHTBOX_SHOWN", bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecAddToCartEvent(JokerTimeShopInfo event) throws JSONException {
        Bundle bundle = new Bundle();
        this.addJalnetecTimeLeftParams(bundle, event.getJokerTimeLeft());
        bundle.putLong("shopId", event.getShopId());
        this.logEvent("JOKER_ADD_TO_CART_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecOrderSentEvent(JalnetecOfferOrderEvent event) throws JSONException {
        if (isEnabled() && event.getJalnetec() != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("transactionId", event.getOrderId());
            this.addJalnetecOfferParams(bundle, event.getOffer());
            this.addJalnetecTimeLeftParams(bundle, event.getJalnetec());
            this.logEvent("JOKER_ORDER_COMPLETE", bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onJalnetecShownEvent(AddressTrackingData event) throws JSONException {
        if (isEnabled() && event.getJalnetec() != null) {
            Bundle bundle = new Bundle();
            if (event.getEventOrigin() != null) {
                bundle.putString("eventOrigin", event.getEventOrigin());
            }
            this.addScreenParams(bundle, event.getScreenType());
            this.addAddressParams(bundle, event.getAddress());
            this.logEvent("JOKER_MODAL_SHOWN", bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOrganicRestaurantClickedEvent(ShopItemEvent2 event) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        if (event.getShopDataModel() == null) {
            return;
        }

        ShopItemView.ShopDataModel shopDataModel = event.getShopDataModel();
        // Only organic (non-promoted) shops are logged. Promoted ones produce no event here.
        if (shopDataModel.isPromoted()) {
            return;
        }

        ArrayList<Bundle> bundleArrayList = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("item_id", String.valueOf(shopDataModel.getRestaurantId()));
        bundle.putString("item_name", "Organic Shop List");
        bundle.putString("creative_name", AppUtils.trimString(shopDataModel.getName()));
        // Slot is one-based: position 0 is sent as "1".
        bundle.putString("creative_slot", String.valueOf(event.getPosition() + 1));
        bundle.putString("verticalType", shopDataModel.getShopType().getIdentifier());
        bundleArrayList.add(bundle);

        Bundle params = new Bundle();
        addPromotionParams(params, "organic_shop_list");
        params.putParcelableArrayList("promotions", bundleArrayList);
        addScreenParams(params, event.getScreenType());
        params.putString("item_id", String.valueOf(shopDataModel.getRestaurantId()));
        logEvent("select_content", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPriorityDeliveryClickedEvent(ShopDeliveryEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("screenType", event.getPageType());
        bundle.putString("verticalType", event.getPageType());
        bundle.putDouble("shopPriorityDeliveryFee", event.getFee());
        bundle.putInt("promisedDeliveryTimeRangeUpper", event.getUpperRange());
        bundle.putInt("promisedDeliveryTimeRangeLower", event.getLowerRange());
        bundle.putString("promisedDeliveryTime", event.getPromisedDeliveryTime());
        bundle.putString("shopMinimumOrderValue", event.getShopMinimumOrderValue());
        bundle.putString("shopDeliveryFee", event.getShopDeliveryFee());
        bundle.putString("shopPriorityDeliverySelected", event.getShopPriorityDeliverySelected());
        this.logEvent("SHOP_DELIVERY_PRIORITY_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onProductDetailsEvent(BasketItemEvent event) throws JSONException {
        if (!isEnabled()) {
            return;
        }
        // A product without a shop id produces no event.
        if (event.getShopId() == null) {
            return;
        }

        ArrayList<Bundle> bundleArrayList = new ArrayList<>();
        Bundle bundle = new Bundle();
        addProductParams(bundle, event);
        bundleArrayList.add(bundle);
        Bundle params = new Bundle();
        params.putParcelableArrayList("items", bundleArrayList);
        // Popular items and regular products are told apart only by the list name.
        params.putString("item_list", event.getIsPopular() ? "Popular Items List" : "Product List");
        params.putString("productName", AppUtils.trimString(event.getName()));
        params.putString("productSku", event.getCode());
        params.putDouble("productUnitPrice", event.getPrice());
        // Quantity is always 1 for a details view.
        params.putInt("quantity", 1);
        // shopId is sent as a string here, unlike the long used by the other events.
        params.putString("shopId", String.valueOf(event.getShopId()));
        params.putString("itemVariants", event.getItemVariants());
        params.putString("totalVariants", event.getTotalVariants());
        params.putDouble("discount", event.getDiscount());
        addPromotionParams(params, "product_details");
        addScreenParams(params, "product_details");
        logEvent("view_item", params);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onProductItemMessageShownEvent(ProductItemMessageShownEvent event) throws JSONException {
        Bundle bundle = new Bundle();
        Shop viewingShop = CartManager.getInstance().getViewingShop();
        // Nothing is logged unless a shop is being viewed.
        if (viewingShop == null) {
            return;
        }
        ShopInfo info = viewingShop.getInfo();
        bundle.putString("verticalType", info.getVertical());
        bundle.putLong("shopId", info.getId());
        bundle.putString("shopName", info.getTitle());
        // The origin comes from the shared static set during the add-to-cart flow.
        bundle.putString("eventOrigin", addToCartFlowOrigin);
        bundle.putString("messageCode", "max_item_quantity");
        addScreenParams(bundle, lastScreenType);
        bundle.putString("productSku", event.getProductSku());
        bundle.putString("productName", event.getProductName());
        bundle.putInt("productQuantity", event.getProductQuantity());
        logEvent("PRODUCT_ITEM_MESSAGE_SHOWN", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOrderSendClickedEvent(CartMapEvent event) throws JSONException {
        if (!isEnabled() || event.getCartMapModel() == null) {
            return;
        }

        CartMapModel cart = event.getCartMapModel();
        // 0 stands in the payload when the cart has no shop.
        long shopId = 0;
        if (cart.getShop() != null) {
            shopId = cart.getShop().getId();
        }

        Bundle bundle = new Bundle();
        bundle.putLong("shopId", shopId);
        bundle.putString("orderPaymentMethod", getPaymentMethodString(event.getCartMapModel().getPaymentMethod()));
        addAddressParams(bundle, event.getCartMapModel().getAddress());

        logEvent("TRANSACTION_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOrderPaymentFailedEvent(CartErrorEvent event) throws JSONException {
        // The cart map model itself is assumed non-null past this check.
        if (!isEnabled() || event == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // Without a shop, the name is sent empty and shopId is left out.
        bundle.putString("shopName", event.getCartMapModel().getShop() != null ? AppUtils.trimString(event.getCartMapModel().getShop().getName()) : "");
        if (event.getCartMapModel().getShop() != null) {
            bundle.putLong("shopId", event.getCartMapModel().getShop().getId());
        }
        bundle.putString("checkout_option", getPaymentMethodString(event.getCartMapModel().getPaymentMethod()));
        // A null coupon is sent as an empty string.
        bundle.putString("coupon", event.getCartMapModel().getCoupons() != null ? event.getCartMapModel().getCoupons() : "");
        // Tax and shipping are always reported as zero.
        bundle.putDouble("tax", 0.0D);
        bundle.putDouble("shipping", 0.0D);
        bundle.putString("transactionFailedReason", event.getErrorCode());
        bundle.putString("transactionFailReason", event.getErrorMessage());
        logEvent("TRANSACTION_FAILED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOrderDetailsClicked(OrderPageEvent2 event) throws JSONException {
        Bundle bundle = new Bundle();
        // The transaction id is optional and the key is omitted when it is null.
        if (event.getOrderId() != null) {
            bundle.putLong("transactionId", event.getOrderId());
        }
        addScreenParams(bundle, event.getPageType());
        logEvent("ORDER_DETAILS_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOrderAttributeSelectedEvent(OrderAttributeSelectionEvent event) {
        // This handler declares no checked exception. Any failure, including a null returned
        // further down the chains, is printed and the event is dropped.
        try {

            if (!isEnabled() || event.getOrderAttribute() == null) return;

            Bundle bundle = new Bundle();

            // Both the viewing shop and its info are checked here, so shopId is omitted rather
            // than throwing when either is missing.
            if (CartManager.getInstance().getViewingShop() != null && CartManager.getInstance().getViewingShop().getInfo() != null) {
                bundle.putLong("shopId", CartManager.getInstance().getViewingShop().getInfo().getId());
            }

            if (event.getOrderAttribute().getMeta() != null && event.getOrderAttribute().getMeta().getTrackingEventKey() != null) {
                // Event name is the meta tracking key upper-cased plus a suffix, e.g. key "abc"
                // with a checked checkbox gives "ABC_SELECTED". Nothing is logged when meta or the
                // key is null.
                String eventKey = event.getOrderAttribute().getMeta().getTrackingEventKey().toUpperCase();
                if (event.getOrderAttribute().getType() != null && event.getOrderAttribute().getType().equals(OrderAttribute.SelectionType.CHECKBOX.getValue())) {
                    // A checkbox counts as selected when a selected value exists and its value is
                    // null or parses as true (case-insensitive "true"). Any other string, or no
                    // selected value at all, gives _REMOVED.
                    if (event.getSelectedValue() != null && (event.getSelectedValue().getValue() == null || Boolean.parseBoolean(event.getSelectedValue().getValue()))) {
                        eventKey = eventKey + "_SELECTED";
                    } else {
                        eventKey = eventKey + "_REMOVED";
                    }
                } else {
                    // For non-checkbox attributes the tracked parameter is the attribute's current
                    // selection on removal, or the new value otherwise.
                    if (event.getSelectedValue() == null) {
                        putParam(bundle, event.getOrderAttribute().getMeta().getTrackingParamKey(), event.getOrderAttribute().getSelected());
                        eventKey = eventKey + "_REMOVED";
                    } else {
                        // A non-null selected number gives _CHANGED, otherwise _SELECTED. Both
                        // branches send the same parameter.
                        if (event.getOrderAttribute().getSelectedNumber() != null) {
                            putParam(bundle, event.getOrderAttribute().getMeta().getTrackingParamKey(), event.getSelectedValue().getValue());
                            eventKey = eventKey + "_CHANGED";
                        } else {
                            putParam(bundle, event.getOrderAttribute().getMeta().getTrackingParamKey(), event.getSelectedValue().getValue());
                            eventKey = eventKey + "_SELECTED";
                        }
                    }
                }
                logEvent(eventKey, bundle);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onOrderTrackingMapToggleEvent(ShopPageEvent2 event) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", event.getShopId());
        bundle.putString("shopName", AppUtils.trimString(AppUtils.trimString(event.getShopName())));
        bundle.putLong("transactionId", event.getOrderId());
        bundle.putString("screenType", event.getPageType());
        bundle.putString("mapType", event.getMapType());
        logEvent("TOGGLE_MAP_CLICKED", bundle);
    }
}
