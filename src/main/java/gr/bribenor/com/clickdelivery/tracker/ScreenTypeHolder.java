/*
 * Holds one screen type string, readable through the instance getter or the static
 * extractScreenType.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ScreenTypeHolder {

    private String mScreenType;

    public ScreenTypeHolder(String screenType) {
        mScreenType = screenType;
    }

    /**
     * Package-private static accessor that reads the field directly; passing a null holder throws
     * NullPointerException.
     */
    static String extractScreenType(ScreenTypeHolder screenTypeHolder) {
        return screenTypeHolder.mScreenType;
    }

    public String getScreenType() { return mScreenType; }
}
