/*
 * Binds the search empty state layout without any child lookups: the root view is cast once and
 * stored as both root and noResultContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.presentation.views.EmptyStateView;

/**
 * View binding for list_item_search_empty_state.xml, whose root is the empty-state view itself.
 */
public final class SearchEmptyStateBinding implements ViewBinding {
    private final EmptyStateView rootView;
    public final EmptyStateView noResultContainer;

    private SearchEmptyStateBinding(EmptyStateView rootView, EmptyStateView noResultContainer) {
        this.rootView = rootView;
        this.noResultContainer = noResultContainer;
    }

    @Override
    @NonNull
    public EmptyStateView getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is returned detached and its layout_* attributes are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only shapes layout params. Adding it to parent is a separate step, which throws
        // on a null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.list_item_search_empty_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchEmptyStateBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the layout root is any other type.
        EmptyStateView noResultContainer = (EmptyStateView) rootView;
        return new SearchEmptyStateBinding(noResultContainer, noResultContainer);
    }
}
