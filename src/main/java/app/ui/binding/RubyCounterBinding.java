/*
 * Wraps the ruby counter layout, whose root is a FlexboxLayout. No child views are looked up, so
 * bind only checks the root and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;

import gr.bribenor.com.clickdelivery.LayoutIds;

/** Binding for {@code view_ruby_counter}. */
public final class RubyCounterBinding implements ViewBinding {
    private final FlexboxLayout rootView;

    /**
     * Aliases the root: bind assigns the same cast object to both fields.
     */
    public final FlexboxLayout flexboxViewRootRuby;

    private RubyCounterBinding(FlexboxLayout rootView,
            FlexboxLayout flexboxViewRootRuby) {
        this.rootView = rootView;
        this.flexboxViewRootRuby = flexboxViewRootRuby;
    }

    @Override
    public FlexboxLayout getRoot() {
        return rootView;
    }

    public static RubyCounterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RubyCounterBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.view_ruby_counter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RubyCounterBinding bind(View rootView) {
        // With no child lookups there is no missing-id path, so a null root is rejected explicitly
        // instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a FlexboxLayout.
        FlexboxLayout flexboxViewRootRuby = (FlexboxLayout) rootView;

        return new RubyCounterBinding((FlexboxLayout) rootView, flexboxViewRootRuby);
    }
}
