/*
 * Stateless BaseViewModel.ViewIntent singleton; INSTANCE is the value to send, and its type is all
 * it conveys.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

/** A refresh of the list was requested. */
public final class Refresh implements BaseViewModel.ViewIntent {
    public static final Refresh INSTANCE = new Refresh();

    private Refresh() {}

    @Override
    public boolean equals(Object obj) {
        // Type check only, since there are no fields to compare.
        return obj instanceof Refresh;
    }

    @Override
    public int hashCode() {
        return 1884617424;
    }

    @Override
    public String toString() {
        return "Refresh";
    }
}
