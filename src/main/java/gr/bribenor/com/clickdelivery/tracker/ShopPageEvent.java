/*
 * Holds a shop id, shop name and page type in final fields set by the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopPageEvent {

    /**
     * A Long rather than a long, so the id can be null.
     */
    private final Long shopId;
    private final String shopName;
    private final String pageType;

    public ShopPageEvent(Long shopId,
                         String shopName,
                         String pageType) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.pageType = pageType;
    }

    public String getPageType() {
        return pageType;
    }
    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

}
