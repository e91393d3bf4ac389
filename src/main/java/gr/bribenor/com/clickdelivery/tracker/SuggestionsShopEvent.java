/*
 * Immutable description of shop suggestions. It holds the screen type, event origin, vertical
 * type, shop id and shop name, plus a count of cuisine suggestions and a count of recent
 * suggestions. Each field is final and is set once by the constructor in declaration order. The
 * counts and the shop id are boxed, so any of them may be null, and a caller reading a count into
 * an int must check for null to avoid a NullPointerException.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SuggestionsShopEvent {

    private final String screenType;
    private final String eventOrigin;
    private final String verticalType;
    private final Long shopId;
    private final String shopName;
    private final Integer cuisinesSuggestions;
    private final Integer recentSuggestions;

    /**
     * Both counts are adjacent Integer parameters, so passing the recent count before the cuisines
     * count compiles but swaps them in the event.
     */
    public SuggestionsShopEvent(String screenType,
                                String eventOrigin,
                                String verticalType,
                                Long shopId,
                                String shopName,
                                Integer cuisinesSuggestions,
                                Integer recentSuggestions) {
        this.screenType = screenType;
        this.eventOrigin = eventOrigin;
        this.verticalType = verticalType;
        this.shopId = shopId;
        this.shopName = shopName;
        this.cuisinesSuggestions = cuisinesSuggestions;
        this.recentSuggestions = recentSuggestions;
    }

    public Integer getCuisinesSuggestions() {
        return cuisinesSuggestions;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public Integer getRecentSuggestions() {
        return recentSuggestions;
    }

    public String getScreenType() {
        return screenType;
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
