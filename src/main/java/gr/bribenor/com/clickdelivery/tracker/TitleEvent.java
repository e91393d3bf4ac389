/*
 * Holds one immutable title string, set by the constructor and returned as given.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class TitleEvent  {
    private final String title;

    public TitleEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }
}
