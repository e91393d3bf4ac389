/*
 * Static switch for developer tools availability; provide() always returns true.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.devtools;

public final class DeveloperToolsAvailability {

    private DeveloperToolsAvailability() {
    }

    public static boolean provide() {
        return true;
    }
}
