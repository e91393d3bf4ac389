/*
 * Immutable record of a filter use: vertical type, a filters string, event origin and a flag. All
 * four are set once and are returned unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SearchFilterEvent  {
    private final String verticalType;
    private final String filters;
    private final String eventOrigin;
    private final boolean addShopParams;

    public SearchFilterEvent(String verticalType, String filters, String eventOrigin, boolean addShopParams) {
        this.verticalType = verticalType;
        this.filters = filters;
        this.eventOrigin = eventOrigin;
        this.addShopParams = addShopParams;
    }

    /**
     * Returns the flag given at construction. Unlike the other accessors it has no get prefix.
     */
    public boolean addShopParams() {
        return addShopParams;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getFilters() {
        return filters;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
