/*
 * Holder that cannot be instantiated; provide takes no arguments and always returns true.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.countrycodes;

public final class CountryCodesModule {
    private CountryCodesModule() {
    }

    public static boolean provide() {
        return true;
    }
}
