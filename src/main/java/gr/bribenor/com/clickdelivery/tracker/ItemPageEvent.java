package gr.bribenor.com.clickdelivery.tracker;

/**
 * Immutable page type and item name, and nulls pass through.
 */
public class ItemPageEvent {

    private final String pageType;
    private final String itemName;

    public ItemPageEvent(String pageType, String itemName) {
        this.pageType = pageType;
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }

    public String getPageType() {
        return pageType;
    }
}
