/*
 * Wraps the rubies info list-item layout under a ConstraintLayout root: a shop logo and title, a
 * rubies icon and amount text, a coupon expiry text, a note text, an inner container and one more
 * image view. The inflate overloads create the view detached, attach it on request and pass it to
 * bind. bind resolves the eight children in alphabetical field order. It throws a
 * NullPointerException naming the first one that is missing, so an item layout lacking any of them
 * cannot produce a binding.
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
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;
import gr.bribenor.com.clickdelivery.presentation.views.TextViewDotDivider;

/** Binding for {@code rubies_info_list_item}. */
public final class RubiesInfoItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView couponExpirationDateTextView;

    public final ImageView imageView2;

    /**
     * Declared as TextViewDotDivider; a view of another class under this id fails the generic
     * assignment in bind with ClassCastException.
     */
    public final TextViewDotDivider rubiesAndCouponsAmountTextView;

    public final ImageView rubiesIconImageView;

    /**
     * Found by id under the root, unlike the root itself, which bind obtains by a cast.
     */
    public final ConstraintLayout rubiesInfoContainer;

    public final TextView rubiesInfoNoteTextView;

    /**
     * Declared as CircleImageView, so bind needs a view of that class under the shop logo id.
     */
    public final CircleImageView shopLogoImageView;

    public final TextView shopTitleTextView;

    private RubiesInfoItemBinding(ConstraintLayout rootView,
            TextView couponExpirationDateTextView, ImageView imageView2,
            TextViewDotDivider rubiesAndCouponsAmountTextView,
            ImageView rubiesIconImageView, ConstraintLayout rubiesInfoContainer,
            TextView rubiesInfoNoteTextView, CircleImageView shopLogoImageView,
            TextView shopTitleTextView) {
        this.rootView = rootView;
        this.couponExpirationDateTextView = couponExpirationDateTextView;
        this.imageView2 = imageView2;
        this.rubiesAndCouponsAmountTextView = rubiesAndCouponsAmountTextView;
        this.rubiesIconImageView = rubiesIconImageView;
        this.rubiesInfoContainer = rubiesInfoContainer;
        this.rubiesInfoNoteTextView = rubiesInfoNoteTextView;
        this.shopLogoImageView = shopLogoImageView;
        this.shopTitleTextView = shopTitleTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RubiesInfoItemBinding inflate(LayoutInflater inflater) {
        // Equivalent to passing a null parent and false. The result is a detached view whose
        // root-element layout parameters are not applied.
        return inflate(inflater, null, false);
    }

    public static RubiesInfoItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.rubies_info_list_item, parent, false);
        // When attachToParent is true, the caller must supply a non-null parent, since it is used
        // for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RubiesInfoItemBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup skip the constructor call. id keeps the value
        // of the lookup that broke out, e.g. ViewIds.shopLogoImageView when only the logo is
        // absent, even though six earlier lookups succeeded.
        missingId: {
            id = ViewIds.couponExpirationDateTextView;
            TextView couponExpirationDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (couponExpirationDateTextView == null) {
                break missingId;
            }

            id = ViewIds.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = ViewIds.rubiesAndCouponsAmountTextView;
            TextViewDotDivider rubiesAndCouponsAmountTextView = ViewBindings.findChildViewById(rootView, id);
            if (rubiesAndCouponsAmountTextView == null) {
                break missingId;
            }

            id = ViewIds.rubiesIconImageView;
            ImageView rubiesIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (rubiesIconImageView == null) {
                break missingId;
            }

            id = ViewIds.rubiesInfoContainer;
            ConstraintLayout rubiesInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (rubiesInfoContainer == null) {
                break missingId;
            }

            id = ViewIds.rubiesInfoNoteTextView;
            TextView rubiesInfoNoteTextView = ViewBindings.findChildViewById(rootView, id);
            if (rubiesInfoNoteTextView == null) {
                break missingId;
            }

            id = ViewIds.shopLogoImageView;
            CircleImageView shopLogoImageView = ViewBindings.findChildViewById(rootView, id);
            if (shopLogoImageView == null) {
                break missingId;
            }

            id = ViewIds.shopTitleTextView;
            TextView shopTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (shopTitleTextView == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null; the root cast requires a
            // ConstraintLayout.
            return new RubiesInfoItemBinding((ConstraintLayout) rootView,
                    couponExpirationDateTextView, imageView2, rubiesAndCouponsAmountTextView,
                    rubiesIconImageView, rubiesInfoContainer, rubiesInfoNoteTextView,
                    shopLogoImageView, shopTitleTextView);
        }
        // getResourceName resolves the failing id against the root's resources to build the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
