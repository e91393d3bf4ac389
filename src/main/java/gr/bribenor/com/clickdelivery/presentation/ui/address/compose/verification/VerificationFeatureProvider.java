/*
 * Holder of a single static check, provide(), which returns true without reading any state.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification;

public final class VerificationFeatureProvider {

    private VerificationFeatureProvider() {}

    public static boolean provide() {
        return true; // Always enabled.
    }
}
