/*
 * Immutable record of a search result. It holds screen, search term, origin, vertical type, the
 * product's unit price, name and SKU, the shop id and name, and the search request id. Every field
 * is final, assigned once by the constructor, and returned unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SearchResultEvent {
    private final String screenType;
    private final String searchTerm;
    private final String eventOrigin;
    private final String verticalType;
    /**
     * Boxed Double, so a result without a price can carry null. Callers must check before
     * unboxing.
     */
    private final Double productUnitPrice;
    private final String productName;
    private final String productSku;
    /**
     * Primitive long, unlike SearchEvent's Long. A null Long argument throws NullPointerException
     * on unboxing when the constructor is called.
     */
    private final long shopId;
    private final String shopName;
    /**
     * Named searchRequestId here, while the other search events call the same kind of value
     * requestId.
     */
    private final String searchRequestId;

    /**
     * Ten positional parameters, mostly Strings. Only the Double and long positions are checked by
     * the compiler.
     */
    public SearchResultEvent(
            String screenType,
            String searchTerm,
            String eventOrigin,
            String verticalType,
            Double productUnitPrice,
            String productName,
            String productSku,
            long shopId,
            String shopName,
            String searchRequestId
    ) {
        this.screenType = screenType;
        this.searchTerm = searchTerm;
        this.eventOrigin = eventOrigin;
        this.verticalType = verticalType;
        this.productUnitPrice = productUnitPrice;
        this.productName = productName;
        this.productSku = productSku;
        this.shopId = shopId;
        this.shopName = shopName;
        this.searchRequestId = searchRequestId;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSku() {
        return productSku;
    }

    public Double getProductUnitPrice() {
        return productUnitPrice;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getSearchRequestId() {
        return searchRequestId;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
