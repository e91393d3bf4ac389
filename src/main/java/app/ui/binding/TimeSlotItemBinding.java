/*
 * Binds the five child views of the list_item_time_slot layout, whose root is a ConstraintLayout
 * holding a badge, a badge container, a divider, a radio button and a title. inflate creates the
 * layout, optionally adds it to the given parent, and passes the root to bind, which finds each id
 * in turn and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;

public final class TimeSlotItemBinding implements ViewBinding
{
    private final ConstraintLayout rootView;

    public final TextBadgeView badge;

    public final ConstraintLayout badgeContainer;

    public final View divider;

    public final RadioButton slotRadioView;

    public final TextView slotTitleTextView;

    private TimeSlotItemBinding(ConstraintLayout rootView, TextBadgeView badge, ConstraintLayout badgeContainer, View divider, RadioButton slotRadioView, TextView slotTitleTextView) {
        this.rootView = rootView;
        this.badge = badge;
        this.badgeContainer = badgeContainer;
        this.divider = divider;
        this.slotRadioView = slotRadioView;
        this.slotTitleTextView = slotTitleTextView;
    }

    /**
     * Checks children in the order badge, badgeContainer, divider, slotRadioView,
     * slotTitleTextView; for example, with the divider absent the error names divider and the
     * radio button and title are never searched.
     */
    public static TimeSlotItemBinding bind(View view) {
        int i = ViewIds.badge;
        TextBadgeView badge = (TextBadgeView) ViewBindings.findChildViewById(view, i);
        if (badge != null) {
            i = ViewIds.badgeContainer;
            ConstraintLayout badgeContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (badgeContainer != null) {
                i = ViewIds.divider;
                View divider = ViewBindings.findChildViewById(view, i);
                if (divider != null) {
                    i = ViewIds.slotRadioView;
                    RadioButton slotRadioView = (RadioButton) ViewBindings.findChildViewById(view, i);
                    if (slotRadioView != null) {
                        i = ViewIds.slotTitleTextView;
                        TextView slotTitleTextView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (slotTitleTextView != null) {
                            // The root is cast only after all five lookups succeed, so a missing
                            // child is reported before a wrong root type would be.
                            return new TimeSlotItemBinding((ConstraintLayout) view, badge, badgeContainer, divider, slotRadioView, slotTitleTextView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TimeSlotItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * attachToRoot stays false so the returned view is the item root that bind expects; viewGroup,
     * if given, only supplies layout params unless attachToParent is true, in which case it must
     * be non-null.
     */
    public static TimeSlotItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutIds.list_item_time_slot, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
