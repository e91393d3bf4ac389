/*
 * Records a search click with a screen type, a searched term, a matched term, a search type and an
 * int position, each stored unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SearchClickedEvent {

    private String mScreenType;
    private String mSearchedTerm;
    private String mMatchedTerm;
    private String mSearchType;
    private int mPosition;

    /**
     * The searchTerm and matchTerm arguments go into mSearchedTerm and mMatchedTerm, which
     * getSearchedTerm and getMatchTerm read back; the position is a primitive int, so it can never
     * be null.
     */
    public SearchClickedEvent(String screenType, String searchTerm, String matchTerm, String searchType, int position) {
        mScreenType = screenType;
        mSearchedTerm = searchTerm;
        mMatchedTerm = matchTerm;
        mSearchType = searchType;
        mPosition = position;
    }

    public String getMatchTerm() {
        return mMatchedTerm;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getScreenType() {
        return mScreenType;
    }

    public String getSearchType() {
        return mSearchType;
    }

    public String getSearchedTerm() {
        return mSearchedTerm;
    }

}
