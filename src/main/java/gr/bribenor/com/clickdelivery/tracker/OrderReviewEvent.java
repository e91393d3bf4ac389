/*
 * Records a review value given for one order at one shop, identified by a review id string. The
 * order and shop ids are primitive longs, so they can never be null and a caller must always pass
 * some number.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class OrderReviewEvent {

    private long orderId;
    private long shopId;
    private String reviewId;
    private String reviewValue;

    public OrderReviewEvent(long orderId, long shopId, String reviewId, String reviewValue) {
        this.orderId = orderId;
        this.shopId = shopId;
        this.reviewId = reviewId;
        this.reviewValue = reviewValue;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getReviewId() {
        return reviewId;
    }

    public String getReviewValue() {
        return reviewValue;
    }

    public long getShopId() {
        return shopId;
    }
}
