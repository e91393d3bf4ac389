/*
 * Records a restaurant click: screen type, restaurant id, list position, clicked-result type and
 * tab category name. All five are set in the constructor and are returned unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class RestaurantClickEvent {
    private String mScreenType;
    /**
     * Primitive long, unlike the Long shop ids in other events. A caller passing a null Long fails
     * with NullPointerException during unboxing, before this object exists.
     */
    private long mRestaurantId;
    private int mPosition;
    private String mResultClickedType;
    private String mTabCategoryName;

    /**
     * The parameters share the fields' m-prefixed names, so the this qualifier on each assignment
     * is required. Without it, each parameter would be assigned to itself and the fields would
     * keep their defaults.
     */
    public RestaurantClickEvent(String mScreenType, long mRestaurantId, int mPosition, String mResultClickedType, String tabCategoryName) {
        this.mScreenType = mScreenType;
        this.mRestaurantId = mRestaurantId;
        this.mPosition = mPosition;
        this.mResultClickedType = mResultClickedType;
        this.mTabCategoryName = tabCategoryName;
    }

    public int getPosition() {
        return this.mPosition;
    }

    public long getRestaurantId() {
        return this.mRestaurantId;
    }

    public String getResultClickedType() {
        return this.mResultClickedType;
    }

    public String getScreenType() {
        return this.mScreenType;
    }

    public String getTabCategoryName() {
        return this.mTabCategoryName;
    }
}
