/*
 * Cannot be instantiated; its static provide() takes no arguments and yields true on every call.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region;

public final class RegionFeatureProvider {

    private RegionFeatureProvider() {}

    public static boolean provide() {
        return true; // Always enabled.
    }
}
