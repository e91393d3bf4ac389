/*
 * Binds the views of the layout_cart_reminder layout, whose root must be a FrameLayout, to typed
 * fields. inflate builds the view tree and attaches it to the parent only when asked. It then
 * hands the new root to bind. bind checks five child ids in a fixed order and throws on the first
 * one missing, so a returned binding always has every field filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * {@link ViewBinding} for the {@code layout_cart_reminder} layout.
 */
public final class CartReminderBinding implements ViewBinding {
    /**
     * The root that bind was given, cast to FrameLayout.
     */
    private final FrameLayout rootView;

    public final ImageView plusImageView;

    public final LinearLayout reminderInfoContainer;

    public final ImageView reminderLogo;

    public final TextView reminderSubtitle;

    public final TextView reminderTitle;

    private CartReminderBinding(
        FrameLayout rootView,
        ImageView plusImageView,
        LinearLayout reminderInfoContainer,
        ImageView reminderLogo,
        TextView reminderSubtitle,
        TextView reminderTitle
    ) {
        this.rootView = rootView;
        this.plusImageView = plusImageView;
        this.reminderInfoContainer = reminderInfoContainer;
        this.reminderLogo = reminderLogo;
        this.reminderSubtitle = reminderSubtitle;
        this.reminderTitle = reminderTitle;
    }

    /**
     * Requires that view is a FrameLayout, because it is cast at the end, and that it contains all
     * five ids.
     */
    public static CartReminderBinding bind(View view) {
        // Stops at the first missing view and reports its id.
        int id;
        // The id is assigned before each lookup, so the error reports the first missing view. If
        // reminder_logo is absent, plus_image_view and reminder_info_container were found and the
        // last two ids are never checked.
        missingId: {
            id = ViewIds.plus_image_view;
            ImageView plusImageView = ViewBindings.findChildViewById(view, id);
            if (plusImageView == null) {
                break missingId;
            }

            id = ViewIds.reminder_info_container;
            LinearLayout reminderInfoContainer = ViewBindings.findChildViewById(view, id);
            if (reminderInfoContainer == null) {
                break missingId;
            }

            id = ViewIds.reminder_logo;
            ImageView reminderLogo = ViewBindings.findChildViewById(view, id);
            if (reminderLogo == null) {
                break missingId;
            }

            id = ViewIds.reminder_subtitle;
            TextView reminderSubtitle = ViewBindings.findChildViewById(view, id);
            if (reminderSubtitle == null) {
                break missingId;
            }

            id = ViewIds.reminder_title;
            TextView reminderTitle = ViewBindings.findChildViewById(view, id);
            if (reminderTitle == null) {
                break missingId;
            }

            // The cast happens only after all lookups succeed, so a root of another type throws
            // ClassCastException here rather than the missing-id error.
            return new CartReminderBinding((FrameLayout) view, plusImageView,
                    reminderInfoContainer, reminderLogo, reminderSubtitle, reminderTitle);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Without a parent, the layout parameters of the root are not resolved against any container.
     */
    public static CartReminderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CartReminderBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent is passed only so that LayoutInflater can build layout params for it.
        // attachToRoot is false, so the returned view is the layout's own root and attaching
        // happens below.
        View root = inflater.inflate(LayoutIds.layout_cart_reminder, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding the new root, not the parent, means lookups cover only this layout's views.
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
