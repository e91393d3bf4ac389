/*
 * Holds a match term, a search section, an int position and a search clicked type, all given to
 * the constructor in that order and returned by getters. The position is a primitive int, so it is
 * never null.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SearchMatchClickEvent {

    private String matchTerm;
    private String searchSection;
    private int position;
    private String searchClickedType;

    public SearchMatchClickEvent(String matchTerm, String searchSection, int position, String searchClickedType) {
        this.matchTerm = matchTerm;
        this.searchSection = searchSection;
        this.position = position;
        this.searchClickedType = searchClickedType;
    }

    public String getMatchTerm() {
        return matchTerm;
    }

    public int getPosition() {
        return position;
    }

    public String getSearchClickedType() {
        return searchClickedType;
    }

    public String getSearchSection() {
        return searchSection;
    }
}
