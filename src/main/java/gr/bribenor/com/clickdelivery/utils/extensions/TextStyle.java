/*
 * Pairs each text style constant with its style string; STRIKE_THOUGH maps to "STRIKETHROUGH".
 */
package gr.bribenor.com.clickdelivery.utils.extensions;

public enum TextStyle {
    BOLD("BOLD"),
    STRIKE_THOUGH("STRIKETHROUGH");

    private final String styleString;

    TextStyle(String styleString) {
        this.styleString = styleString;
    }

    public final String getStyleString() {
        return styleString;
    }
}
