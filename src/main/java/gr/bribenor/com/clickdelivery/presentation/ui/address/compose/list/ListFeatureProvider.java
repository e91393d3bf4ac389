/*
 * Static-only holder whose provide() ignores any state and returns true unconditionally.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list;

public final class ListFeatureProvider {

    private ListFeatureProvider() {}

    public static boolean provide() {
        return true; // Always enabled.
    }
}
