/*
 * Wraps the web-view activity layout, whose root is itself a FragmentContainerView. Nothing is
 * looked up by id, so binding only validates and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import gr.bribenor.com.clickdelivery.LayoutIds;

/** Binding for {@code activity_webview}. */
public final class WebViewBinding implements ViewBinding {
    private final FragmentContainerView rootView;

    /**
     * Same object as rootView; bind stores the one cast view in both fields.
     */
    public final FragmentContainerView contentFrame;

    private WebViewBinding(FragmentContainerView rootView,
            FragmentContainerView contentFrame) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
    }

    @Override
    public FragmentContainerView getRoot() {
        return rootView;
    }

    public static WebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached only on request, so the returned binding always wraps the
        // inflated container.
        View root = inflater.inflate(LayoutIds.activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebViewBinding bind(View rootView) {
        // This is the only check bind makes; a non-null root of another class fails the cast below
        // with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FragmentContainerView contentFrame = (FragmentContainerView) rootView;

        return new WebViewBinding((FragmentContainerView) rootView, contentFrame);
    }
}
