/*
 * Carries a delivery method and a delivery slot as two strings, assigned once by the constructor
 * in that argument order and read back through matching getters.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class DeliveryMethodSlotEvent {

    private String deliveryMethod;
    private String deliverySlot;

    public DeliveryMethodSlotEvent(String deliveryMethod, String deliverySlot) {
        this.deliveryMethod = deliveryMethod;
        this.deliverySlot = deliverySlot;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public String getDeliverySlot() {
        return deliverySlot;
    }
}
