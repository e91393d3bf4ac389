/*
 * A holder that cannot be instantiated, whose provide() always returns true.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about;

public final class AboutComposeAvailability {
    private AboutComposeAvailability() {
    }

    public static boolean provide() {
        return true;
    }
}
