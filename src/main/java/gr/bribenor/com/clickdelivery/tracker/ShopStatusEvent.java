/*
 * Records a shop's open state, vertical type, name, category count and id. The values are set once
 * by the constructor and returned unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopStatusEvent  {
    /**
     * Boxed Boolean, so the state has three values: true, false or null. A caller that unboxes a
     * null from getShopOpen throws NullPointerException.
     */
    private Boolean shopOpen;
    private String verticalType;
    private String shopName;
    private Integer categoriesCount;
    private Long shopId;

    /**
     * The vendorClassId argument is stored as verticalType. The count is a boxed Integer, so it
     * may also be null.
     */
    public ShopStatusEvent(Boolean shopOpen, String vendorClassId, String shopName, Integer categoriesCount, Long shopId) {
        this.shopOpen = shopOpen;
        this.verticalType = vendorClassId;
        this.shopName = shopName;
        this.categoriesCount = categoriesCount;
        this.shopId = shopId;
    }

    public Integer getCategoriesCount() {
        return categoriesCount;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public Boolean getShopOpen() {
        return shopOpen;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
