/*
 * Binds the fragment_pass_reset_success screen: an anchor view, an animated asset view, an OK
 * button and a text view under a ConstraintLayout root. inflate builds the layout and passes its
 * root to bind, and bind can also wrap a root inflated elsewhere. It requires all four children,
 * checked in a fixed order, and throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

@SuppressWarnings("all")
public final class PassResetSuccessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as plain View, so any widget type carrying anchor_view satisfies the lookup;
     * nothing here depends on what it draws.
     */
    @NonNull
    public final View anchorView;

    @NonNull
    public final AnimatedAssetView animatedAssetPasswordResetSuccess;

    @NonNull
    public final MainButtonView resetPasswordSuccessOk;

    @NonNull
    public final TextView text1;

    private PassResetSuccessBinding(@NonNull final ConstraintLayout rootView, @NonNull final View anchorView,
                                    @NonNull final AnimatedAssetView animatedAssetPasswordResetSuccess,
                                    @NonNull final MainButtonView resetPasswordSuccessOk,
                                    @NonNull final TextView text1) {
        this.rootView = rootView;
        this.anchorView = anchorView;
        this.animatedAssetPasswordResetSuccess = animatedAssetPasswordResetSuccess;
        this.resetPasswordSuccessOk = resetPasswordSuccessOk;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PassResetSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root with no container layout params, leaving attachment to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PassResetSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Parent is passed only for layout params; the inflater never attaches, so the value
        // returned is the inflated view, not parent.
        View root = inflater.inflate(LayoutIds.fragment_pass_reset_success, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PassResetSuccessBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Example of the order rule: if both reset_password_success_ok and text1 are absent,
            // the lookup stops at reset_password_success_ok and only that id is reported.
            id = ViewIds.anchor_view;
            View anchorView = ViewBindings.findChildViewById(rootView, id);
            if (anchorView == null) {
                break missingId;
            }

            id = ViewIds.animated_asset_password_reset_success;
            AnimatedAssetView animatedAssetPasswordResetSuccess = ViewBindings.findChildViewById(rootView, id);
            if (animatedAssetPasswordResetSuccess == null) {
                break missingId;
            }

            id = ViewIds.reset_password_success_ok;
            MainButtonView resetPasswordSuccessOk = ViewBindings.findChildViewById(rootView, id);
            if (resetPasswordSuccessOk == null) {
                break missingId;
            }

            id = ViewIds.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            // Casting the root last means a root that has all four children but is not a
            // ConstraintLayout throws ClassCastException, not the missing-view message.
            return new PassResetSuccessBinding((ConstraintLayout) rootView, anchorView, animatedAssetPasswordResetSuccess, resetPasswordSuccessOk, text1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
