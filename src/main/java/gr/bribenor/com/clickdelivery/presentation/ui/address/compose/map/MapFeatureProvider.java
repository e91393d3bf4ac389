/*
 * Non-instantiable holder whose static provide() returns true with no inputs or conditions.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map;

public final class MapFeatureProvider {

    private MapFeatureProvider() {}

    public static boolean provide() {
        return true; // Always enabled.
    }
}
