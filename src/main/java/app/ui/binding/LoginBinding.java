/*
 * Exposes the login screen's views as final typed fields bound once from an inflated
 * ConstraintLayout root: two input fields, the login button, header views, compliance and
 * forgot-password text, a scroll view and a toolbar. Both inflate overloads end in bind. bind
 * checks eleven child IDs in a fixed order and stops at the first one not found, so a binding is
 * built only when the layout supplies every view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

/**
 * A view binding for {@include @layout/fragment_login.xml} layout file.
 *
 */
@SuppressWarnings("ALL")
public final class LoginBinding implements ViewBinding {

    /** The root view of this layout file. */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView complianceTextView;

    @NonNull
    public final CustomInputView emailTextInputLayout;

    @NonNull
    public final TextView forgotPasswordTextView;

    /**
     * Barrier and Group are ConstraintLayout helper views that position or toggle the visibility
     * of other views, yet bind requires them like any other child.
     */
    @NonNull
    public final Barrier headerBarrier;

    @NonNull
    public final Group headerGroup;

    @NonNull
    public final AnimatedAssetView headerLottie;

    @NonNull
    public final TextView headerTextView;

    @NonNull
    public final MainButtonView loginButton;

    @NonNull
    public final CustomInputView passwordTextInputLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final CustomSimpleToolbar toolbar;

    /**
     * Private; bind is the only caller, so every field is non-null by construction.
     */
    private LoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView complianceTextView, @NonNull CustomInputView emailTextInputLayout,
            @NonNull TextView forgotPasswordTextView, @NonNull Barrier headerBarrier,
            @NonNull Group headerGroup, @NonNull AnimatedAssetView headerLottie,
            @NonNull TextView headerTextView, @NonNull MainButtonView loginButton,
            @NonNull CustomInputView passwordTextInputLayout, @NonNull NestedScrollView scrollView,
            @NonNull CustomSimpleToolbar toolbar) {
        this.rootView = rootView;
        this.complianceTextView = complianceTextView;
        this.emailTextInputLayout = emailTextInputLayout;
        this.forgotPasswordTextView = forgotPasswordTextView;
        this.headerBarrier = headerBarrier;
        this.headerGroup = headerGroup;
        this.headerLottie = headerLottie;
        this.headerTextView = headerTextView;
        this.loginButton = loginButton;
        this.passwordTextInputLayout = passwordTextInputLayout;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached, so the returned view is the layout root. parent, when given, only
        // supplies layout params, and it must be non-null if attachToParent is true.
        View root = inflater.inflate(LayoutIds.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // Tracks which of the eleven IDs is being looked up. After a break it identifies the first
        // missing view in the order below, even if later ones are missing too.
        int id;
        missingId: {
            id = ViewIds.compliance_text_view;
            // Each lookup searches the whole subtree below the root, so views nested inside the
            // scroll view are found the same way as direct children.
            TextView complianceTextView = ViewBindings.findChildViewById(rootView, id);
            if (complianceTextView == null) {
                break missingId;
            }

            id = ViewIds.email_text_input_layout;
            CustomInputView emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailTextInputLayout == null) {
                break missingId;
            }

            id = ViewIds.forgot_password_text_view;
            TextView forgotPasswordTextView = ViewBindings.findChildViewById(rootView, id);
            if (forgotPasswordTextView == null) {
                break missingId;
            }

            id = ViewIds.header_barrier;
            Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
            if (headerBarrier == null) {
                break missingId;
            }

            id = ViewIds.header_group;
            Group headerGroup = ViewBindings.findChildViewById(rootView, id);
            if (headerGroup == null) {
                break missingId;
            }

            id = ViewIds.header_lottie;
            AnimatedAssetView headerLottie = ViewBindings.findChildViewById(rootView, id);
            if (headerLottie == null) {
                break missingId;
            }

            id = ViewIds.header_text_view;
            TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
            if (headerTextView == null) {
                break missingId;
            }

            id = ViewIds.login_button;
            MainButtonView loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = ViewIds.password_text_input_layout;
            CustomInputView passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordTextInputLayout == null) {
                break missingId;
            }

            id = ViewIds.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            CustomSimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new LoginBinding((ConstraintLayout) rootView, complianceTextView,
                    emailTextInputLayout, forgotPasswordTextView, headerBarrier, headerGroup,
                    headerLottie, headerTextView, loginButton, passwordTextInputLayout, scrollView,
                    toolbar);
        }
        // Example: a layout lacking header_lottie passes the first five checks and breaks at the
        // sixth with id set to header_lottie. The thrown message then ends with that resource's
        // full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
