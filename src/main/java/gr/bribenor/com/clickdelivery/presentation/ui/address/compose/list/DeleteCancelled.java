/*
 * Field-less BaseViewModel.ViewIntent offered as one shared INSTANCE, so the intent's type is its
 * whole message.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list;

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel;

/** Deleting an address was cancelled. */
public final class DeleteCancelled implements BaseViewModel.ViewIntent {
    public static final DeleteCancelled INSTANCE = new DeleteCancelled();

    /**
     * Private so outside code reuses INSTANCE rather than allocating copies.
     */
    private DeleteCancelled() {}

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DeleteCancelled;
    }

    @Override
    public int hashCode() {
        // Fixed hash matches the type-only equals.
        return 651269851;
    }

    @Override
    public String toString() {
        return "DeleteCancelled";
    }
}
