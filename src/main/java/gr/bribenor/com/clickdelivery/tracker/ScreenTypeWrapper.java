/*
 * Wraps a ScreenType value rather than a string; it is stored once and returned by getScreenType.
 */
package gr.bribenor.com.clickdelivery.tracker;

import screen.ScreenType;

public class ScreenTypeWrapper {

    private ScreenType mScreenType;

    public ScreenTypeWrapper(ScreenType screenType) {
        mScreenType = screenType;
    }

    public ScreenType getScreenType() {
        return mScreenType;
    }
}
