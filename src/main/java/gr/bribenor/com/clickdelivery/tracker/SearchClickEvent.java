/*
 * Immutable snapshot of a search click. It records the vertical and screen types, the search
 * section, the clicked item, the search term, the result position, and the shop id and name. Every
 * field is final and is assigned once by the eight-argument constructor, whose parameter order
 * matches the field order. The position and shop id are boxed, so either may be null, and callers
 * that unbox them must check first.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SearchClickEvent {

    private final String verticalType;
    private final String screenType;
    private final String searchSection;
    private final String clickItem;
    private final String searchTerm;
    private final Integer searchPosition;
    private final Long shopId;
    private final String shopName;

    /**
     * The first five parameters are all strings, so swapping two of them still compiles and
     * silently moves values into the wrong fields; keep call sites in this exact order.
     */
    public SearchClickEvent(String verticalType,
                            String screenType,
                            String searchSection,
                            String clickItem,
                            String searchTerm,
                            Integer searchPosition,
                            Long shopId,
                            String shopName) {
        this.verticalType = verticalType;
        this.screenType = screenType;
        this.searchSection = searchSection;
        this.clickItem = clickItem;
        this.searchTerm = searchTerm;
        this.searchPosition = searchPosition;
        this.shopId = shopId;
        this.shopName = shopName;
    }

    public String getClickItem() {
        return clickItem;
    }

    public String getScreenType() {
        return screenType;
    }

    public Integer getSearchPosition() {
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

    public String getVerticalType() {
        return verticalType;
    }
}
