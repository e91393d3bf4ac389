/*
 * Fixed set of screen identifiers, each carrying the string value exposed through the public value
 * field.
 */
package gr.bribenor.com.clickdelivery.tracker;

public enum TrackingScreen {
    USER_ORDERS("user_orders"),
    SHOP_RATINGS("shop_ratings"),
    ORDER_DETAILS("order_details"),
    RATING_DRAWER("rating_drawer"),
    PUSH_NOTIFICATIONS("push_notification"),
    REORDER_DRAWER_NEW_CHOICE("reorder_drawer_newChoice");

    /**
     * The value does not always follow the constant name. PUSH_NOTIFICATIONS maps to
     * "push_notification" and REORDER_DRAWER_NEW_CHOICE to "reorder_drawer_newChoice", so the
     * value cannot be derived from name() in lower case.
     */
    public final String value;
    TrackingScreen(String value) {
        this.value = value;
    }
}
