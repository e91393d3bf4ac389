/*
 * Ties a shop, given by name, vertical type and id, to a parent category name and a shop state
 * string. All five fields are final and set once.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ParentCategoryShopEvent {

    private final String shopName;
    private final String verticalType;
    private final Long shopId;
    private final String parentCategoryName;
    private final String shopState;


    /**
     * shopName comes first here and shopId sits between two Strings. This differs from
     * NavigationShopEvent and ShopVerticalEvent, so check the order at each call site.
     */
    public ParentCategoryShopEvent(String shopName, String verticalType, Long shopId, String parentCategoryName, String shopState) {
        this.shopName = shopName;
        this.verticalType = verticalType;
        this.shopId = shopId;
        this.parentCategoryName = parentCategoryName;
        this.shopState = shopState;
    }

    public String getParentCategoryName() {
        return parentCategoryName;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopState() {
        return shopState;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
