/*
 * Immutable record of a search: screen, term, vertical type, origin, result count, shop, two
 * separately kept product-SKU strings and a request id. Every field is final, assigned once, and
 * returned unchanged by its getter. Nothing is validated.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SearchEvent  {
    private final String screenType;
    private final String searchTerm;
    private final String verticalType;
    private final String eventOrigin;
    /**
     * Primitive int, so the count is never null, and zero is stored like any other number.
     */
    private final int itemsNumber;
    /**
     * Boxed Long, so a search made outside a shop can carry null here.
     */
    private final Long shopId;
    private final String shopName;
    /**
     * The two SKU strings are independent arguments. Nothing here derives one from the other or
     * checks that they match.
     */
    private final String productSkusPerseus;
    private final String productSkusFirebase;
    private final String requestId;

    /**
     * Ten positional parameters, eight of them Strings. The two SKU strings sit next to each
     * other, so swapping them compiles and silently mixes them up.
     */
    public SearchEvent(
            String screenType,
            String searchTerm,
            String verticalType,
            String eventOrigin,
            int itemsNumber,
            Long shopId,
            String shopName,
            String productSkusPerseus,
            String productSkusFirebase,
            String requestId) {

        this.screenType = screenType;
        this.searchTerm = searchTerm;
        this.verticalType = verticalType;
        this.eventOrigin = eventOrigin;
        this.itemsNumber = itemsNumber;
        this.shopId = shopId;
        this.shopName = shopName;
        this.productSkusPerseus = productSkusPerseus;
        this.productSkusFirebase = productSkusFirebase;
        this.requestId = requestId;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public int getItemsNumber() {
        return itemsNumber;
    }

    public String getProductSkusFirebase() {
        return productSkusFirebase;
    }

    public String getProductSkusPerseus() {
        return productSkusPerseus;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getSearchTerm() {
        return searchTerm;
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
