/*
 * Static-only class; provide() reads no state and returns true for every call.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin;

public final class PinFeatureProvider {

    private PinFeatureProvider() {}

    public static boolean provide() {
        return true; // Always enabled.
    }
}
