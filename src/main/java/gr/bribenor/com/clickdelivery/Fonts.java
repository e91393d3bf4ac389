/*
 * Names five font values as mutable static int fields in a final class that cannot be
 * instantiated.
 */
package gr.bribenor.com.clickdelivery;

public final class Fonts {
    private Fonts() {}
    public static int averta = 2131296256;
    public static int averta_bold = 2131296257;
    public static int averta_bold_cyrillic = 2131296258;
    public static int averta_regular = 2131296259;
    public static int averta_regular_cyrillic = 2131296260;
}
