/*
 * Holds the tracking state of one order: shop id and name, order id, a user timestamp string,
 * event origin, vertical type, tracking status, a delay flag, state, a delivery provider flag and
 * a time estimation. The eleven-argument constructor copies each value into its field, and each
 * getter returns its field unchanged. The class has no setters, so an instance keeps the values it
 * was built with.
 */
package gr.bribenor.com.clickdelivery.tracker;

import domain.TrackingStatus;

import app.cart3.ShopViewType;
import app.cart3.TimeEstimation;

public class OrderTrackingEvent {

    private Long shopId;
    private String shopName;
    private Long orderId;
    private String userTimeStamp;
    private String eventOrigin;
    private ShopViewType verticalType;
    private TrackingStatus orderTrackingStatus;
    private Boolean isDelayed;
    private String state;
    private Boolean deliveryProvider;
    private TimeEstimation timeEstimation;

    /**
     * Several parameters share a type: shopName, userTimeStamp, eventOrigin and state are all
     * String, and isDelayed and deliveryProvider are both Boolean. A swapped argument therefore
     * compiles silently.
     */
    public OrderTrackingEvent(Long shopId, String shopName, Long orderId, String userTimeStamp, String eventOrigin, ShopViewType verticalType, TrackingStatus orderTrackingStatus, Boolean isDelayed, String state, Boolean deliveryProvider, TimeEstimation timeEstimation) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.orderId = orderId;
        this.userTimeStamp = userTimeStamp;
        this.eventOrigin = eventOrigin;
        this.verticalType = verticalType;
        this.orderTrackingStatus = orderTrackingStatus;
        this.isDelayed = isDelayed;
        this.state = state;
        this.deliveryProvider = deliveryProvider;
        this.timeEstimation = timeEstimation;
    }

    public Boolean getDeliveryProvider() {
        return deliveryProvider;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    /**
     * Returns the boxed Boolean as stored; it may be null, and unboxing null into boolean throws a
     * NullPointerException.
     */
    public Boolean isDelayed() {
        return isDelayed;
    }

    public Long getOrderId() {
        return orderId;
    }

    public TrackingStatus getOrderTrackingStatus() {
        return orderTrackingStatus;
    }

    public String getShopName() {
        return shopName;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getState() {
        return state;
    }

    public TimeEstimation getTimeEstimation() {
        return timeEstimation;
    }

    public String getUserTimeStamp() {
        return userTimeStamp;
    }

    public ShopViewType getVerticalType() {
        return verticalType;
    }
}
