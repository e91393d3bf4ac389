/*
 * Binds a layout with two AutoResizeTextView children under a LinearLayout root: one for the main
 * text and one for a second line. inflate creates the view, and bind looks both children up by ID,
 * throwing a NullPointerException that names the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.AutoResizeTextView;

/**
 * View binding for view_textview_dot_divider.xml
 */
public final class TextViewDotDividerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AutoResizeTextView textContent;
    public final AutoResizeTextView textContentSecondLine;

    private TextViewDotDividerBinding(LinearLayout rootView,
            AutoResizeTextView textContent,
            AutoResizeTextView textContentSecondLine) {
        this.rootView = rootView;
        this.textContent = textContent;
        this.textContentSecondLine = textContentSecondLine;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextViewDotDividerBinding inflate(@NonNull LayoutInflater inflater) {
        // This is equivalent to inflate(inflater, null, false): the view is detached, and without
        // a parent the layout params on the root element in the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextViewDotDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation. attaching happens through addView,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.view_textview_dot_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextViewDotDividerBinding bind(@NonNull View rootView) {
        // findChildViewById looks only below the root, so the root itself cannot carry this ID,
        // and it returns null when the root is not a ViewGroup.
        AutoResizeTextView textContent = ViewBindings.findChildViewById(rootView, ViewIds.text_content);
        if (textContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.text_content));
        }
        AutoResizeTextView textContentSecondLine = ViewBindings.findChildViewById(rootView, ViewIds.text_content_second_line);
        if (textContentSecondLine == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.text_content_second_line));
        }

        // Both lookups have succeeded, so the binding is built here. A root that is not a
        // LinearLayout fails at this cast with ClassCastException.
        return new TextViewDotDividerBinding((LinearLayout) rootView, textContent,
                textContentSecondLine);
    }
}
