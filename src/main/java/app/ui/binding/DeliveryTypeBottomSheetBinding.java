/*
 * Binds the delivery type bottom sheet layout to typed fields. inflate builds the view tree from
 * the layout resource, can attach it to a parent, and then hands the root to bind. bind looks up
 * the recycler list and the two text views by ID and stores them with the root. A caller can also
 * call bind directly on a tree it already holds. Any missing child stops binding with a
 * NullPointerException that names the ID, so a binding that is returned always has all three
 * fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
 * View binding for layout_delivery_type_bottom_sheet.xml
 */
public final class DeliveryTypeBottomSheetBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView deliveryTypeRecyclerView;
    public final TextView deliveryTypeSubtitle;
    public final TextView deliveryTypeTitle;

    private DeliveryTypeBottomSheetBinding(FrameLayout rootView,
            RecyclerView deliveryTypeRecyclerView,
            TextView deliveryTypeSubtitle,
            TextView deliveryTypeTitle) {
        this.rootView = rootView;
        this.deliveryTypeRecyclerView = deliveryTypeRecyclerView;
        this.deliveryTypeSubtitle = deliveryTypeSubtitle;
        this.deliveryTypeTitle = deliveryTypeTitle;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeliveryTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // This inflates with no parent, so the root is not attached and the layout params on the
        // root element in the XML are ignored; the caller must add getRoot() to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeliveryTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from the parent but
        // leaves attaching to the next step. When attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(LayoutIds.layout_delivery_type_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeliveryTypeBottomSheetBinding bind(@NonNull View rootView) {
        // findChildViewById searches only the root's descendants, not the root itself, and returns
        // null when the root is not a ViewGroup. Its generic result is cast to RecyclerView at
        // this assignment, so a view of another class under this ID fails with ClassCastException.
        RecyclerView deliveryTypeRecyclerView = ViewBindings.findChildViewById(rootView, ViewIds.deliveryTypeRecyclerView);
        if (deliveryTypeRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.deliveryTypeRecyclerView));
        }
        TextView deliveryTypeSubtitle = ViewBindings.findChildViewById(rootView, ViewIds.deliveryTypeSubtitle);
        if (deliveryTypeSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.deliveryTypeSubtitle));
        }
        TextView deliveryTypeTitle = ViewBindings.findChildViewById(rootView, ViewIds.deliveryTypeTitle);
        if (deliveryTypeTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.deliveryTypeTitle));
        }

        // The layout's root must be a FrameLayout for this cast, and getRoot returns that same
        // instance.
        return new DeliveryTypeBottomSheetBinding((FrameLayout) rootView, deliveryTypeRecyclerView,
                deliveryTypeSubtitle, deliveryTypeTitle);
    }
}
