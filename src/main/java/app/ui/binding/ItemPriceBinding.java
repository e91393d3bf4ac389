/*
 * Wraps the view_item_price layout, exposing its discount price and item price text views. inflate
 * builds the layout and hands the root to bind, and bind can also be called on a root built
 * elsewhere. It refuses any root lacking either text view by throwing with the missing id's
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

@SuppressWarnings("all")
public final class ItemPriceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView discountPriceTextView;

    @NonNull
    public final TextView itemPriceTextView;

    private ItemPriceBinding(@NonNull final LinearLayout rootView, @NonNull final TextView discountPriceTextView,
                             @NonNull final TextView itemPriceTextView) {
        this.rootView = rootView;
        this.discountPriceTextView = discountPriceTextView;
        this.itemPriceTextView = itemPriceTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Passing parent with attachToParent false lets the root take layout params from parent
        // without being added to it yet.
        View root = inflater.inflate(LayoutIds.view_item_price, parent, false);
        if (attachToParent) {
            // Adding manually keeps the returned binding rooted at the inflated view; a null
            // parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPriceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = ViewIds.discountPriceTextView;
            TextView discountPriceTextView = ViewBindings.findChildViewById(rootView, id);
            if (discountPriceTextView == null) {
                break missingId;
            }

            id = ViewIds.itemPriceTextView;
            TextView itemPriceTextView = ViewBindings.findChildViewById(rootView, id);
            if (itemPriceTextView == null) {
                break missingId;
            }

            // The cast comes last, after both lookups succeed, so a root that is not a
            // LinearLayout gives ClassCastException rather than the missing-view message.
            return new ItemPriceBinding((LinearLayout) rootView, discountPriceTextView, itemPriceTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
