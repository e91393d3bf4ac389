/*
 * Binds the views of the bottom_sheet_small_order_fee_info layout, whose root must be a
 * ConstraintLayout, to typed fields. inflate builds the tree, optionally adds it to a parent, and
 * passes the new root to bind. bind looks up three child ids in order and throws naming the first
 * one missing, so a returned binding has all fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * {@link ViewBinding} for the {@code bottom_sheet_small_order_fee_info} layout.
 */
public final class SmallOrderFeeInfoBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MainButtonView okButton;

    public final TextView subtitleTextView;

    public final TextView titleTextView;

    private SmallOrderFeeInfoBinding(
        ConstraintLayout rootView,
        MainButtonView okButton,
        TextView subtitleTextView,
        TextView titleTextView
    ) {
        this.rootView = rootView;
        this.okButton = okButton;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
    }

    /**
     * Requires a ConstraintLayout root containing okButton, subtitleTextView and titleTextView.
     */
    public static SmallOrderFeeInfoBinding bind(View view) {
        // Stops at the first missing view and reports its id.
        int id;
        // id is set before each lookup, so a break leaves it naming the missing view. If
        // subtitleTextView is absent, okButton was found and titleTextView is never checked.
        missingId: {
            id = ViewIds.okButton;
            MainButtonView okButton = ViewBindings.findChildViewById(view, id);
            if (okButton == null) {
                break missingId;
            }

            id = ViewIds.subtitleTextView;
            TextView subtitleTextView = ViewBindings.findChildViewById(view, id);
            if (subtitleTextView == null) {
                break missingId;
            }

            id = ViewIds.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(view, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; a root of the wrong type fails at this
            // cast.
            return new SmallOrderFeeInfoBinding((ConstraintLayout) view, okButton, subtitleTextView,
                    titleTextView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root gets no container-based layout params.
     */
    public static SmallOrderFeeInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SmallOrderFeeInfoBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false, so root is the layout's own view even when a parent is given.
        View root = inflater.inflate(LayoutIds.bottom_sheet_small_order_fee_info, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
