/*
 * Records a category selected in a shop: screen type, shop name, vertical type and id, the chosen
 * category's position and name, the shop state, and where the event came from. All eight fields
 * are final and assigned once.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopCategoryEvent {

    private final String screenType;
    private final String shopName;
    private final String verticalType;
    private final Long shopId;
    /**
     * Boxed Integer, so a position may arrive as null and readers that unbox it must check first.
     */
    private final Integer selectedCategoryPosition;
    private final String selectedCategoryName;
    private final String shopState;
    private final String eventOrigin;


    /**
     * Six of the eight parameters are Strings, with screenType first and eventOrigin last. The
     * compiler cannot catch swapped String arguments, so call sites must keep this order.
     */
    public ShopCategoryEvent(String screenType, String shopName, String verticalType, Long shopId, Integer selectedCategoryPosition, String selectedCategoryName, String shopState ,String eventOrigin) {
        this.screenType = screenType;
        this.shopName = shopName;
        this.verticalType = verticalType;
        this.shopId = shopId;
        this.selectedCategoryPosition = selectedCategoryPosition;
        this.selectedCategoryName = selectedCategoryName;
        this.shopState = shopState;
        this.eventOrigin=eventOrigin;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getSelectedCategoryName() {
        return selectedCategoryName;
    }

    public Integer getSelectedCategoryPosition() {
        return selectedCategoryPosition;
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
