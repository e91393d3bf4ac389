package gr.bribenor.com.clickdelivery.tracker.firebase;

import app.cart3.ValidatedCart;
import app.cart3.CartProduct;

import org.greenrobot.eventbus.Subscribe;

import domain.order.UserOrder;
import android.os.Bundle;
import com.google.firebase.analytics.FirebaseAnalytics;
import app.cart4.Cart;
import di.accessors.ServiceAccessors;
import domain.order.OrderProduct;
import notification.ParsedNotification;
import gr.bribenor.com.clickdelivery.data.model.OrderInfo;
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager;
import gr.bribenor.com.clickdelivery.tracker.OrderRepeatEvent;
import gr.bribenor.com.clickdelivery.tracker.PayloadEvent;
import gr.bribenor.com.clickdelivery.tracker.TitlePositionEvent;
import gr.bribenor.com.clickdelivery.tracker.RateUsAnswerEvent;
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeWrapper;
import gr.bribenor.com.clickdelivery.tracker.OrderShopEvent;
import gr.bribenor.com.clickdelivery.tracker.OrderInfoEvent;
import gr.bribenor.com.clickdelivery.tracker.SubscriptionEvent;
import gr.bribenor.com.clickdelivery.tracker.UserStatisticsEvent;
import gr.bribenor.com.clickdelivery.tracker.RegisterFailedEvent;
import gr.bribenor.com.clickdelivery.tracker.RegisterStartEvent;
import gr.bribenor.com.clickdelivery.tracker.ReminderPageEvent;
import gr.bribenor.com.clickdelivery.tracker.ReminderListEvent;
import gr.bribenor.com.clickdelivery.tracker.CartShopEvent;
import gr.bribenor.com.clickdelivery.tracker.TrackingProductEvent;
import gr.bribenor.com.clickdelivery.tracker.RemoveFromFavoritesEvent;
import gr.bribenor.com.clickdelivery.tracker.ReorderEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopItemEvent;
import gr.bribenor.com.clickdelivery.tracker.ShopCuisineEvent;
import gr.bribenor.com.clickdelivery.tracker.OrdersScreenEvent;
import gr.bribenor.com.clickdelivery.tracker.ProductActionEvent;
import gr.bribenor.com.clickdelivery.tracker.ResetErrorEvent;
import gr.bribenor.com.clickdelivery.tracker.ReservedTrackingEvent;
import gr.bribenor.com.clickdelivery.tracker.StubTrackingEvent;
import gr.bribenor.com.clickdelivery.utils.AppUtils;
import gr.bribenor.com.clickdelivery.utils.extensions.BundleExtensions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import reminders.Reminder;

// Turns tracker events into Firebase analytics events.
public class FirebaseEventTracker {

    /**
     * Static and shared across all instances; the password reset handlers read it for their screen
     * parameter.
     */
    public static String lastScreenType;

    /**
     * Static and true by default; in this class it gates only the push notification event.
     */
    public static Boolean hasGivenConsent = Boolean.TRUE;
    /**
     * Must be set before any PayloadEvent arrives, because onPushNotification calls it directly.
     */
    public FirebaseAnalytics mFirebaseAnalytics;


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPurchaseEvent(OrderRepeatEvent purchaseEvent) throws JSONException {
        Cart cart = purchaseEvent.getCartMapModel();
        // Products data is checked before isEnabled() because the next line dereferences it.
        if (cart.getCartProductsData() == null) {
            return;
        }
        List<OrderProduct> listProducts = cart.getCartProductsData().getUserOrderProduct();
        if (!isEnabled() || cart.getShop() == null || listProducts == null) {
            return;
        }


        ArrayList<Bundle> listViewItems = new ArrayList<>();
        for (OrderProduct product : listProducts) {
            Bundle bundleProduct = new Bundle();
            addProductParams(bundleProduct, product);
            listViewItems.add(bundleProduct);

        }

        Bundle bundle = new Bundle();

        // Each ordered product becomes its own bundle in the ITEMS list, in cart order; an empty
        // product list sends an empty ITEMS list.
        bundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, listViewItems);


        if (null != cart.getShop()) {
            bundle.putString("shopId", String.valueOf(cart.getShop().getId()));
            bundle.putString("shopName", cart.getShop().getName());
            bundle.putString("shopMainCuisine", cart.getShop().getBasicCuisine());
            bundle.putString("verticalType", cart.getShop().getVertical());
        }

        // A first order is reported as "acquisition", any other as "reorder".
        String transactionType = purchaseEvent.isFirstOrder() ? "acquisition" : "reorder";
        bundle.putString("transactionType", transactionType);
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, String.valueOf(purchaseEvent.getOrderId()));
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, cart.getAmount());
        // Tax and shipping are sent as zero; the delivery fee goes separately as shopDeliveryFee.
        bundle.putDouble(FirebaseAnalytics.Param.TAX, 0d);//tax
        bundle.putDouble(FirebaseAnalytics.Param.SHIPPING, 0d);//shipping cost
        if (null != cart.getTransportMethod() && null != cart.getTransportMethod().getOption()) {
            bundle.putString("shopDeliveryType", String.valueOf(cart.getTransportMethod().getOption().getKey()));
        }
        bundle.putString("shopDeliveryFee", String.valueOf(cart.getDeliveryFee()));

        // Without a donation both keys are still sent, each set to "N/A", so the two keys are
        // always present together.
        if (null != cart.getCsr() && null != cart.getCsr().getId()) {
            bundle.putString("donationId", purchaseEvent.getCartMapModel().getCsr().getId());
            bundle.putString("donationAmount", String.valueOf(purchaseEvent.getCartMapModel().getCsr().getAmount()));
        } else {
            bundle.putString("donationAmount", "N/A");
            bundle.putString("donationId", "N/A");
        }

        // A null coupon becomes an empty string so the key is always present.
        bundle.putString("coupon", cart.getCoupons() == null ? "" : cart.getCoupons());
        bundle.putString("orderPaymentMethod", getPaymentMethodString(purchaseEvent.getCartMapModel().getPaymentMethod()));
        if (cart.getTransportMethod() != null &&
                cart.getTransportMethod().getOption() != null &&
                cart.getTransportMethod().getOption().getValue() != null) {
            bundle.putString("orderDeliveryMethodSlot", cart.getTransportMethod().getOption().getValue());
        }

        // The same payment method string is sent both as orderPaymentMethod and as the checkout
        // option.
        bundle.putString(FirebaseAnalytics.Param.CHECKOUT_OPTION, getPaymentMethodString(purchaseEvent.getCartMapModel().getPaymentMethod()));
        bundle.putBoolean("deliveryProvider", cart.getShop().getHasOwnDelivery());
        // Extra purchase parameters are added only when a transport option exists, since its key
        // is passed along.
        if (null != purchaseEvent.getCartMapModel().getTransportMethod() && purchaseEvent.getCartMapModel().getTransportMethod().getOption() != null) {
            BundleExtensions.putPurchaseEventParams(bundle, purchaseEvent.getCartMapModel().getPaymentMethod(),
                    purchaseEvent.getCartMapModel().getTransportMethod().getOption().getKey());
        }

        // Days since the last order are stored as a long.
        bundle.putLong("days_since_last_transaction", purchaseEvent.getDaysSinceLastOrder());
        // order_id repeats the id already sent as TRANSACTION_ID, in string form.
        bundle.putString("order_id", Long.toString(purchaseEvent.getOrderId()));
        // Address parameters come from the cart's address.
        addAddressParams(bundle, cart.getAddress());

        // Tip and priority-delivery values come from the cart use case accessor, not from the
        // purchase event; the tracking object may be null and each value is added only when
        // present.
        ValidatedCart.Tracking tracking = ServiceAccessors.INSTANCE.getCartUseCaseAccessor().getTracking();

        if(null != tracking && null != tracking.getTip()) {
            bundle.putDouble("riderTipAmount", tracking.getTip());
        }

        if(null != tracking) {
            if(null != tracking.getPriorityDeliverySelectedKey()) {
                bundle.putString("shopPriorityDeliverySelected", tracking.getPriorityDeliverySelectedKey());
            }
            if(null != tracking.getPriorityFee()) {
                bundle.putDouble("shopPriorityDeliveryFee", tracking.getPriorityFee());
            }
        }


        // The user id is added after all cart and tracking values.
        addUserIdParam(bundle);
        bundle.putBoolean("hasComment", purchaseEvent.getCartMapModel().getHasComment());
        // Service fee is added only when the cart has one.
        if (purchaseEvent.getCartMapModel().getServiceFee() != null) {
            bundle.putDouble("serviceFee", purchaseEvent.getCartMapModel().getServiceFee());
        }
        addTimeEstimationParams(bundle);
        // The same bundle is logged under two event names, so every parameter must be in place
        // before the first call; a key added between the two calls would reach only the second
        // event.
        logEvent("purchase", bundle);
        logEvent("ecommerce_purchase", bundle);

        if (purchaseEvent.isFirstOrder()) {
            // The acquisition event carries only the transaction id, as a long, while the purchase
            // bundle holds the same id as a string.
            Bundle bundleNew = new Bundle();
            bundleNew.putLong(FirebaseAnalytics.Param.TRANSACTION_ID, purchaseEvent.getOrderId());
            logEvent("ecommerce_acquisition", bundleNew);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPushNotification(PayloadEvent pushNotificationEvent) {
        Bundle bundle = new Bundle();
        ParsedNotification notification = pushNotificationEvent.getPayload();

        // With no parsed notification nothing is logged at all, not even the user id.
        if (notification != null) {
            bundle.putString("payload_title", notification.getTitle());
            bundle.putString("payload_body", notification.getBody());
            bundle.putInt("payload_id", notification.getId());
            bundle.putBoolean("payload_update", notification.getUpdateCurrent());
            bundle.putString("payload_channel", notification.getChannel().toString());
            bundle.putString("payload_click_action", notification.getClickAction());
            bundle.putInt("payload_visibility", notification.getVisibility());
            bundle.putInt("payload_priority", notification.getPriority());
            bundle.putBoolean("payload_ignore", notification.getShouldIgnoreIfIdDismissed());
            // A missing expiry is sent as -1 so the key is always present as a long.
            bundle.putLong("payload_expires_at", notification.getExpiresAt() != null ? notification.getExpiresAt() : -1);
            bundle.putString("payload_image", notification.getImage() != null ? notification.getImage() : "null");
            // This overwrites the payload_click_action put a few lines up, replacing a missing
            // action with the literal text "null".
            bundle.putString("payload_click_action", notification.getClickAction() != null ? notification.getClickAction() : "null");

            addUserIdParam(bundle);

            // Push notifications skip logEvent and go straight to mFirebaseAnalytics, gated only
            // by the static consent flag and not by isEnabled().
            if (hasGivenConsent) {
                mFirebaseAnalytics.logEvent("PUSH_NOTIFICATION", bundle);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onQuickFilterClickedEvent(TitlePositionEvent event) throws JSONException {
        if (!isEnabled() || event.getTitle() == null) {
            return;
        }

        ArrayList<Bundle> promotions = new ArrayList<>();
        Bundle item = new Bundle();
        item.putString(FirebaseAnalytics.Param.ITEM_ID, AppUtils.trimString(event.getTitle()));
        item.putString(FirebaseAnalytics.Param.ITEM_NAME, "Quick Filters");
        item.putString(FirebaseAnalytics.Param.CREATIVE_NAME, AppUtils.trimString(event.getTitle()));
        // Slots are one-based: position 0 is reported as "1".
        item.putString(FirebaseAnalytics.Param.CREATIVE_SLOT, String.valueOf(event.getPosition() + 1));
        promotions.add(item);

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("promotions", promotions);
        addPromotionParams(bundle, "quick_filters");
        addScreenParams(bundle, event.getScreenType());
        // ITEM_ID is set both on the promotion item and on the top-level bundle.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, AppUtils.trimString(String.valueOf(event.getTitle())));
        logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRateUsDialogAnswerEvent(RateUsAnswerEvent rateUsAnswerEvent) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        // Any answer other than ACCEPT or NEVER is reported as "later".
        String option = "later";
        switch (rateUsAnswerEvent.getAnswer()) {
            case ACCEPT:
                option = "rate";
                break;
            case NEVER:
                option = "never";
                break;

        }

        Bundle bundle = new Bundle();
        bundle.putString("screenType", rateUsAnswerEvent.getScreenType().toString());
        bundle.putString("promptName", "store_rate");
        bundle.putString("promptAnswer", option);
        logEvent("PROMPT_CLICKED", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRateUsDialogOpenedEvent(ScreenTypeWrapper screenType) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("screenType", screenType.getScreenType().toString());
        bundle.putString("promptName", "store_rate");
        logEvent("PROMPT_LOADED", bundle);

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRatingDismissedClicked(OrderShopEvent dismissEvent) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", dismissEvent.getShopId());
        bundle.putLong("orderId", dismissEvent.getOrderId());
        logEvent("RATING_DISMISSED_CLICKED", bundle);

    }

    /**
     * This subscriber declares no thread mode, so it runs with the annotation's default instead of
     * ASYNC like the others.
     */
    @Subscribe
    public void onRatingDrawerLoaded(OrderInfoEvent orderInfoEvent) throws JSONException {
        Bundle bundle = new Bundle();
        OrderInfo orderInfo = orderInfoEvent.getOrderInfo();
        bundle.putLong("shopId", orderInfo.getShopId());
        bundle.putString("shopName", orderInfo.getShopName());
        bundle.putString("verticalType", orderInfo.getVerticalType().getIdentifier());
        bundle.putLong("orderId", orderInfo.getOrderId());
        bundle.putString("shopClickOrigin", orderInfoEvent.getShopClickOrigin());
        logEvent("RATING_DRAWER_LOADED", bundle);

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReEnrollmentEventClicked(SubscriptionEvent subscriptionEvent) throws JSONException {

        Bundle bundle = new Bundle();
        bundle.putString("eventOrigin", subscriptionEvent.getEventOrigin());
        bundle.putString("subscriptionState", subscriptionEvent.getSubscriptionState());
        addScreenParams(bundle, subscriptionEvent.getPageType());
        logEvent("SUB_REACTIVATION_DRAWER_CLICKED", bundle);


    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRegisterEvent(UserStatisticsEvent registerEvent) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        SessionManager session = SessionManager.getInstance();
        // REGISTER_COMPLETED is logged only when the session reports a logged-in user; otherwise
        // the event is dropped.
        if (session.isLoggedIn()) {
            Bundle bundle = new Bundle();
            // Registration type is always reported as "Email".
            bundle.putString("registrationType", "Email");
            logEvent("REGISTER_COMPLETED", bundle);
        }

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRegisterFailedEvent(RegisterFailedEvent failedEvent) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("registrationType", "Email");
        logEvent("REGISTER_FAILED", bundle);

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRegisterStartEvent(RegisterStartEvent registerStartEvent) throws JSONException {
        if (!isEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("registrationType", "Email");
        logEvent("REGISTER_STARTED", bundle);

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReminderClickedEvent(ReminderPageEvent reminderEvent) throws JSONException {
        if (!isEnabled() || reminderEvent.getReminder() == null) {
            return;
        }

        final Reminder reminder = reminderEvent.getReminder();

        ArrayList<Bundle> promotions = new ArrayList<>();
        Bundle item = new Bundle();
        item.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(reminder.getId()));
        item.putString(FirebaseAnalytics.Param.ITEM_NAME, "Reminder Button");
        item.putString(FirebaseAnalytics.Param.CREATIVE_NAME, AppUtils.trimString(reminder.getId()));
        promotions.add(item);
        Bundle bundle = new Bundle();
        // Reminder promotion parameters are added before the promotions list and screen
        // parameters.
        addPromotionParamsForReminders(bundle, reminder);
        bundle.putParcelableArrayList("promotions", promotions);
        addScreenParams(bundle, reminderEvent.getPageType());
        // The reminder id is set both on the promotion item and on the top-level bundle.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(reminder.getId()));
        bundle.putLong("shopId", reminderEvent.getShopId());
        bundle.putString("verticalType", reminderEvent.getVerticalType());
        logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRemindersLoadedEvent(ReminderListEvent reminderEvent) throws JSONException {
        if (!isEnabled() || reminderEvent.getReminders() == null) {
            return;
        }

        // One event is logged per reminder; an empty list logs nothing.
        for (final Reminder reminder : reminderEvent.getReminders()) {
            fireReminderEvent(reminderEvent, reminder);
        }

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRemoveCartProductEvent(CartShopEvent shopCartEvent) throws JSONException {
        if (!isEnabled() || shopCartEvent.getCartProduct() == null) {
            return;
        }

        final CartProduct cartProduct = shopCartEvent.getCartProduct();

        ArrayList<Bundle> promotions = new ArrayList<>();
        Bundle item = new Bundle();

        // The removed product is sent as a one-item list under ITEMS.
        addProductParams(item, cartProduct);
        promotions.add(item);
        // The top-level bundle starts from the cart product's own parameters, and shop and screen
        // keys are added on top.
        Bundle bundle = buildCartProductParams(shopCartEvent.getCartProduct());
        bundle.putLong("shopId", shopCartEvent.getShopId());
        bundle.putString("shopName", shopCartEvent.getShopName());
        bundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, promotions);
        // The screen is always reported as "checkout", whatever screen raised the event.
        addScreenParams(bundle, "checkout");
        addTimeEstimationParams(bundle);
        logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, bundle);

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRemoveCartSelected(TrackingProductEvent removeCartProduct) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putString("productName", removeCartProduct.getProductName());
        bundle.putString("shopType", removeCartProduct.getVerticalType());
        bundle.putString("shopName", removeCartProduct.getShopName());
        bundle.putString("productSku", removeCartProduct.getTrackingProductId());
        if (removeCartProduct.getProductQuantity() != null) {
            // Quantity passes through intValue before being stored as a long; a null quantity
            // leaves the key out.
            bundle.putLong("productQuantity", removeCartProduct.getProductQuantity().intValue());
        }
        if (removeCartProduct.getProductUnitPrice() != null) {
            bundle.putDouble("productUnitPrice", removeCartProduct.getProductUnitPrice());
        }
        if (removeCartProduct.getShopId() != null) {
            bundle.putLong("shopId", removeCartProduct.getShopId());
        }
        addScreenParams(bundle, removeCartProduct.getPageType());
        logEvent("REMOVE_CART_SELECTED", bundle);

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRemoveFromFavoritesEvent(RemoveFromFavoritesEvent utilsEvent) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", utilsEvent.getShopId());
        bundle.putString("shopName", utilsEvent.getShopName());
        logEvent("REMOVE_FROM_FAVORITES_CLICKED", bundle);

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReorderClickedEvent(ReorderEvent reorderEvent) throws JSONException {
        ArrayList<Bundle> promotions = new ArrayList<>();
        Bundle item = new Bundle();
        item.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(reorderEvent.getOrder().getRestaurant().getId()));
        item.putString(FirebaseAnalytics.Param.ITEM_NAME, "reorder");
        item.putString(FirebaseAnalytics.Param.CREATIVE_NAME, AppUtils.trimString(reorderEvent.getOrder().getRestaurant().getName()));
        // Slots are one-based: reorder type position 0 is reported as "1".
        item.putString(FirebaseAnalytics.Param.CREATIVE_SLOT, Integer.toString(reorderEvent.getReorderTypePosition() + 1));
        promotions.add(item);
        Bundle bundle = new Bundle();
        bundle.putString("eventLabel", "reorder");
        bundle.putParcelableArrayList("promotions", promotions);
        bundle.putString("content_type", "Internal Promotions reorder");
        addScreenParams(bundle, reorderEvent.getScreenType());
        // The restaurant id is set both on the promotion item and on the top-level bundle.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(reorderEvent.getOrder().getRestaurant().getId()));
        logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReorderDrawerClicked(ShopItemEvent reorderDrawerClick) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", reorderDrawerClick.getShopId());
        bundle.putString("shopName", reorderDrawerClick.getShopName());
        bundle.putString("verticalType", reorderDrawerClick.getVerticalType());
        bundle.putString("shopMainCuisine", reorderDrawerClick.getShopMainCuisine());
        bundle.putString("productName", reorderDrawerClick.getProductName());
        bundle.putString("productSku", reorderDrawerClick.getProductSku());
        bundle.putString("itemType", reorderDrawerClick.getItemType());
        logEvent("REORDER_DRAWER_CLICKED", bundle);

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReorderDrawerLoaded(ShopCuisineEvent reorderDrawer) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", reorderDrawer.getShopId());
        bundle.putString("shopName", reorderDrawer.getShopName());
        bundle.putString("verticalType", reorderDrawer.getVerticalType());
        bundle.putString("shopMainCuisine", reorderDrawer.getShopMainCuisine());
        logEvent("REORDER_DRAWER_LOADED", bundle);

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReorderLoadedEvent(OrdersScreenEvent orders) throws JSONException {
        ArrayList<Bundle> promotions = new ArrayList<>();
        for (int i = 0; i < orders.getOrders().size(); i++) {
            UserOrder order = orders.getOrders().get(i);
            Bundle item = new Bundle();
            item.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(order.getRestaurant().getId()));
            item.putString(FirebaseAnalytics.Param.ITEM_NAME, "Reorder");
            item.putString(FirebaseAnalytics.Param.CREATIVE_NAME, AppUtils.trimString(order.getRestaurant().getName()));
            // Each order's slot is its one-based index in the list; an empty list still logs the
            // event with no promotions.
            item.putString(FirebaseAnalytics.Param.CREATIVE_SLOT, String.valueOf(i + 1));
            promotions.add(item);
        }

        Bundle bundle = new Bundle();
        addPromotionParams(bundle, "reorder");
        addScreenParams(bundle, orders.getScreenType());
        bundle.putParcelableArrayList("promotions", promotions);
        logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReportItemTracking(ProductActionEvent productActionEvent) throws JSONException {
        // Without a SKU nothing is logged.
        if (!isEnabled() || productActionEvent.getProductSKU() == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putLong("shopId", productActionEvent.getShopId());
        bundle.putString("shopName", productActionEvent.getShopName());
        bundle.putString("productSku", productActionEvent.getProductSKU());
        bundle.putString("productName", AppUtils.trimString(productActionEvent.getProductName()));
        bundle.putDouble("productUnitPrice", productActionEvent.getProductUnitPrice());
        // The event name is the action carried by the event itself, so one handler serves several
        // product actions.
        logEvent(productActionEvent.getAction(), bundle);

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onResetPasswordFailedEvent(ResetErrorEvent failedEvent) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putString("resetErrorMessage", failedEvent.getResetErrorMessage());
        // The screen comes from the shared static lastScreenType, so this reports whichever screen
        // was last stored there, null until one is.
        addScreenParams(bundle, lastScreenType);
        logEvent("CHANGE_PASSWORD_FAILED", bundle);

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onResetPasswordSubmittedEvent(ReservedTrackingEvent submittedEvent) throws JSONException {
        Bundle bundle = new Bundle();
        // Screen comes from the shared static lastScreenType, as for the failed reset.
        addScreenParams(bundle, lastScreenType);
        logEvent("CHANGE_PASSWORD_SUBMITTED", bundle);

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onResetPasswordSucceededEvent(StubTrackingEvent succeededEvent) throws JSONException {
        Bundle bundle = new Bundle();
        // Screen comes from the shared static lastScreenType, as for the failed reset.
        addScreenParams(bundle, lastScreenType);
        logEvent("CHANGE_PASSWORD_SUCCEEDED", bundle);
    }

}
