/*
 * BaseViewModel.ViewIntent with no data, shared through INSTANCE; its class alone is what a
 * receiver can inspect.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

/** The map error was dismissed. */
public final class MapErrorDismissed implements BaseViewModel.ViewIntent {
    public static final MapErrorDismissed INSTANCE = new MapErrorDismissed();

    private MapErrorDismissed() {}

    @Override
    public boolean equals(Object obj) {
        // Equality by class, because there are no fields; null yields false.
        return obj instanceof MapErrorDismissed;
    }

    @Override
    public int hashCode() {
        // Fixed hash keeps equal objects hashing alike.
        return 592328552;
    }

    @Override
    public String toString() {
        return "ErrorDismissed";
    }
}
