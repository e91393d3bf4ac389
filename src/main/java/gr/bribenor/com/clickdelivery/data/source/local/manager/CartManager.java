/*
 * Holds one shared cart and checkout state, reached through getInstance, for the selected address,
 * the viewed shop, the payment choice, pricing and delivery values, coupons and validation
 * messages. Other code fills it through setters and reads it back through getters. empty,
 * setViewingShop and reset each clear a different set of fields, so which one a caller picks
 * decides what survives. The payment choice is filled lazily from stored preferences the first
 * time a payment getter runs. triggerTargetAction passes messages to subscribers of
 * getTargetActionObservable.
 */
package gr.bribenor.com.clickdelivery.data.source.local.manager;

import app.cart3.BasketBasedDeliveryCost;
import app.cart3.BasketEvent;
import app.cart3.DeliveryMethod;
import app.cart3.MinimumOrderValue;
import app.cart3.Order;
import app.cart3.RestaurantDataCache;
import app.cart3.SelectedTransportMethod;
import app.cart3.ShopViewType;
import app.cart3.ValidatedCart;
import app.payment.CreditCard;
import app.payment.PaymentDetails;
import app.payment.PaymentMethod2;
import reminders.OrderAttribute;
import reminders.Provisioning;

import address.Address;

import di.accessors.ServiceAccessors;

import preferences.PreferenceStorage;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import com.bribenor.domain.cache.CacheStore;

import gr.bribenor.com.clickdelivery.presentation.global.SessionManager;
import gr.bribenor.com.clickdelivery.presentation.views.MessageState;
import gr.bribenor.com.clickdelivery.utils.extensions.CartOrderAttributes;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class CartManager {

    /**
     * Only reset(Boolean, boolean, boolean) clears this map; empty() and a shop change leave its
     * entries in place.
     */
    public HashMap<Long, ArrayList<String>> categoryCodesExcludedFromMov = new HashMap<>();
    /**
     * Created lazily by getInstance on first call.
     */
    private static CartManager sInstance;
    private Address mSelectedAddress;
    private RestaurantDataCache mViewingShop;
    private Order.OrderCharge mCsr;
    private SelectedTransportMethod selectedTransportMethod;
    private List<DeliveryMethod> deliveryMethods = new ArrayList<>();
    private BasketBasedDeliveryCost basketBasedDeliveryCost;
    private MinimumOrderValue minimumOrderValue;
    private double commisionableCharge;
    private List<ValidatedCart.Addon> addons = new ArrayList<>();
    private HashMap<String, OrderAttribute.Value> orderAttributes = new HashMap<>();
    private HashMap<String, OrderAttribute.Value> v3OrderAttributes = new HashMap<>();

    private double productsCost;
    private double mPrice;
    private String mCouponCode;
    private Long mDiscountCode;
    private double mPriceWithoutDiscount;
    /**
     * The three "previous" values and hasMetFreeDelivery return to these defaults in empty() and
     * when a different shop is set.
     */
    private Double previousDeliveryCost = 0.00;
    private BasketEvent previousTargetProgress = null;
    private Double previousJalnetecDiscount = 0.00;
    private boolean hasMetFreeDelivery = false;
    /**
     * Null means no payment choice is held. The getSelectedPaymentMethod... getters replace null
     * with the stored default, while the hasSelectedPaymentMethod... checks return false on null
     * and never fill it.
     */
    private PaymentDetails mPaymentMethodWrapper;
    private String comment = "";
    private List<ValidatedCart.Message> orderValidateMessages = new ArrayList<>();
    private ValidatedCart.Tracking orderValidateTracking = null;

    /**
     * Replaced with a new empty list by empty() and by a shop change.
     */
    private ArrayList<String> shownMessageUuids = new ArrayList<>();

    private String resumedCartTimestamp;

    /**
     * A PublishProcessor does not replay, so only subscribers present when triggerTargetAction
     * runs receive that message.
     */
    private final PublishProcessor<MessageState> targetActionPublishProcessor = PublishProcessor.create();

    public CartManager() {  }

    /**
     * Reads the last saved payment type from preferences and falls back to CASH when none is
     * stored. Token, description and hash are always null here.
     */
    private PaymentDetails getDefaultPaymentMethodWrapper() {
        final PaymentMethod2 savedPaymentMethod = PreferenceStorage.getInstance().loadObjectData("pref_key_last_selected_payment_type", PaymentMethod2.class);
        if (savedPaymentMethod == null) {
            return new PaymentDetails(PaymentMethod2.CASH, null, null, null);
        }
        return new PaymentDetails(savedPaymentMethod, null, null, null);
    }

    public static CartManager getInstance() {
        if (sInstance == null) {
            sInstance = new CartManager();
        }

        return sInstance;
    }

    /**
     * After empty(), the current method is selected again through resetSelectedPaymentMethod,
     * which keeps the method type but drops its token, description and hash.
     */
    public void clearCart() {
        empty();
        resetSelectedPaymentMethod(getSelectedPaymentMethod());
    }

    /**
     * Resets cost, coupon and validation state. It keeps the address, shop, payment, delivery and
     * transport methods, price, priceWithoutDiscount, discount code, order attributes, validation
     * tracking and the MOV exclusions. Lists get new instances rather than being cleared, so lists
     * already handed out by getters keep their old contents.
     */
    public void empty() {
        mCsr = null;
        previousDeliveryCost = 0.00;
        previousTargetProgress = null;
        previousJalnetecDiscount = 0.00;
        hasMetFreeDelivery = false;
        commisionableCharge = 0.00;
        productsCost = 0;
        basketBasedDeliveryCost = null;
        minimumOrderValue = null;
        addons = new ArrayList<>();
        comment = "";
        orderValidateMessages = new ArrayList<>();
        shownMessageUuids = new ArrayList<>();

        resetCoupon();

        setResumedCartTimestamp(null);

        // The session may have no provisioning object; the selected CSR is reset only when one
        // exists.
        Provisioning provisioning = SessionManager.getInstance().getProvisioning();
        if (provisioning != null) {
            provisioning.resetSelectedCsr();
        }
    }

    public List<ValidatedCart.Addon> getAddons() {
        return addons;
    }

    public BasketBasedDeliveryCost getBasketBasedDeliveryCost() {
        return basketBasedDeliveryCost;
    }

    public String getComment() {
        return comment;
    }

    public double getCommisionableCharge() {
        return commisionableCharge;
    }

    public String getCouponCode() {
        return mCouponCode;
    }

    public Order.OrderCharge getCsr() {
        return mCsr;
    }

    public List<DeliveryMethod> getDeliveryMethods() {
        return deliveryMethods;
    }

    /**
     * Returns the title of the first delivery method whose selected option has a tooltip with both
     * a title and an id that has not been shown before, or null if none qualifies. The id is saved
     * to preferences before the title is returned, so each tooltip id is returned at most once
     * while the stored list lasts. Example: stored ids ["a"] and methods with tooltip ids "a" then
     * "b" give b's title and store ["a","b"].
     */
    public String getDeliveryTooltip() {
        ArrayList<String> tooltipsShown = PreferenceStorage.getInstance().loadObjectData(
                "pref_key_tooltip_delivery_methods_shown",
                new TypeToken<ArrayList<String>>() {
                }
        );
        // A missing preference counts as nothing shown yet.
        if (tooltipsShown == null) tooltipsShown = new ArrayList<>();

        for (DeliveryMethod deliveryMethod : deliveryMethods) {
            if (deliveryMethod.getSelected() == null) continue;
            if (deliveryMethod.getSelected().getTooltip() == null) continue;
            if (deliveryMethod.getSelected().getTooltip().getTitle() == null) continue;
            if (deliveryMethod.getSelected().getTooltip().getId() == null) continue;
            if (tooltipsShown.contains(deliveryMethod.getSelected().getTooltip().getId())) continue;

            tooltipsShown.add(deliveryMethod.getSelected().getTooltip().getId());
            PreferenceStorage.getInstance().saveData("pref_key_tooltip_delivery_methods_shown", tooltipsShown);
            return deliveryMethod.getSelected().getTooltip().getTitle();
        }

        return null;
    }

    public Long getDiscountCode() {
        return mDiscountCode;
    }

    public MinimumOrderValue getMinimumOrderValue() {
        return minimumOrderValue;
    }

    public HashMap<String, OrderAttribute.Value> getOrderAttributes() {
        return orderAttributes;
    }

    public List<ValidatedCart.Message> getOrderValidateMessages() {
        return orderValidateMessages;
    }

    public ValidatedCart.Tracking getOrderValidateTracking() {
        return orderValidateTracking;
    }

    public Double getPreviousDeliveryCost() {
        return previousDeliveryCost;
    }

    public Double getPreviousJalnetecDiscount() {
        return previousJalnetecDiscount;
    }

    public BasketEvent getPreviousTargetProgress() {
        return previousTargetProgress;
    }

    public double getPrice() {
        return mPrice;
    }

    public double getPriceWithoutDiscount() {
        return mPriceWithoutDiscount;
    }

    public double getProductsCost() {
        return productsCost;
    }

    public String getResumedCartTimestamp() {
        return resumedCartTimestamp;
    }

    public Address getSelectedAddress() {
        return mSelectedAddress;
    }

    /**
     * This getter and the next three load the default payment choice if none is held, so they
     * never see a null wrapper.
     */
    public PaymentMethod2 getSelectedPaymentMethod() {
        if (mPaymentMethodWrapper == null) {
            mPaymentMethodWrapper = getDefaultPaymentMethodWrapper();
        }

        return mPaymentMethodWrapper.getPaymentMethod();
    }

    public String getSelectedPaymentMethodDescription() {
        if (mPaymentMethodWrapper == null) {
            mPaymentMethodWrapper = getDefaultPaymentMethodWrapper();
        }

        return mPaymentMethodWrapper.getDescription();
    }

    public String getSelectedPaymentMethodHash() {
        if (mPaymentMethodWrapper == null) {
            mPaymentMethodWrapper = getDefaultPaymentMethodWrapper();
        }

        return mPaymentMethodWrapper.getHash();
    }

    public String getSelectedPaymentMethodToken() {
        if (mPaymentMethodWrapper == null) {
            mPaymentMethodWrapper = getDefaultPaymentMethodWrapper();
        }

        return mPaymentMethodWrapper.getToken();
    }

    public SelectedTransportMethod getSelectedTransportMethod() {
        return selectedTransportMethod;
    }

    public ArrayList<String> getShownMessageUuids() {
        return shownMessageUuids;
    }

    public Observable<MessageState> getTargetActionObservable() {
        return targetActionPublishProcessor.toObservable();
    }

    public HashMap<String, OrderAttribute.Value> getV3OrderAttributes() {
        return v3OrderAttributes;
    }

    public RestaurantDataCache getViewingShop() {
        return mViewingShop;
    }

    /**
     * Assumes getInfo() is non-null whenever a shop is set.
     */
    public Long getViewingShopId() {
        if (this.mViewingShop != null) {
            return this.mViewingShop.getInfo().getId();
        }

        return null;
    }

    public ShopViewType getViewingShopType() {
        if (this.mViewingShop != null) {
            return this.mViewingShop.getInfo().getView().getType();
        }

        // LIST is the view type used when no shop is being viewed.
        return ShopViewType.LIST;
    }

    public boolean hasBusinessDiscountEligibleShop() {
        // The short-circuit avoids reading the catalog when no shop is set.
        return hasViewingShop() && getViewingShop().getCatalog().getHasBusinessDiscount();
    }

    public boolean hasCoupon() {
        // TextUtils.isEmpty treats both null and "" as having no coupon.
        return !TextUtils.isEmpty(mCouponCode);
    }

    public boolean hasDiscountCode() {
        return mDiscountCode != null;
    }

    public boolean hasMetFreeDelivery() {
        return hasMetFreeDelivery;
    }

    public boolean hasSelectedAddress() {
        return mSelectedAddress != null;
    }

    public boolean hasSelectedPaymentMethodDescription() {
        return mPaymentMethodWrapper != null && !TextUtils.isEmpty(mPaymentMethodWrapper.getDescription());
    }

    public boolean hasSelectedPaymentMethodHash() {
        return mPaymentMethodWrapper != null && !TextUtils.isEmpty(mPaymentMethodWrapper.getHash());
    }

    public boolean hasSelectedPaymentMethodToken() {
        return mPaymentMethodWrapper != null && !TextUtils.isEmpty(mPaymentMethodWrapper.getToken());
    }

    public boolean hasViewingShop() {
        return mViewingShop != null;
    }

    public void removeDiscountCode() {
        mDiscountCode = null;
    }

    /**
     * Clears the address and the shop as well. clearCartItem is unboxed further down, so it must
     * not be null.
     */
    public void reset(Boolean clearCartItem) {
        reset(clearCartItem, true, true);
    }

    public void resetCoupon() {
        setCoupon(null);
    }

    /**
     * @param paymentType the payment method to select, or null to clear the selection
     */
    public void resetSelectedPaymentMethod(PaymentMethod2 paymentType) {
        setSelectedPaymentMethod(paymentType, null, null, null);
    }

    public void resetStoredAttributes() {
        orderAttributes = new HashMap<>();
        v3OrderAttributes = new HashMap<>();
    }

    /**
     * CASH is never stored, so the preference keeps the last choice that was not cash. Any other
     * value, including null, is passed to saveData.
     */
    public void saveLastSelectedPaymentType(PaymentMethod2 paymentMethod2) {
        if (paymentMethod2 != PaymentMethod2.CASH) {
            PreferenceStorage.getInstance().saveData("pref_key_last_selected_payment_type", paymentMethod2);
        }
    }

    public void setAddons(List<ValidatedCart.Addon> addons) {
        this.addons = addons;
    }

    public void setBasketBasedDeliveryCost(BasketBasedDeliveryCost basketBasedDeliveryCost) {
        this.basketBasedDeliveryCost = basketBasedDeliveryCost;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommisionableCharge(double commisionableCharge) {
        this.commisionableCharge = commisionableCharge;
    }

    public void setCoupon(String pCouponCode) {
        mCouponCode = pCouponCode;
    }

    public void setCsr(Order.OrderCharge pCsr) {
        mCsr = pCsr;
    }

    public void setDeliveryMethods(List<DeliveryMethod> deliveryMethods) {
        this.deliveryMethods = deliveryMethods;
    }

    public void setDiscountCode(Long mDiscountCode) {
        this.mDiscountCode = mDiscountCode;
    }

    public void setHasMetFreeDelivery(boolean hasMetFreeDelivery) {
        this.hasMetFreeDelivery = hasMetFreeDelivery;
    }

    public void setMinimumOrderValue(MinimumOrderValue minimumOrderValue) {
        this.minimumOrderValue = minimumOrderValue;
    }

    public void setOrderValidateMessages(List<ValidatedCart.Message> orderValidateMessages) {
        this.orderValidateMessages = orderValidateMessages;
    }

    public void setOrderValidateTracking(ValidatedCart.Tracking orderValidateTracking) {
        this.orderValidateTracking = orderValidateTracking;
    }

    public void setPreviousDeliveryCost(Double previousDeliveryCost) {
        this.previousDeliveryCost = previousDeliveryCost;
    }

    public void setPreviousJalnetecDiscount(Double previousJalnetecDiscount) {
        this.previousJalnetecDiscount = previousJalnetecDiscount;
    }

    public void setPreviousTargetProgress(BasketEvent previousTargetProgress) {
        this.previousTargetProgress = previousTargetProgress;
    }

    public void setPrice(double pPrice) {
        mPrice = pPrice;
    }

    public void setPriceWithoutDiscount(double pPrice) {
        mPriceWithoutDiscount = pPrice;
    }

    public void setProductsCost(double productsCost) {
        this.productsCost = productsCost;
    }

    public void setResumedCartTimestamp(String resumedCartTimestamp) {
        this.resumedCartTimestamp = resumedCartTimestamp;
    }

    /**
     * The COMPONENTS cache is dropped when the new address is null, when there was no previous
     * address, or when the ids differ.
     */
    public void setSelectedAddress(Address address) {
        if (
                address == null ||
                mSelectedAddress == null ||
                address.getId() != mSelectedAddress.getId()
        ) {
            // Cached components depend on the address, so drop them when it changes
            CacheStore.INSTANCE.remove(CacheStore.CacheKey.COMPONENTS);
        }

        mSelectedAddress = address;
    }

    /**
     * CASH always drops token, description and hash. Other methods keep all three. Null clears the
     * choice, so the next payment getter falls back to the stored default.
     */
    public void setSelectedPaymentMethod(PaymentMethod2 paymentMethod, String token, String paymentMethodDescr, String hash) {
        if (paymentMethod == null) {
            mPaymentMethodWrapper = null;
        } else if (paymentMethod == PaymentMethod2.CASH) {
            mPaymentMethodWrapper = new PaymentDetails(paymentMethod, null, null, null);
        } else {
            mPaymentMethodWrapper = new PaymentDetails(paymentMethod, token, paymentMethodDescr, hash);
        }
    }

    public void setSelectedTransportMethod(SelectedTransportMethod selectedTransportMethod) {
        this.selectedTransportMethod = selectedTransportMethod;
    }

    /**
     * When a non-null shop with a different id is set, or the first shop is set, delivery,
     * pricing, coupon, comment and validation state are reset. Objects.equals compares ids that
     * may be null. Setting null, or the same shop again, keeps that state.
     */
    public void setViewingShop(RestaurantDataCache pShop) {
        if (
                pShop != null &&
                (mViewingShop == null || !Objects.equals(pShop.getInfo().getId(), mViewingShop.getInfo().getId()))
        ) {
            CartOrderAttributes.clearAllCartOrderAttributes();
            selectedTransportMethod = null;
            // This list is cleared in place, so a list passed to setDeliveryMethods or returned by
            // getDeliveryMethods is emptied too.
            deliveryMethods.clear();
            basketBasedDeliveryCost = null;
            minimumOrderValue = null;
            previousDeliveryCost = 0.00;
            previousJalnetecDiscount = 0.00;
            previousTargetProgress = null;
            hasMetFreeDelivery = false;
            commisionableCharge = 0.00;
            productsCost = 0;
            mPriceWithoutDiscount = 0;
            mPrice = 0;
            mCouponCode = null;
            comment = "";
            orderValidateMessages = new ArrayList<>();
            shownMessageUuids = new ArrayList<>();
            orderValidateTracking = null;
            setResumedCartTimestamp(null);
        }

        // The discount code is cleared on every call, even when the same shop is set again.
        mDiscountCode = null;
        mViewingShop = pShop;
    }

    public void triggerTargetAction(MessageState messageState) {
        // Delivered only to subscribers present at this moment.
        targetActionPublishProcessor.onNext(messageState);
    }

    /**
     * setViewingShop(null) on its own resets no cart fields, so empty() runs last to clear cost
     * and validation state. Before that, the payment choice is dropped, cart items are cleared
     * through the cart use case when requested, and the MOV exclusions are cleared.
     */
    public void reset(Boolean clearCartItem, boolean clearAddress, boolean clearShop) {
        if (clearAddress) {
            setSelectedAddress(null);
        }

        if (clearShop) {
            setViewingShop(null);
        }

        resetSelectedPaymentMethod();

        if (clearCartItem) {
            ServiceAccessors.INSTANCE.getCartUseCaseAccessor().clearItems();
        }

        categoryCodesExcludedFromMov.clear();

        empty();
    }

    public void resetSelectedPaymentMethod() {
        setSelectedPaymentMethod(null, null, null, null);
    }

    /**
     * creditCard must be non-null. Its id becomes the token, its card number the description and
     * its hashcode the hash.
     */
    public void setSelectedPaymentMethod(CreditCard creditCard) {
        setSelectedPaymentMethod(
            PaymentMethod2.CREDIT_CARD,
            creditCard.getId(),
            creditCard.getCardNumber(),
            creditCard.getHashcode());
    }
}
