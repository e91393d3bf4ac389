/*
 * Bundles a delivery type and slot, a shop id, a cart value and a screen type into one value. The
 * constructor copies each argument as given, and each getter returns its field unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class CartEvent {

    private String deliveryType;
    private String deliverySlot;
    private Long shopId;
    /**
     * Primitive double, so it cannot hold null; passing a null Double to the constructor fails on
     * unboxing.
     */
    private double cartValue;
    private String screenType;

    public CartEvent(String deliveryType,String deliverySlot, Long shopId, double cartValue, String screenType) {
        this.deliveryType = deliveryType;
        this.shopId = shopId;
        this.cartValue = cartValue;
        this.deliverySlot = deliverySlot;
        this.screenType = screenType;
    }

    public double getCartValue() {
        return cartValue;
    }

    public String getDeliverySlot() {
        return deliverySlot;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getScreenType() {
        return screenType;
    }

    public Long getShopId() {
        return shopId;
    }
}
