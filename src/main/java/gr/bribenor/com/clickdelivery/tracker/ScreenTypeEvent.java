/*
 * Passes its screen type to ScreenTypeHolder's constructor. The override only returns super's
 * value.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScreenTypeEvent extends ScreenTypeHolder {

    public ScreenTypeEvent(String screenType) {
        super(screenType);
    }

    @Override
    public String getScreenType() {
        return super.getScreenType();
    }
}
