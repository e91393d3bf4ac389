/*
 * Wraps one screen type string, set at construction and read back through getScreenType.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class AddressPinEditClickedEvent {
    private String screenType;

    public AddressPinEditClickedEvent(String screenType) {
        this.screenType = screenType;
    }

    public String getScreenType() {
        return screenType;
    }
}
