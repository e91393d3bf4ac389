/*
 * Wraps the inflated cancellation-policy bottom sheet so callers reach its close button and two
 * text views through typed final fields instead of repeated lookups. Both inflate overloads end in
 * bind. bind looks up each required child by ID in a fixed order and either builds the binding or
 * throws, so an instance exists only when every view was found.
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
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

/**
 * A view binding for {@include @layout/layout_bottom_sheet_cancellation_policy.xml} layout file.
 *
 */
@SuppressWarnings("ALL")
public final class CancellationPolicyBottomSheetBinding implements ViewBinding {

    /** The root view of this layout file. */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MainButtonView closeBtn;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final TextView titleTextView;

    /**
     * Private, so bind is the only caller and each field has already been checked for null.
     */
    private CancellationPolicyBottomSheetBinding(@NonNull LinearLayout rootView,
            @NonNull MainButtonView closeBtn, @NonNull TextView descriptionTextView,
            @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.descriptionTextView = descriptionTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CancellationPolicyBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CancellationPolicyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, and passing parent only lets it build layout params.
        // Attaching happens below, so the returned view is always the layout's own root rather
        // than the parent.
        View root = inflater.inflate(LayoutIds.layout_bottom_sheet_cancellation_policy, parent, false);
        if (attachToParent) {
            // A null parent here throws NullPointerException, so parent must be non-null whenever
            // attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CancellationPolicyBottomSheetBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after an early exit from the labeled block it
        // still names the first view that was not found.
        int id;
        missingId: {
            id = ViewIds.close_btn;
            MainButtonView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = ViewIds.description_text_view;
            TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = ViewIds.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type fails here
            // with ClassCastException.
            return new CancellationPolicyBottomSheetBinding((LinearLayout) rootView, closeBtn,
                    descriptionTextView, titleTextView);
        }
        // Reached only through a break. For example, if description_text_view is absent, id still
        // holds that value, getResourceName turns it into the full package:type/entry name, and
        // that name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
