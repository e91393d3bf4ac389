/*
 * Holds a shop's vertical type, name and id, set once and read through getters. shopId is a boxed
 * Long and may be null.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopVerticalEvent {

    private String verticalType;
    private String shopName;
    private Long shopId;

    public ShopVerticalEvent(String verticalType, String shopName, Long shopId) {
        this.verticalType = verticalType;
        this.shopName = shopName;
        this.shopId = shopId;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
