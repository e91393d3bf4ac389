/*
 * Records one click on a search result: the list, the matched term, the section, the shop and the
 * position. These are fixed at construction and exposed through getters.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SearchResultClick {
    private String mSearchList;
    private String mMatchedTerm;
    private String mSearchSection;
    private Long mShopId;
    /**
     * The position is a primitive int, so it always has a value, unlike the boxed shop id, which
     * may be null.
     */
    private int mPosition;

    public SearchResultClick(String mSearchList, String mMatchedTerm, String mSearchSection, Long mShopId, int mPosition) {
        this.mSearchList = mSearchList;
        this.mMatchedTerm = mMatchedTerm;
        this.mSearchSection = mSearchSection;
        this.mShopId = mShopId;
        this.mPosition = mPosition;
    }

    public String getMatchedTerm() {
        return mMatchedTerm;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getSearchList() {
        return mSearchList;
    }

    public String getSearchSection() {
        return mSearchSection;
    }

    public Long getShopId() {
        return mShopId;
    }
}
