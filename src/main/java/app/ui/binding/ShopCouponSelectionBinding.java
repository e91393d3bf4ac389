/*
 * Binds the coupon selection layout to typed final fields over a ConstraintLayout root: a check
 * box, logo, title, subtitle, description, separator and a bottom barrier. Both inflate overloads
 * end in bind. bind looks up the seven children in a fixed order and stops at the first missing
 * one with a NullPointerException naming its resource, so a built binding always holds every view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;

/**
 * A view binding for {@include @layout/view_shop_coupon_selection.xml} layout file.
 *
 */
@SuppressWarnings("ALL")
public final class ShopCouponSelectionBinding implements ViewBinding {

    /** The root view of this layout file. */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatCheckBox addCheckBox;

    /**
     * The barrier is a ConstraintLayout helper view that only positions other views, but bind
     * still requires it to exist.
     */
    @NonNull
    public final Barrier bottomBarrier;

    @NonNull
    public final AppCompatTextView descriptionTextView;

    @NonNull
    public final CircleImageView logoImageView;

    /**
     * Declared as plain View, so callers get only base View methods on the separator, and bind
     * accepts a view of any class with that ID.
     */
    @NonNull
    public final View separatorView;

    @NonNull
    public final AppCompatTextView subtitleTextView;

    @NonNull
    public final AppCompatTextView titleTextView;

    /**
     * Private; only bind constructs instances, after all seven lookups returned non-null.
     */
    private ShopCouponSelectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox addCheckBox, @NonNull Barrier bottomBarrier,
            @NonNull AppCompatTextView descriptionTextView, @NonNull CircleImageView logoImageView,
            @NonNull View separatorView, @NonNull AppCompatTextView subtitleTextView,
            @NonNull AppCompatTextView titleTextView) {
        this.rootView = rootView;
        this.addCheckBox = addCheckBox;
        this.bottomBarrier = bottomBarrier;
        this.descriptionTextView = descriptionTextView;
        this.logoImageView = logoImageView;
        this.separatorView = separatorView;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopCouponSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopCouponSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so bind always receives the coupon layout's own root;
        // attaching afterwards needs a non-null parent.
        View root = inflater.inflate(LayoutIds.view_shop_coupon_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShopCouponSelectionBinding bind(@NonNull View rootView) {
        // Keeps the ID of the current lookup so the exception below can name the first child that
        // was missing.
        int id;
        missingId: {
            id = ViewIds.addCheckBox;
            // findChildViewById's generic return adapts to the declared local type. A view with
            // the right ID but a different class therefore fails at this assignment with
            // ClassCastException rather than yielding null.
            AppCompatCheckBox addCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (addCheckBox == null) {
                break missingId;
            }

            id = ViewIds.bottomBarrier;
            Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarrier == null) {
                break missingId;
            }

            id = ViewIds.descriptionTextView;
            AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = ViewIds.logoImageView;
            CircleImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
            if (logoImageView == null) {
                break missingId;
            }

            id = ViewIds.separatorView;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            id = ViewIds.subtitleTextView;
            AppCompatTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTextView == null) {
                break missingId;
            }

            id = ViewIds.titleTextView;
            AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ShopCouponSelectionBinding((ConstraintLayout) rootView, addCheckBox,
                    bottomBarrier, descriptionTextView, logoImageView, separatorView,
                    subtitleTextView, titleTextView);
        }
        // Example: if logoImageView is the first absent child, the check box, barrier and
        // description lookups succeed and id is left as logoImageView. Its full resource name then
        // ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
