/*
 * Records, for one shop id, whether comments are visible. Both values are primitives set once in
 * the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class CommentsVisibilityEvent {

    private long shopId;
    private boolean visible;

    public CommentsVisibilityEvent(long shopId, boolean visible) {
        this.shopId = shopId;
        this.visible = visible;
    }

    /**
     * Returns the flag that was passed in as visible.
     */
    public boolean areCommentsVisible() {
        return visible;
    }

    public long getShopId() {
        return shopId;
    }
}
