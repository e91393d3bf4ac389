/*
 * Binds the views of the view_notification layout to typed fields. The root must be a FrameLayout.
 * inflate builds the tree, optionally adds it to a parent, and passes the root to bind. bind
 * checks five child ids in order and throws on the first one missing. The notification container
 * is not looked up; it is the root itself, so notificationContainer and rootView always refer to
 * the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * {@link ViewBinding} for the {@code view_notification} layout.
 */
public final class NotificationBinding implements ViewBinding {
    /**
     * The same object as notificationContainer; both come from the view given to bind.
     */
    private final FrameLayout rootView;

    public final ImageView notificationButton;

    public final FrameLayout notificationButtonContainer;

    public final FrameLayout notificationContainer;

    public final CircleImageView notificationImageView;

    public final ConstraintLayout notificationRoot;

    public final TextView notificationTextViewMessage;

    public final TextView notificationTextViewTitle;

    private NotificationBinding(
        FrameLayout rootView,
        ImageView notificationButton,
        FrameLayout notificationButtonContainer,
        FrameLayout notificationContainer,
        CircleImageView notificationImageView,
        ConstraintLayout notificationRoot,
        TextView notificationTextViewMessage,
        TextView notificationTextViewTitle
    ) {
        this.rootView = rootView;
        this.notificationButton = notificationButton;
        this.notificationButtonContainer = notificationButtonContainer;
        this.notificationContainer = notificationContainer;
        this.notificationImageView = notificationImageView;
        this.notificationRoot = notificationRoot;
        this.notificationTextViewMessage = notificationTextViewMessage;
        this.notificationTextViewTitle = notificationTextViewTitle;
    }

    /**
     * Requires a FrameLayout root that contains the five looked-up ids.
     */
    public static NotificationBinding bind(View view) {
        // Stops at the first missing view and reports its id.
        int id;
        // id is set before each lookup, so after a break it names the missing view. If
        // notification_root is absent, the button, button container and image view were found, and
        // the two text views are never searched.
        missingId: {
            id = ViewIds.notification_button;
            ImageView notificationButton = ViewBindings.findChildViewById(view, id);
            if (notificationButton == null) {
                break missingId;
            }

            id = ViewIds.notification_button_container;
            FrameLayout notificationButtonContainer = ViewBindings.findChildViewById(view, id);
            if (notificationButtonContainer == null) {
                break missingId;
            }

            // The container is the root itself, so it is cast instead of searched for. Because
            // this cast comes after the first two lookups, a root of the wrong type that also
            // lacks notification_button reports the missing id; one that has both views fails here
            // with ClassCastException.
            FrameLayout notificationContainer = (FrameLayout) view;

            id = ViewIds.notification_image_view;
            CircleImageView notificationImageView = ViewBindings.findChildViewById(view, id);
            if (notificationImageView == null) {
                break missingId;
            }

            id = ViewIds.notification_root;
            ConstraintLayout notificationRoot = ViewBindings.findChildViewById(view, id);
            if (notificationRoot == null) {
                break missingId;
            }

            id = ViewIds.notification_text_view_message;
            TextView notificationTextViewMessage = ViewBindings.findChildViewById(view, id);
            if (notificationTextViewMessage == null) {
                break missingId;
            }

            id = ViewIds.notification_text_view_title;
            TextView notificationTextViewTitle = ViewBindings.findChildViewById(view, id);
            if (notificationTextViewTitle == null) {
                break missingId;
            }

            // The second cast repeats the one above on the same view, so it cannot fail once the
            // earlier cast has passed.
            return new NotificationBinding((FrameLayout) view, notificationButton,
                    notificationButtonContainer, notificationContainer, notificationImageView,
                    notificationRoot, notificationTextViewMessage, notificationTextViewTitle);
        }
        // The resource name gives the id as written in the layout, which makes the failure message
        // readable.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so no parent-based layout params are produced for the root.
     */
    public static NotificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NotificationBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false, so root is the layout's own FrameLayout even when a parent is
        // given; the parent only supplies layout params.
        View root = inflater.inflate(LayoutIds.view_notification, parent, false);
        // A null parent with attachToParent set to true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
