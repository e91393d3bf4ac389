/*
 * Carries shop context for an event: the screen type, a boxed shop id, the event origin, the
 * vertical type and the shop name. The fields are not final, but nothing reassigns them after the
 * constructor, and shopId may be null because it is a Long.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopEventData {

    private String mScreenType;
    private Long shopId;
    private String eventOrigin;
    private String verticalType;
    private String shopName;

    /**
     * Keep the argument order screen type, id, origin, vertical type, name; the strings are
     * interchangeable to the compiler.
     */
    public ShopEventData(String screenType, Long shopId, String eventOrigin, String verticalType, String shopName) {
        this.mScreenType = screenType;
        this.shopId = shopId;
        this.eventOrigin = eventOrigin;
        this.verticalType = verticalType;
        this.shopName = shopName;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getScreenType() {
        return mScreenType;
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
