/*
 * Immutable record of a shop's delivery terms. It holds a numeric fee and the shop id, a vertical
 * type and page type, an upper and a lower range, and four string-valued delivery fields. Every
 * field is final and set once, and the getters return the stored values unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopDeliveryEvent {
    /**
     * Fee is a primitive double, while shopDeliveryFee is kept as a separate String. Nothing here
     * converts one into the other or checks that they agree.
     */
    private final double fee;
    private final long shopId;
    private final String verticalType;
    private final String pageType;
    /**
     * There is no check that upperRange is not below lowerRange. For example, passing 40 and 20 in
     * the wrong order stores the upper value as 20.
     */
    private final int upperRange;
    private final int lowerRange;
    private final String promisedDeliveryTime;
    private final String shopDeliveryFee;
    private final String shopMinimumOrderValue;
    private final String shopPriorityDeliverySelected;

    /**
     * The constructor takes upperRange before lowerRange. It stores the vendorClassId argument in
     * verticalType and the shopMininumOrderValue argument in shopMinimumOrderValue.
     */
    public ShopDeliveryEvent(
            double fee,
            long shopId,
            String vendorClassId,
            String pageType,
            int upperRange,
            int lowerRange,
            String promisedDeliveryTime,
            String shopDeliveryFee,
            String shopMininumOrderValue,
            String shopPriorityDeliverySelected) {

        this.fee = fee;
        this.shopId = shopId;
        this.verticalType = vendorClassId;
        this.pageType = pageType;
        this.upperRange = upperRange;
        this.lowerRange = lowerRange;
        this.promisedDeliveryTime = promisedDeliveryTime;
        this.shopDeliveryFee = shopDeliveryFee;
        this.shopMinimumOrderValue = shopMininumOrderValue;
        this.shopPriorityDeliverySelected = shopPriorityDeliverySelected;
    }

    public double getFee() {
        return fee;
    }

    public int getLowerRange() {
        return lowerRange;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPromisedDeliveryTime() {
        return promisedDeliveryTime;
    }
    
    public String getShopDeliveryFee() {
        return shopDeliveryFee;
    }

    public long getShopId() {
        return shopId;
    }

    public String getShopMinimumOrderValue() {
        return shopMinimumOrderValue;
    }

    public String getShopPriorityDeliverySelected() {
        return shopPriorityDeliverySelected;
    }

    public int getUpperRange() {
        return upperRange;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
