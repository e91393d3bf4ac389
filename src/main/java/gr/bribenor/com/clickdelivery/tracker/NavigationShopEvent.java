/*
 * Carries a navigation option chosen for a shop, along with the shop's vertical type, name and id.
 * The fields are set only by the constructor and read through getters.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class NavigationShopEvent {

    private String navigationOption;
    private String verticalType;
    private String shopName;
    private Long shopId;

    /**
     * shopId is a boxed Long and may be null.
     */
    public NavigationShopEvent(String navigationOption, String verticalType, String shopName, Long shopId) {
        this.navigationOption = navigationOption;
        this.verticalType = verticalType;
        this.shopName = shopName;
        this.shopId = shopId;
    }

    public String getNavigationOption() {
        return navigationOption;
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
