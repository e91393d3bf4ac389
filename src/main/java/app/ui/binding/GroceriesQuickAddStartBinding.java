/*
 * Wraps a quick-add control layout with an add-button label, minus and plus icons, a quantity text
 * and start and end container views, all kept as public final fields. Both inflate overloads
 * produce a view and pass it to bind. bind looks up the six id-bearing children one after another
 * and aborts on the first that is null. groceriesProductsParent is not looked up at all; it is the
 * root itself, so the root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/** Binding for {@code view_groceries_quick_add_start}. */
public final class GroceriesQuickAddStartBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView groceriesAddBtnTextView;

    /**
     * Typed as a plain View, so bind accepts any view class under this id.
     */
    public final View groceriesEndViewContainer;

    public final ImageView groceriesMinusIconView;

    public final ImageView groceriesPlusIconView;

    public final TextView groceriesProductQuantity;

    public final ConstraintLayout groceriesProductsParent;

    public final View groceriesStartViewContainer;

    private GroceriesQuickAddStartBinding(ConstraintLayout rootView,
            TextView groceriesAddBtnTextView, View groceriesEndViewContainer,
            ImageView groceriesMinusIconView, ImageView groceriesPlusIconView,
            TextView groceriesProductQuantity,
            ConstraintLayout groceriesProductsParent,
            View groceriesStartViewContainer) {
        this.rootView = rootView;
        this.groceriesAddBtnTextView = groceriesAddBtnTextView;
        this.groceriesEndViewContainer = groceriesEndViewContainer;
        this.groceriesMinusIconView = groceriesMinusIconView;
        this.groceriesPlusIconView = groceriesPlusIconView;
        this.groceriesProductQuantity = groceriesProductQuantity;
        this.groceriesProductsParent = groceriesProductsParent;
        this.groceriesStartViewContainer = groceriesStartViewContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GroceriesQuickAddStartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GroceriesQuickAddStartBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and attached afterwards only on request, so the binding
        // always wraps the inflated layout rather than parent.
        View root = inflater.inflate(LayoutIds.view_groceries_quick_add_start, parent, false);
        // Requires a non-null parent when true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GroceriesQuickAddStartBinding bind(View rootView) {
        int id;
        // Lookups run in declaration order. If both the minus and plus icons are missing, the
        // error names only the minus icon, because the first failure breaks out.
        missingId: {
            id = ViewIds.groceriesAddBtnTextView;
            TextView groceriesAddBtnTextView = ViewBindings.findChildViewById(rootView, id);
            if (groceriesAddBtnTextView == null) {
                break missingId;
            }

            id = ViewIds.groceriesEndViewContainer;
            View groceriesEndViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (groceriesEndViewContainer == null) {
                break missingId;
            }

            id = ViewIds.groceriesMinusIconView;
            ImageView groceriesMinusIconView = ViewBindings.findChildViewById(rootView, id);
            if (groceriesMinusIconView == null) {
                break missingId;
            }

            id = ViewIds.groceriesPlusIconView;
            ImageView groceriesPlusIconView = ViewBindings.findChildViewById(rootView, id);
            if (groceriesPlusIconView == null) {
                break missingId;
            }

            id = ViewIds.groceriesProductQuantity;
            TextView groceriesProductQuantity = ViewBindings.findChildViewById(rootView, id);
            if (groceriesProductQuantity == null) {
                break missingId;
            }

            // This is a cast, not a lookup: the field aliases the root and no id is set. A failed
            // cast therefore surfaces as ClassCastException instead of the missing-view message.
            ConstraintLayout groceriesProductsParent = (ConstraintLayout) rootView;

            id = ViewIds.groceriesStartViewContainer;
            View groceriesStartViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (groceriesStartViewContainer == null) {
                break missingId;
            }

            return new GroceriesQuickAddStartBinding((ConstraintLayout) rootView,
                    groceriesAddBtnTextView, groceriesEndViewContainer, groceriesMinusIconView,
                    groceriesPlusIconView, groceriesProductQuantity, groceriesProductsParent,
                    groceriesStartViewContainer);
        }
        // Reached only through a break, so id always holds the id of a lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
