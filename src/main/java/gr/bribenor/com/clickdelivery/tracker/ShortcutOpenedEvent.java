/*
 * Wraps one value of the nested three-constant screen enum, set in the constructor and returned by
 * its getter.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShortcutOpenedEvent {

    private ScreenType mType;

    public ShortcutOpenedEvent(ScreenType pType) {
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
