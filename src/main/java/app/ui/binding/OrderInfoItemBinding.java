/*
 * Binds an order info row layout. inflate creates the row from its resource and passes it to bind.
 * bind resolves six child views (two image views, the icon container and three text views) and
 * wraps them with the ConstraintLayout root. The lookups run in the order declared, and the first
 * missing ID stops binding with a NullPointerException that carries its resource name, so a partly
 * filled binding is never returned. bind can also be used on its own for a row that is already
 * inflated.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
 * View binding for view_order_info_item.xml
 */
public final class OrderInfoItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView imageViewInfoIcon;
    public final FrameLayout layoutIconContainer;
    public final TextView textViewInfoSubtitle;
    public final TextView textViewInfoSubtitleComment;
    public final ImageView textViewInfoSubtitleIcon;
    public final TextView textViewInfoTitle;

    /**
     * The constructor is private, so every instance comes from bind, which has already checked
     * that each argument is non-null.
     */
    private OrderInfoItemBinding(ConstraintLayout rootView,
            ImageView imageViewInfoIcon,
            FrameLayout layoutIconContainer,
            TextView textViewInfoSubtitle,
            TextView textViewInfoSubtitleComment,
            ImageView textViewInfoSubtitleIcon,
            TextView textViewInfoTitle) {
        this.rootView = rootView;
        this.imageViewInfoIcon = imageViewInfoIcon;
        this.layoutIconContainer = layoutIconContainer;
        this.textViewInfoSubtitle = textViewInfoSubtitle;
        this.textViewInfoSubtitleComment = textViewInfoSubtitleComment;
        this.textViewInfoSubtitleIcon = textViewInfoSubtitleIcon;
        this.textViewInfoTitle = textViewInfoTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload is the same as inflate(inflater, null, false): the row is created detached
        // and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderInfoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the row here. Attaching happens only through addView below,
        // which appends the row as the parent's last child and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(LayoutIds.view_order_info_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderInfoItemBinding bind(@NonNull View rootView) {
        // Each lookup returns null both when the ID is absent and when rootView is not a
        // ViewGroup. The result is cast to the variable's type on assignment, so an ID that points
        // at a different widget class fails here with ClassCastException, not with the null check.
        ImageView imageViewInfoIcon = ViewBindings.findChildViewById(rootView, ViewIds.image_view_info_icon);
        if (imageViewInfoIcon == null) {
            // getResourceName turns the integer ID into its full package:type/entry name, so the
            // message says which view is missing rather than printing a bare number.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.image_view_info_icon));
        }
        FrameLayout layoutIconContainer = ViewBindings.findChildViewById(rootView, ViewIds.layout_icon_container);
        if (layoutIconContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.layout_icon_container));
        }
        TextView textViewInfoSubtitle = ViewBindings.findChildViewById(rootView, ViewIds.text_view_info_subtitle);
        if (textViewInfoSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.text_view_info_subtitle));
        }
        TextView textViewInfoSubtitleComment = ViewBindings.findChildViewById(rootView, ViewIds.text_view_info_subtitle_comment);
        if (textViewInfoSubtitleComment == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.text_view_info_subtitle_comment));
        }
        // This lookup expects an ImageView, so the view under this ID must be an image view or the
        // assignment cast fails.
        ImageView textViewInfoSubtitleIcon = ViewBindings.findChildViewById(rootView, ViewIds.text_view_info_subtitle_icon);
        if (textViewInfoSubtitleIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.text_view_info_subtitle_icon));
        }
        TextView textViewInfoTitle = ViewBindings.findChildViewById(rootView, ViewIds.text_view_info_title);
        if (textViewInfoTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.text_view_info_title));
        }

        // The root must be a ConstraintLayout for this cast. The order of the arguments must match
        // the constructor's, because the two ImageView fields and the three TextView fields could
        // be swapped without a compile error.
        return new OrderInfoItemBinding((ConstraintLayout) rootView, imageViewInfoIcon,
                layoutIconContainer, textViewInfoSubtitle, textViewInfoSubtitleComment,
                textViewInfoSubtitleIcon, textViewInfoTitle);
    }
}
