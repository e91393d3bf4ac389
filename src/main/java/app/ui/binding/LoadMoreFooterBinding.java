/*
 * Wraps the load-more footer layout, a FrameLayout root holding one progress bar. The inflate
 * overloads create the view and delegate to bind. bind requires the progress bar and otherwise
 * throws a NullPointerException naming its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/** Binding for {@code item_footer_load_more}. */
public final class LoadMoreFooterBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ProgressBar loadingProgressBar;

    private LoadMoreFooterBinding(FrameLayout rootView,
            ProgressBar loadingProgressBar) {
        this.rootView = rootView;
        this.loadingProgressBar = loadingProgressBar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LoadMoreFooterBinding inflate(LayoutInflater inflater) {
        // With no parent, layout parameters declared on the root element are not applied at
        // inflation.
        return inflate(inflater, null, false);
    }

    public static LoadMoreFooterBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.item_footer_load_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoadMoreFooterBinding bind(View rootView) {
        int id;
        missingId: {
            // There is only one lookup, so on a break id can only be ViewIds.loadingProgressBar.
            id = ViewIds.loadingProgressBar;
            ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other root class fails the cast with
            // ClassCastException.
            return new LoadMoreFooterBinding((FrameLayout) rootView, loadingProgressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
