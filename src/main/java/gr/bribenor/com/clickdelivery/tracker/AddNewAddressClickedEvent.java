/*
 * Carries the screen type passed at construction, readable afterwards through its only getter.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class AddNewAddressClickedEvent {
    private String mScreenType;

    public AddNewAddressClickedEvent(String screenType) {
        this.mScreenType = screenType;
    }

    public String getScreenType() {
        return mScreenType;
    }
}
