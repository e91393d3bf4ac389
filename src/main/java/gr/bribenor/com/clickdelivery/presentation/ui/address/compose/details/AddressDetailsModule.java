/*
 * Non-instantiable class whose static provide method unconditionally returns true.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details;

public final class AddressDetailsModule {
    private AddressDetailsModule() {
    }

    public static boolean provide() {
        return true;
    }
}
