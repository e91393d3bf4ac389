/*
 * Holds a restaurant id and name, a screen type and a shortcut position, each set by the
 * constructor and returned unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class RestaurantShortcutEvent {
    /**
     * A boxed Long, so the id can be null, while the position is a primitive int.
     */
    private Long restaurantId;
    private String restaurantName;
    private String screenType;
    private int mShortcutPosition;

    /**
     * The last parameter, named shortcutCategoryPosition, is stored in mShortcutPosition and
     * returned by getmShortcutPosition.
     */
    public RestaurantShortcutEvent(Long id, String name, String screenType, int shortcutCategoryPosition) {
        this.restaurantId = id;
        this.restaurantName = name;
        this.screenType = screenType;
        this.mShortcutPosition = shortcutCategoryPosition;
    }

    public Long getRestaurantId() {
        return restaurantId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getScreenType() {
        return screenType;
    }

    public int getmShortcutPosition() {
        return mShortcutPosition;
    }
}
