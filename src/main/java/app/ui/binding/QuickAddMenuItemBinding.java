/*
 * Binds the views of the fragment_quick_add_menu_item layout, whose root must be a LinearLayout,
 * to typed fields. inflate creates the tree, optionally adds it to a parent, and then calls bind
 * on the new root. bind checks thirteen child ids in a fixed order and throws naming the first one
 * it cannot find, so a returned binding has every field set. coordinatorLayout is not looked up;
 * it is the root itself, so it and rootView always hold the same object. Some field names differ
 * from their ids in style: contentContainer reads content_container and scrollView reads
 * scroll_view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.bottomView.GroceriesProductDetailsBottomView;
import gr.bribenor.com.clickdelivery.presentation.views.DescriptionView;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;
import gr.bribenor.com.clickdelivery.presentation.views.parallax.ParallaxView;
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView;
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductDetailsReportView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * {@link ViewBinding} for the {@code fragment_quick_add_menu_item} layout.
 */
public final class QuickAddMenuItemBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout; it is the same object as coordinatorLayout.
     */
    private final LinearLayout rootView;

    public final TextBadgeView badgeView;

    public final View bottomDivider;

    public final GroceriesProductDetailsBottomView bottomView;

    public final ProductCommentsCollapsedView collapsedCommentBox;

    /**
     * Found under the id content_container, not contentContainer; renaming either side means
     * updating the lookup in bind.
     */
    public final LinearLayout contentContainer;

    public final ConstraintLayout contentWrapper;

    /**
     * Not found by id: bind assigns the root here, so the layout needs no child with this id.
     */
    public final LinearLayout coordinatorLayout;

    public final ParallaxView productImageView;

    public final DescriptionView quickAddItemDescription;

    public final View quickAddItemDivider;

    public final TextView quickAddItemPrice;

    public final TextView quickAddItemTitle;

    public final ProductDetailsReportView reportView;

    /**
     * Found under the id scroll_view.
     */
    public final NestedScrollView scrollView;

    /**
     * Only bind calls this, after each looked-up view has been checked for null.
     */
    private QuickAddMenuItemBinding(
        LinearLayout rootView,
        TextBadgeView badgeView,
        View bottomDivider,
        GroceriesProductDetailsBottomView bottomView,
        ProductCommentsCollapsedView collapsedCommentBox,
        LinearLayout contentContainer,
        ConstraintLayout contentWrapper,
        LinearLayout coordinatorLayout,
        ParallaxView productImageView,
        DescriptionView quickAddItemDescription,
        View quickAddItemDivider,
        TextView quickAddItemPrice,
        TextView quickAddItemTitle,
        ProductDetailsReportView reportView,
        NestedScrollView scrollView
    ) {
        this.rootView = rootView;
        this.badgeView = badgeView;
        this.bottomDivider = bottomDivider;
        this.bottomView = bottomView;
        this.collapsedCommentBox = collapsedCommentBox;
        this.contentContainer = contentContainer;
        this.contentWrapper = contentWrapper;
        this.coordinatorLayout = coordinatorLayout;
        this.productImageView = productImageView;
        this.quickAddItemDescription = quickAddItemDescription;
        this.quickAddItemDivider = quickAddItemDivider;
        this.quickAddItemPrice = quickAddItemPrice;
        this.quickAddItemTitle = quickAddItemTitle;
        this.reportView = reportView;
        this.scrollView = scrollView;
    }

    /**
     * Requires a LinearLayout root. The thirteen lookups run in declaration order, so earlier ids
     * are checked before later ones.
     */
    public static QuickAddMenuItemBinding bind(View view) {
        // Stops at the first missing view and reports its id.
        int id;
        // Before each lookup, id takes that view's id, so a break leaves it naming the missing
        // view. If quickAddItemPrice is absent, the first nine lookups succeeded, the title,
        // report view and scroll view are skipped, and the message names quickAddItemPrice.
        missingId: {
            id = ViewIds.badgeView;
            TextBadgeView badgeView = ViewBindings.findChildViewById(view, id);
            if (badgeView == null) {
                break missingId;
            }

            id = ViewIds.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(view, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = ViewIds.bottomView;
            GroceriesProductDetailsBottomView bottomView = ViewBindings.findChildViewById(view, id);
            if (bottomView == null) {
                break missingId;
            }

            id = ViewIds.collapsedCommentBox;
            ProductCommentsCollapsedView collapsedCommentBox = ViewBindings.findChildViewById(view, id);
            if (collapsedCommentBox == null) {
                break missingId;
            }

            id = ViewIds.content_container;
            LinearLayout contentContainer = ViewBindings.findChildViewById(view, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = ViewIds.contentWrapper;
            ConstraintLayout contentWrapper = ViewBindings.findChildViewById(view, id);
            if (contentWrapper == null) {
                break missingId;
            }

            // Cast instead of searched for, because the root is the container. It sits after six
            // lookups, so a wrong-typed root that also lacks one of those ids reports the missing
            // id rather than failing this cast.
            LinearLayout coordinatorLayout = (LinearLayout) view;

            id = ViewIds.productImageView;
            ParallaxView productImageView = ViewBindings.findChildViewById(view, id);
            if (productImageView == null) {
                break missingId;
            }

            id = ViewIds.quickAddItemDescription;
            DescriptionView quickAddItemDescription = ViewBindings.findChildViewById(view, id);
            if (quickAddItemDescription == null) {
                break missingId;
            }

            id = ViewIds.quickAddItemDivider;
            View quickAddItemDivider = ViewBindings.findChildViewById(view, id);
            if (quickAddItemDivider == null) {
                break missingId;
            }

            id = ViewIds.quickAddItemPrice;
            TextView quickAddItemPrice = ViewBindings.findChildViewById(view, id);
            if (quickAddItemPrice == null) {
                break missingId;
            }

            id = ViewIds.quickAddItemTitle;
            TextView quickAddItemTitle = ViewBindings.findChildViewById(view, id);
            if (quickAddItemTitle == null) {
                break missingId;
            }

            id = ViewIds.reportView;
            ProductDetailsReportView reportView = ViewBindings.findChildViewById(view, id);
            if (reportView == null) {
                break missingId;
            }

            id = ViewIds.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
            if (scrollView == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the view is cast again and stored as
            // rootView.
            return new QuickAddMenuItemBinding((LinearLayout) view, badgeView, bottomDivider,
                    bottomView, collapsedCommentBox, contentContainer, contentWrapper,
                    coordinatorLayout, productImageView, quickAddItemDescription, quickAddItemDivider,
                    quickAddItemPrice, quickAddItemTitle, reportView, scrollView);
        }
        // Turns the id into its resource name for the error message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container.
     */
    public static QuickAddMenuItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static QuickAddMenuItemBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false, so root is the layout's own LinearLayout; the parent, if any,
        // only shapes its layout params.
        View root = inflater.inflate(LayoutIds.fragment_quick_add_menu_item, parent, false);
        // Attaching is done by hand here, so parent must be non-null whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the new root, so the lookups search only this layout's views.
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
