/*
 * Records a category choice as a parent category name, a selected category name and one Long id;
 * all three are final and set only by the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class CategorySelectionEvent {

    /**
     * Holds one boxed Long, which may be null since the constructor does not check it.
     */
    private final Long vendorIds;
    private final String parentCategoryName;
    private final String selectedCategoryName;

    public CategorySelectionEvent(Long vendorIds, String parentCategoryName, String selectedCategoryName) {
        this.vendorIds = vendorIds;
        this.parentCategoryName = parentCategoryName;
        this.selectedCategoryName = selectedCategoryName;
    }

    public String getParentCategoryName() {
        return parentCategoryName;
    }

    public String getSelectedCategoryName() {
        return selectedCategoryName;
    }

    public Long getVendorIds() {
        return vendorIds;
    }
}
