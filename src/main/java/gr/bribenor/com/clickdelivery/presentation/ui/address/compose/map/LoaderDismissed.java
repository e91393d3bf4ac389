/*
 * Payload-free BaseViewModel.ViewIntent used through its shared INSTANCE, so matching on the type
 * is all that is needed.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

/** The loader was dismissed. */
public final class LoaderDismissed implements BaseViewModel.ViewIntent {
    public static final LoaderDismissed INSTANCE = new LoaderDismissed();

    private LoaderDismissed() {}

    @Override
    public boolean equals(Object obj) {
        // Every LoaderDismissed is equal, since none holds state.
        return obj instanceof LoaderDismissed;
    }

    @Override
    public int hashCode() {
        // One fixed value suits that equality.
        return 119225039;
    }

    @Override
    public String toString() {
        return "LoaderDismissed";
    }
}
