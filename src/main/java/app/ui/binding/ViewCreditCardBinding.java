/*
 * Gives typed access to a row layout whose root is a SwipeLayout. It holds a ConstraintLayout
 * container, two image views, two text views, a radio button, a Space and a badge view. The
 * inflate overloads create the views and feed bind, which looks up eight children by id in order
 * and also reuses the root as swipeView. A missing child stops binding with an exception naming
 * its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;

public final class ViewCreditCardBinding implements ViewBinding {
    @NonNull
    private final SwipeLayout rootView;

    @NonNull
    public final ConstraintLayout creditCardContainer;

    @NonNull
    public final ImageView creditCardDelete;

    @NonNull
    public final ImageView creditCardIcon;

    @NonNull
    public final TextView creditCardNumber;

    @NonNull
    public final RadioButton creditCardRadio;

    @NonNull
    public final TextView expDate;

    @NonNull
    public final Space space;

    /**
     * An alias of the root rather than a child found by id.
     */
    @NonNull
    public final SwipeLayout swipeView;

    @NonNull
    public final TextBadgeView viewBadge;

    /**
     * Private; instances come only from bind, after all eight lookups have succeeded.
     */
    private ViewCreditCardBinding(@NonNull SwipeLayout rootView,
            @NonNull ConstraintLayout creditCardContainer, @NonNull ImageView creditCardDelete,
            @NonNull ImageView creditCardIcon, @NonNull TextView creditCardNumber,
            @NonNull RadioButton creditCardRadio, @NonNull TextView expDate, @NonNull Space space,
            @NonNull SwipeLayout swipeView, @NonNull TextBadgeView viewBadge) {
        this.rootView = rootView;
        this.creditCardContainer = creditCardContainer;
        this.creditCardDelete = creditCardDelete;
        this.creditCardIcon = creditCardIcon;
        this.creditCardNumber = creditCardNumber;
        this.creditCardRadio = creditCardRadio;
        this.expDate = expDate;
        this.space = space;
        this.swipeView = swipeView;
        this.viewBadge = viewBadge;
    }

    @Override
    @NonNull
    public SwipeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand that inflates without a parent, leaving the root detached and its layout_
        // attributes unapplied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCreditCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent feeds only layout params to the inflater. When attachToParent is true, parent
        // must be non-null because addView is called on it below.
        View root = inflater.inflate(LayoutIds.view_credit_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCreditCardBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each lookup stores its id first, so a break leaves id naming the view that came back
        // null.
        missingId: {
            id = ViewIds.credit_card_container;
            // findChildViewById yields null when no view under rootView has the id. A view of
            // another class at this id throws ClassCastException on assignment instead of being
            // reported missing.
            ConstraintLayout creditCardContainer = ViewBindings.findChildViewById(rootView, id);
            if (creditCardContainer == null) {
                break missingId;
            }

            id = ViewIds.credit_card_delete;
            ImageView creditCardDelete = ViewBindings.findChildViewById(rootView, id);
            if (creditCardDelete == null) {
                break missingId;
            }

            id = ViewIds.credit_card_icon;
            ImageView creditCardIcon = ViewBindings.findChildViewById(rootView, id);
            if (creditCardIcon == null) {
                break missingId;
            }

            id = ViewIds.credit_card_number;
            TextView creditCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (creditCardNumber == null) {
                break missingId;
            }

            id = ViewIds.credit_card_radio;
            RadioButton creditCardRadio = ViewBindings.findChildViewById(rootView, id);
            if (creditCardRadio == null) {
                break missingId;
            }

            id = ViewIds.exp_date;
            TextView expDate = ViewBindings.findChildViewById(rootView, id);
            if (expDate == null) {
                break missingId;
            }

            id = ViewIds.space;
            // The Space is required like any other child; a layout without it fails binding here.
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            // Casting the root happens between lookups, so a root that is not a SwipeLayout throws
            // ClassCastException before view_badge is checked.
            SwipeLayout swipeView = (SwipeLayout) rootView;

            id = ViewIds.view_badge;
            TextBadgeView viewBadge = ViewBindings.findChildViewById(rootView, id);
            if (viewBadge == null) {
                break missingId;
            }

            // The root is cast once more for the private field; both casts yield the same object.
            return new ViewCreditCardBinding((SwipeLayout) rootView, creditCardContainer,
                    creditCardDelete, creditCardIcon, creditCardNumber, creditCardRadio, expDate,
                    space, swipeView, viewBadge);
        }
        // For example, if view_badge is absent, seven lookups and the root cast succeed and id
        // remains ViewIds.view_badge. The message then ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
