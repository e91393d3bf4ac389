package gr.bribenor.com.clickdelivery.tracker;

public class ScreenEvent2 {

    /**
     * Not final, but there is no setter, so the type is fixed after construction.
     */
    private ScreenType mType;

    public ScreenEvent2(ScreenType pType) {
        mType = pType;
    }

    public ScreenType getType() {
        return mType;
    }

    public enum ScreenType {
        RESTAURANT_LIST,
        LOGIN,
        USER_ORDERS
    }
}
