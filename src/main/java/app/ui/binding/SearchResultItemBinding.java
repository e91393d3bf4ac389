/*
 * Binds a search result list item, which holds one text view inside a FrameLayout root. inflate
 * creates the item from its layout, and bind finds the text view, failing with a
 * NullPointerException that names the ID if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
 * View binding for list_item_search_result_crd.xml
 */
public final class SearchResultItemBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView searchCdrTextView;

    private SearchResultItemBinding(FrameLayout rootView, TextView searchCdrTextView) {
        this.rootView = rootView;
        this.searchCdrTextView = searchCdrTextView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
        // This inflates with no parent, so the item comes back detached, without layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater only uses parent for layout params, and attaching is done separately by
        // addView. attachToParent true with a null parent throws there.
        View root = inflater.inflate(LayoutIds.list_item_search_result_crd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultItemBinding bind(@NonNull View rootView) {
        // The lookup covers only descendants of the root and returns null if the root is not a
        // ViewGroup.
        TextView searchCdrTextView = ViewBindings.findChildViewById(rootView, ViewIds.search_cdr_text_view);

        if (searchCdrTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.search_cdr_text_view));
        }

        // The item's root must be a FrameLayout for this cast; any other root type throws
        // ClassCastException.
        return new SearchResultItemBinding((FrameLayout) rootView, searchCdrTextView);
    }
}
