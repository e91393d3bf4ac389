/*
 * Stand-in for com.daimajia.swipe.adapters.RecyclerSwipeAdapter (AndroidSwipeLayout), which no registry serves.
 * Written from the app's adapters (SwipeRecyclerAdapter, the cart addons and PayPal adapters): a RecyclerView
 * adapter whose rows hold a SwipeLayout (found by getSwipeLayoutResourceId) and whose item manager remembers
 * the bound rows so that all of them can be closed at once.
 */
package com.daimajia.swipe.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements SwipeAdapterInterface {

    /** The rows this adapter has bound. */
    public class ItemManager {
        private final Set<SwipeLayout> shownLayouts = new LinkedHashSet<>();

        public void bindView(View view, int position) {
            View swipe = view.findViewById(getSwipeLayoutResourceId(position));
            if (swipe instanceof SwipeLayout) {
                shownLayouts.add((SwipeLayout) swipe);
            }
        }

        public void closeAllItems() {
            for (SwipeLayout layout : shownLayouts) {
                layout.close();
            }
        }
    }

    protected final ItemManager mItemManger = new ItemManager();

    /** Closes every bound row, as the address list does before it replaces or changes its rows. */
    public void closeAllItems() {
        mItemManger.closeAllItems();
    }
}
