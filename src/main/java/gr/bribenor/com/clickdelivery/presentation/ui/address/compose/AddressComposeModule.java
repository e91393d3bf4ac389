/*
 * Non-instantiable holder; provide always returns true and reads no state.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose;

public final class AddressComposeModule {
    private AddressComposeModule() {
    }

    public static boolean provide() {
        return true;
    }
}
