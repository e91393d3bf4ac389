/*
 * Records a rider tip amount, a shop id, a vertical type string and whether a saved tip was
 * removed.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class TipEvent {

    private Double riderTipAmount;
    private Long shopId;
    private String verticalType;
    private Boolean isSavedTipRemoved;

    /**
     * The amount, id and flag are boxed types, so each may be null; unboxing a null one throws a
     * NullPointerException.
     */
    public TipEvent(Double riderTipAmount, Long shopId, String verticalType, Boolean isSavedTipRemoved) {
        this.riderTipAmount = riderTipAmount;
        this.shopId = shopId;
        this.verticalType = verticalType;
        this.isSavedTipRemoved = isSavedTipRemoved;
    }

    public Double getRiderTipAmount() {
        return riderTipAmount;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getVerticalType() {
        return verticalType;
    }

    public Boolean isSavedTipRemoved() {
        return isSavedTipRemoved;
    }
}
