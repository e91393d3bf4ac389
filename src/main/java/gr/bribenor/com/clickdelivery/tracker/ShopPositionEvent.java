/*
 * Holds a shop id, an int position and a from-home flag, all primitives set by the constructor, so
 * none of them can be null.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopPositionEvent {

    private long mShopId;
    /**
     * Stored as given; the class checks neither its range nor whether it counts from zero.
     */
    private int mShopPosition;
    private boolean mIsFromHome;

    public ShopPositionEvent(long shopId, int shopPosition, boolean isFromHome) {
        mShopId = shopId;
        mShopPosition = shopPosition;
        mIsFromHome = isFromHome;
    }

    public long getShopId() {
        return mShopId;
    }

    public int getShopPosition() {
        return mShopPosition;
    }

    public boolean isFromHome() {
        return mIsFromHome;
    }
}
