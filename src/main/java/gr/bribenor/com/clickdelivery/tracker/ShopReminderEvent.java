/*
 * Pairs a reminder drawer action with a shop's main cuisine, id and name, all final and set by the
 * constructor; the nested enum ties each action to a fixed label that its toString returns.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopReminderEvent {

    private final ReminderDrawerAction type;
    private final String mainCuisine;
    private final Long shopId;
    private final String shopName;

    public ShopReminderEvent(ReminderDrawerAction pType, String pMainCuisine, Long pShopId,
                             String pShopName) {
        type = pType;
        mainCuisine = pMainCuisine;
        shopId = pShopId;
        shopName = pShopName;
    }

    public String getMainCuisine() {
        return mainCuisine;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public ReminderDrawerAction getType() {
        return type;
    }

    /**
     * Four constants, each bound to a label string through the constructor.
     */
    public enum ReminderDrawerAction {
        DRAWER_ACCEPTED("REMINDER_DRAWER_CART_ACCEPTED"),
        DRAWER_REJECTED("REMINDER_DRAWER_CART_REJECTED"),
        DRAWER_LOADED("REMINDER_DRAWER_CART_LOADED"),
        REMINDER_MESSAGE_SHOWN("REMINDER_MESSAGE_CART_SHOWN");

        private final String value;

        ReminderDrawerAction(String pValue) {
            value = pValue;
        }

        /**
         * Returns the stored label instead of the constant name, e.g. DRAWER_ACCEPTED.toString()
         * yields REMINDER_DRAWER_CART_ACCEPTED while name() still yields DRAWER_ACCEPTED; string
         * concatenation and logging see the label.
         */
        @Override
        public String toString() {
            return value;
        }
    }
}
