/*
 * Immutable record of a search match. It holds the vendor ids string, vertical type, the searched
 * and matched terms, screen, section, position, request id and shop. Every field is final, set
 * once, and returned unchanged by its getter.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SearchMatchEvent  {
    private final String vendorsIds;
    private final String verticalType;
    private final String searchTerm;
    /**
     * The matched term is kept apart from searchTerm, so an event can record both what was typed
     * and what it matched.
     */
    private final String matchTerm;
    private final String screenType;
    private final String searchSection;
    /**
     * Primitive int with no range check, so a zero-based or one-based position is stored exactly
     * as the caller passes it.
     */
    private final int searchPosition;
    private final String requestId;
    /**
     * Boxed Long, so a match outside a shop can carry null.
     */
    private final Long shopId;
    private final String shopName;

    /**
     * Ten positional parameters. searchTerm and matchTerm are adjacent Strings, so passing them in
     * the wrong order compiles and swaps them.
     */
    public SearchMatchEvent(
            String vendorsIds,
            String verticalType,
            String searchTerm,
            String matchTerm,
            String screenType,
            String searchSection,
            int searchPosition,
            String requestId,
            Long shopId,
            String shopName) {

        this.vendorsIds = vendorsIds;
        this.verticalType = verticalType;
        this.searchTerm = searchTerm;
        this.matchTerm = matchTerm;
        this.screenType = screenType;
        this.searchSection = searchSection;
        this.searchPosition = searchPosition;
        this.requestId = requestId;
        this.shopId = shopId;
        this.shopName = shopName;
    }

    public String getMatchTerm() {
        return matchTerm;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getScreenType() {
        return screenType;
    }

    public int getSearchPosition() {
        return searchPosition;
    }

    public String getSearchSection() {
        return searchSection;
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

    public String getVendorsIds() {
        return vendorsIds;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
