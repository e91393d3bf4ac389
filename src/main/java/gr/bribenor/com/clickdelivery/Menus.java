/*
 * Holds two named int menu values in a final class that cannot be instantiated.
 */
package gr.bribenor.com.clickdelivery;

public final class Menus {
    private Menus() {}
    public static int tabs_menu = 2131689472;
    public static int tabs_menu_old = 2131689473;
}
