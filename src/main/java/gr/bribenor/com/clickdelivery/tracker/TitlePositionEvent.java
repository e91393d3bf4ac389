/*
 * Holds a title, an int position and a screen type, each set by the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class TitlePositionEvent {
    private String title;
    private int position;
    private String screenType;

    /**
     * Parameters go in the order title, position, screen type, which differs from the alphabetical
     * order of the getters.
     */
    public TitlePositionEvent(String title, int position, String screenType) {
        this.title = title;
        this.position = position;
        this.screenType = screenType;
    }

    public int getPosition() {
        return position;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getTitle() {
        return title;
    }
}
