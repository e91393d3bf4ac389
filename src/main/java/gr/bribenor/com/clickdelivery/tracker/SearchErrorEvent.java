/*
 * Immutable record of a failed search. It holds the screen type, the term searched, an error
 * message, the shop id and name, the vertical type, and two request ids: one for autocomplete and
 * one for the full search. All eight fields are final and are set only by the constructor. The
 * shop id is a boxed Long and may be null.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SearchErrorEvent {

    private final String mScreenType;
    private final String mSearchedTerm;
    private final String mErrorMessage;
    private final Long mShopId;
    private final String mShopName;
    private final String mVerticalType;
    private final String autocompleteSearchRequestId;
    private final String searchRequestId;

    /**
     * Seven parameters are strings, in a run of three and a run of four around the Long shop id,
     * so order matters: swapping autocompleteSearchRequestId and searchRequestId would compile and
     * mislabel both ids.
     */
    public SearchErrorEvent(String screenType,
                            String searchedTerm,
                            String errorMessage,
                            Long shopId,
                            String shopName,
                            String verticalType,
                            String autocompleteSearchRequestId,
                            String searchRequestId) {
        this.mScreenType = screenType;
        this.mSearchedTerm = searchedTerm;
        this.mErrorMessage = errorMessage;
        this.mShopId = shopId;
        this.mShopName = shopName;
        this.mVerticalType = verticalType;
        this.autocompleteSearchRequestId = autocompleteSearchRequestId;
        this.searchRequestId = searchRequestId;
    }

    public String getAutocompleteSearchRequestId() {
        return autocompleteSearchRequestId;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public String getScreenType() {
        return mScreenType;
    }

    public String getSearchRequestId() {
        return searchRequestId;
    }

    public String getSearchedTerm() {
        return mSearchedTerm;
    }

    public Long getShopId() {
        return mShopId;
    }

    public String getShopName() {
        return mShopName;
    }

    public String getVerticalType() {
        return mVerticalType;
    }
}
