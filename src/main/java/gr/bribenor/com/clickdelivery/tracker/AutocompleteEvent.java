/*
 * Immutable value object carrying one autocomplete occurrence: every field is final and assigned
 * once by the constructor, and every getter returns its field unchanged. No argument is validated,
 * so null strings and any int count pass straight through to the getters.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class AutocompleteEvent {
    private final String vendorsIds;
    private final String verticalType;
    /**
     * Primitive int, so it is never null. Zero or a negative number is stored as given, with no
     * range check.
     */
    private final int autocompleteSuggestions;
    private final String searchTerm;
    private final String screenType;
    private final String requestId;
    /**
     * Boxed Long, unlike the int count, so an event may carry no shop: null is stored and returned
     * as is.
     */
    private final Long shopId;
    private final String shopName;

    /**
     * Positional constructor with several adjacent String parameters. Swapping two of them, for
     * example searchTerm and screenType, still compiles and silently mislabels the values.
     */
    public AutocompleteEvent(
            String vendorsIds,
            String verticalType,
            int autocompleteSuggestions,
            String searchTerm,
            String screenType,
            String requestId,
            Long shopId,
            String shopName) {

        this.vendorsIds = vendorsIds;
        this.verticalType = verticalType;
        this.autocompleteSuggestions = autocompleteSuggestions;
        this.searchTerm = searchTerm;
        this.screenType = screenType;
        this.requestId = requestId;
        this.shopId = shopId;
        this.shopName = shopName;
    }

    public int getAutocompleteSuggestions() {
        return autocompleteSuggestions;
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

    public String getVendorsIds() {
        return vendorsIds;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
