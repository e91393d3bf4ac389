/*
 * Records a tab-category interaction: screen type, matched term, category size and name. Only the
 * name getter changes what it returns, replacing a missing name with an empty string.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class TabCategoryEvent {
    private String mScreenType;
    private String mMatchedTerm;
    private int mTabCategorySize;
    private String mTabCategoryName;

    public TabCategoryEvent(String screenType, String matchedTerm, int tabCategorySize, String tabCategoryName) {
        this.mScreenType = screenType;
        this.mMatchedTerm = matchedTerm;
        this.mTabCategorySize = tabCategorySize;
        this.mTabCategoryName = tabCategoryName;
    }

    /**
     * Returns the matched term unchanged, including null. The getter name is spelled differently
     * from the field.
     */
    public String getMachedTerm() {
        return this.mMatchedTerm;
    }

    public String getScreenType() {
        return this.mScreenType;
    }

    public String getTabCategoryName() {
        // Both null and an empty name come back as "", so callers never get null. For example,
        // null returns "" and "Pizza" returns "Pizza".
        return (this.mTabCategoryName == null || this.mTabCategoryName.isEmpty()) ? "" : this.mTabCategoryName;
    }

    public int getTabCategorySize() {
        return this.mTabCategorySize;
    }
}
