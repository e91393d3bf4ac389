/*
 * Binds the student pass input type selection sheet to typed fields over a ConstraintLayout root:
 * a title, a pass image, camera and manual input text views and a divider. Each inflate call ends
 * in bind. bind requires all five children in order and throws on the first absent one, so callers
 * never get a partially bound instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * A view binding for {@include @layout/student_pass_input_type_selection_bottom_sheet.xml} layout
 * file.
 *
 */
@SuppressWarnings("ALL")
public final class StudentPassInputTypeSelectionBinding implements ViewBinding {

    /** The root view of this layout file. */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cameraTextView;

    /**
     * Plain View, so the divider is only required to exist with this ID, whatever its class.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView imageViewPass;

    @NonNull
    public final TextView manualInputTextView;

    @NonNull
    public final TextView titleTextView;

    /**
     * Private; only bind creates instances, once every child has been found.
     */
    private StudentPassInputTypeSelectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cameraTextView, @NonNull View divider,
            @NonNull ImageView imageViewPass, @NonNull TextView manualInputTextView,
            @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.cameraTextView = cameraTextView;
        this.divider = divider;
        this.imageViewPass = imageViewPass;
        this.manualInputTextView = manualInputTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StudentPassInputTypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StudentPassInputTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, with parent used only for layout params. The later attach requires
        // parent to be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.student_pass_input_type_selection_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StudentPassInputTypeSelectionBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so after a break it points at the first missing child in
        // lookup order.
        int id;
        missingId: {
            id = ViewIds.camera_text_view;
            TextView cameraTextView = ViewBindings.findChildViewById(rootView, id);
            if (cameraTextView == null) {
                break missingId;
            }

            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.image_view_pass;
            // The result is assigned to an ImageView, so a view with this ID but another class
            // throws ClassCastException here instead of reaching the null check.
            ImageView imageViewPass = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPass == null) {
                break missingId;
            }

            id = ViewIds.manual_input_text_view;
            TextView manualInputTextView = ViewBindings.findChildViewById(rootView, id);
            if (manualInputTextView == null) {
                break missingId;
            }

            id = ViewIds.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new StudentPassInputTypeSelectionBinding((ConstraintLayout) rootView, cameraTextView,
                    divider, imageViewPass, manualInputTextView, titleTextView);
        }
        // Example: if manual_input_text_view is the first missing view, the checks for
        // camera_text_view, divider and image_view_pass pass and id is left as
        // manual_input_text_view. Its full resource name then ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
