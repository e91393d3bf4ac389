/*
 * Snapshot of a cart's money figures for one shop: cart value, a soft order value and the delivery
 * fee, all as boxed Doubles. Every field is final and set once, so the event cannot change after
 * it is built.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class CartValueEvent {

    private final Long shopId;
    private final String shopName;
    private final Double cartValue;
    private final Double softOrderValue;
    private final Double deliveryFee;


    /**
     * Arguments are stored unchecked, so any of the Doubles may be null.
     */
    public CartValueEvent(Long shopId, String shopName, Double cartValue, Double softOrderValue, Double deliveryFee) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.cartValue = cartValue;
        this.softOrderValue = softOrderValue;
        this.deliveryFee = deliveryFee;
    }

    public Double getCartValue() {
        return cartValue;
    }

    public Double getDeliveryFee() {
        return deliveryFee;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public Double getSoftOrderValue() {
        return softOrderValue;
    }
}
