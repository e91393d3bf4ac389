/*
 * Binds the layout_bottom_sheet_pay_pal_consent layout, exposing accept and deny buttons plus
 * title and description text under a LinearLayout root. inflate creates the layout and forwards
 * its root to bind, and bind also accepts a root built elsewhere. It checks the four children in a
 * fixed order and throws on the first one missing, so a returned instance never carries an
 * unresolved view.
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

@SuppressWarnings("all")
public final class PayPalConsentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Accept and deny buttons share the MainButtonView type, so nothing in the types keeps them
     * apart; the ids alone decide which field gets which button.
     */
    @NonNull
    public final MainButtonView payPalConsentAcceptBtn;

    @NonNull
    public final MainButtonView payPalConsentDenyBtn;

    @NonNull
    public final TextView payPalConsentDescription;

    @NonNull
    public final TextView payPalConsentTitle;

    /**
     * Both button parameters and both text parameters share a type, so swapping either pair at the
     * call in bind compiles and silently wires the wrong view to each field.
     */
    private PayPalConsentBinding(@NonNull final LinearLayout rootView,
                                 @NonNull final MainButtonView payPalConsentAcceptBtn,
                                 @NonNull final MainButtonView payPalConsentDenyBtn,
                                 @NonNull final TextView payPalConsentDescription,
                                 @NonNull final TextView payPalConsentTitle) {
        this.rootView = rootView;
        this.payPalConsentAcceptBtn = payPalConsentAcceptBtn;
        this.payPalConsentDenyBtn = payPalConsentDenyBtn;
        this.payPalConsentDescription = payPalConsentDescription;
        this.payPalConsentTitle = payPalConsentTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayPalConsentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root is returned detached and
        // without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PayPalConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflated unattached even when attachToParent is true, so the inflater returns the new
        // root rather than parent.
        View root = inflater.inflate(LayoutIds.layout_bottom_sheet_pay_pal_consent, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayPalConsentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = ViewIds.payPalConsentAcceptBtn;
            MainButtonView payPalConsentAcceptBtn = ViewBindings.findChildViewById(rootView, id);
            if (payPalConsentAcceptBtn == null) {
                break missingId;
            }

            id = ViewIds.payPalConsentDenyBtn;
            MainButtonView payPalConsentDenyBtn = ViewBindings.findChildViewById(rootView, id);
            if (payPalConsentDenyBtn == null) {
                break missingId;
            }

            id = ViewIds.payPalConsentDescription;
            TextView payPalConsentDescription = ViewBindings.findChildViewById(rootView, id);
            if (payPalConsentDescription == null) {
                break missingId;
            }

            id = ViewIds.payPalConsentTitle;
            TextView payPalConsentTitle = ViewBindings.findChildViewById(rootView, id);
            if (payPalConsentTitle == null) {
                break missingId;
            }

            // Only the root is cast, and its type is checked after all four lookups have passed.
            return new PayPalConsentBinding((LinearLayout) rootView, payPalConsentAcceptBtn, payPalConsentDenyBtn, payPalConsentDescription, payPalConsentTitle);
        }
        // id is the first failed lookup, turned into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
