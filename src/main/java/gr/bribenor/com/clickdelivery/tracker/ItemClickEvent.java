/*
 * Holds the screen type and item name given to the constructor, in that argument order; the fields
 * are not final, but nothing reassigns them.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ItemClickEvent {

    private String mScreenType;
    private String mItemName;

    public ItemClickEvent(String screenType, String itemName) {
        mScreenType = screenType;
        mItemName = itemName;
    }

    public String getItemName() {
        return mItemName;
    }

    public String getScreenType() {
        return mScreenType;
    }

}
