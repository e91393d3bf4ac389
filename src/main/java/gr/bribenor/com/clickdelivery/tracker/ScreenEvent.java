/*
 * Holds one screen-type string given at construction.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScreenEvent {
    /**
     * Package-private and not final, so code in the same package can reassign it after
     * construction.
     */
    String screenType;

    public ScreenEvent(String screenType) {
        this.screenType = screenType;
    }

    public String getScreenType() {
        return screenType;
    }
}
