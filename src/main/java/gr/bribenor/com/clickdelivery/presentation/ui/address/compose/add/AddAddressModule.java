/*
 * Cannot be instantiated; its only method, provide, always returns true.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add;

public final class AddAddressModule {
    private AddAddressModule() {
    }

    public static boolean provide() {
        return true;
    }
}
