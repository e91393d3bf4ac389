/*
 * Binds the takeaway offers bottom sheet. inflate creates the sheet from its layout, and bind
 * resolves, under a LinearLayout root, two MainButtonView buttons, the offers list, and the title
 * and subtitle text views. Lookups run in the order declared, starting with the accept button, and
 * the first missing view throws a NullPointerException with its resource name, so a binding that
 * is returned holds all five views. bind can also be called directly on a view tree created
 * elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

/**
 * View binding for bottom_sheet_takeaway_offers.xml
 */
public final class TakeawayOffersBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MainButtonView acceptButton;
    public final RecyclerView offersRecyclerView;
    public final MainButtonView rejectButton;
    public final TextView subtitleTextView;
    public final TextView titleTextView;

    /**
     * The constructor is private, so every instance passes through bind's null checks.
     * acceptButton and rejectButton share a type, and so do the two text views, so the compiler
     * cannot catch swapped arguments.
     */
    private TakeawayOffersBinding(LinearLayout rootView,
            MainButtonView acceptButton,
            RecyclerView offersRecyclerView,
            MainButtonView rejectButton,
            TextView subtitleTextView,
            TextView titleTextView) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.offersRecyclerView = offersRecyclerView;
        this.rejectButton = rejectButton;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TakeawayOffersBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes a null parent and false, so the sheet comes back detached, and the
        // layout params on its root element in the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TakeawayOffersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The sheet is inflated detached, and parent is used only for layout params. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(LayoutIds.bottom_sheet_takeaway_offers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TakeawayOffersBinding bind(@NonNull View rootView) {
        // The generic lookup casts its result to MainButtonView on assignment, so a view of
        // another class under this ID fails with ClassCastException, not with the null check.
        MainButtonView acceptButton = ViewBindings.findChildViewById(rootView, ViewIds.acceptButton);
        if (acceptButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.acceptButton));
        }
        RecyclerView offersRecyclerView = ViewBindings.findChildViewById(rootView, ViewIds.offersRecyclerView);
        if (offersRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.offersRecyclerView));
        }
        MainButtonView rejectButton = ViewBindings.findChildViewById(rootView, ViewIds.rejectButton);
        if (rejectButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.rejectButton));
        }
        TextView subtitleTextView = ViewBindings.findChildViewById(rootView, ViewIds.subtitleTextView);
        if (subtitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.subtitleTextView));
        }
        TextView titleTextView = ViewBindings.findChildViewById(rootView, ViewIds.titleTextView);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.titleTextView));
        }

        // The root must be a LinearLayout for this cast, and getRoot returns the same instance.
        return new TakeawayOffersBinding((LinearLayout) rootView, acceptButton, offersRecyclerView,
                rejectButton, subtitleTextView, titleTextView);
    }
}
