/*
 * Wraps the time-slot explore screen layout, holding its tab layout, custom toolbar and view pager
 * as typed fields beside the RelativeLayout root. The inflate overloads build the view tree and
 * route it through bind. bind resolves the three required children in a fixed order and stops at
 * the first one not found. A view found under the right id but of another class fails with a
 * ClassCastException at the assignment rather than with the missing-view error.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;

/** Binding for {@code fragment_explore_time_slot}. */
public final class ExploreTimeSlotBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TabLayout exploreTimeSlotTabLayout;

    public final CustomSimpleToolbar exploreTimeSlotToolbarView;

    public final ViewPager exploreTimeSlotViewPager;

    private ExploreTimeSlotBinding(RelativeLayout rootView,
            TabLayout exploreTimeSlotTabLayout,
            CustomSimpleToolbar exploreTimeSlotToolbarView,
            ViewPager exploreTimeSlotViewPager) {
        this.rootView = rootView;
        this.exploreTimeSlotTabLayout = exploreTimeSlotTabLayout;
        this.exploreTimeSlotToolbarView = exploreTimeSlotToolbarView;
        this.exploreTimeSlotViewPager = exploreTimeSlotViewPager;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout parameters declared on the root element are not
     * applied and the view stays detached.
     */
    public static ExploreTimeSlotBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExploreTimeSlotBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_explore_time_slot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ExploreTimeSlotBinding bind(View rootView) {
        int id;
        // Each lookup assigns id first, and a break jumps past the return with id still naming the
        // view that failed. For example, when only the pager is absent, id is
        // ViewIds.exploreTimeSlotViewPager.
        missingId: {
            id = ViewIds.exploreTimeSlotTabLayout;
            TabLayout exploreTimeSlotTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (exploreTimeSlotTabLayout == null) {
                break missingId;
            }

            id = ViewIds.exploreTimeSlotToolbarView;
            CustomSimpleToolbar exploreTimeSlotToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (exploreTimeSlotToolbarView == null) {
                break missingId;
            }

            id = ViewIds.exploreTimeSlotViewPager;
            ViewPager exploreTimeSlotViewPager = ViewBindings.findChildViewById(rootView, id);
            if (exploreTimeSlotViewPager == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout; any other root class raises
            // ClassCastException here.
            return new ExploreTimeSlotBinding((RelativeLayout) rootView, exploreTimeSlotTabLayout,
                    exploreTimeSlotToolbarView, exploreTimeSlotViewPager);
        }
        // getResourceName turns the int id into its package:type/entry form, which is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
