/*
 * RecyclerView adapter that shows a tree of groups as one flat list. mItems holds the top-level
 * entries plus the children of every expanded group, placed right after their group. Clicking a
 * group holder either expands the group by inserting its children into mItems, or collapses it by
 * removing them along with the children of any expanded nested groups. Either way it sends the
 * matching range notification. Header, footer and empty-state handling come from
 * HeaderFooterRecyclerAdapter, which passes positions here already shifted past the header.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public abstract class ExpandableItemAdapter extends HeaderFooterRecyclerAdapter {
    /**
     * These negative view types stay clear of the base class's header, empty and footer types,
     * which are -1 to -3.
     */
    private static final int TYPE_DIVIDER = -6;
    private static final int TYPE_GROUP = -4;
    private static final int TYPE_ITEM = -5;
    /**
     * Flat visible list. It is null when the constructor got null items, which makes the base item
     * count zero.
     */
    private List<ExpandableItem> mItems;

    /**
     * Marker for anything the flat list can hold.
     */
    public interface ExpandableItem {
    }

    /**
     * Entry shown as a divider row. It gets a DividerViewHolder and is never passed to a bind
     * method.
     */
    public static class DividerItem implements ExpandableItem {
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        public SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A group whose children appear in the flat list only while it is expanded. The expanded flag
     * lives in the group object itself, not in a holder, so it survives rebinding.
     */
    public static abstract class ExpandableGroup implements ExpandableItem {
        private boolean mIsExpanded = false;

        public abstract List<? extends ExpandableItem> getItems();

        public boolean isExpanded() {
            return this.mIsExpanded;
        }

        public void setExpanded(boolean isExpanded) {
            this.mIsExpanded = isExpanded;
        }
    }

    /**
     * Base holder for group rows. It registers itself as the row's click listener so that a click
     * toggles expansion.
     */
    public abstract class ExpandableGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected ExpandableGroupViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        private void collapse(ExpandableGroup group, int position) {
            List<? extends ExpandableItem> items = group.getItems();
            if (items != null) {
                int itemCount = items.size();
                // collapse expanded child groups first so only the direct children remain after the group
                for (int i = 0; i < itemCount; i++) {
                    ExpandableItem child = items.get(i);
                    if (child instanceof ExpandableGroup && ((ExpandableGroup) child).isExpanded()) {
                        // Earlier expanded siblings were collapsed in earlier iterations, so child
                        // i sits at position + i + 1 here.
                        collapse((ExpandableGroup) child, (position + i) + 1);
                    }
                }
                // remove from the last child backwards so the indices stay valid
                for (int i = itemCount - 1; i >= 0; i--) {
                    // Example: a group at 2 with three children removes slots 5, 4 and 3, then
                    // notifies 3 items removed starting at 3.
                    getItemsInternal(ExpandableItemAdapter.this).remove((position + i) + 1);
                }
                ExpandableItemAdapter.this.notifyDataRangeRemoved(position + 1, itemCount);
            }
            // A group with null children still flips its flag, without any list change.
            group.setExpanded(false);
        }

        /**
         * Inserts only the direct children, in order, right after the group. For example, a group
         * at 2 with two children fills slots 3 and 4 and notifies 2 items inserted at 3.
         */
        private void expand(ExpandableGroup group, int position) {
            List<? extends ExpandableItem> items = group.getItems();
            if (items != null) {
                int itemCount = items.size();
                for (int i = 0; i < itemCount; i++) {
                    getItemsInternal(ExpandableItemAdapter.this).add((position + i) + 1, items.get(i));
                }
                ExpandableItemAdapter.this.notifyDataRangeInserted(position + 1, itemCount);
            }
            group.setExpanded(true);
        }

        public void onClick(View v) {
            // The binding position counts the header row, so one is taken off to index mItems.
            // NO_POSITION or a stale index fails the range check, and the click is ignored.
            int correctPosition = getBindingAdapterPosition();
            if (ExpandableItemAdapter.this.hasHeaderView()) {
                correctPosition--;
            }
            if (correctPosition >= 0 && getItemsInternal(ExpandableItemAdapter.this) != null && correctPosition < getItemsInternal(ExpandableItemAdapter.this).size() && ExpandableItemAdapter.this.getItemsInternal(ExpandableItemAdapter.this).get(correctPosition) instanceof ExpandableGroup) {
                ExpandableGroup group = (ExpandableGroup) getItemsInternal(ExpandableItemAdapter.this).get(correctPosition);
                if (group.isExpanded()) {
                    collapse(group, correctPosition);
                } else {
                    expand(group, correctPosition);
                }
                // Reports the state after the toggle, so true means the group has just opened.
                onExpansionChanged(group.isExpanded());
            }
        }

        protected abstract void onExpansionChanged(boolean isExpanded);
    }

    public static class DividerViewHolder extends RecyclerView.ViewHolder {
        DividerViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Static accessor the inner holders use to reach the outer adapter's list.
     */
    private static List<ExpandableItem> getItemsInternal(ExpandableItemAdapter adapter) {
        return adapter.mItems;
    }

    /**
     * Copies the given items into a new ArrayList, so later changes to the caller's list are not
     * seen. An error during the copy is only logged.
     */
    protected ExpandableItemAdapter(List<? extends ExpandableItem> items) {
        if (items != null) {
            this.mItems = new ArrayList();
            rx.Observable.from(items).subscribe(item -> {
                this.mItems.add(item);
            }, throwable -> {
                Timber.e(throwable);
            });
        }
    }

    public int getBaseItemCount() {
        return this.mItems != null ? this.mItems.size() : 0;
    }

    /**
     * Anything that is neither a group nor a divider is TYPE_ITEM.
     */
    public int getBaseItemViewType(int position) {
        if (position >= 0 && position < getItemCount()) {
            if (this.mItems.get(position) instanceof ExpandableGroup) {
                return TYPE_GROUP;
            }
            if (this.mItems.get(position) instanceof DividerItem) {
                return TYPE_DIVIDER;
            }
        }
        return TYPE_ITEM;
    }

    /**
     * Returns null for a negative index or for one at or past getItemCount.
     */
    protected ExpandableItem getItemAt(int position) {
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        return this.mItems.get(position);
    }

    /**
     * Returns the live list, not a copy. Changing it without a notify call leaves the RecyclerView
     * out of step.
     */
    public List<ExpandableItem> getItems() {
        return this.mItems;
    }

    protected abstract void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int i, ExpandableGroup expandableGroup);

    /**
     * The base class has already shifted the position past the header. Divider holders are
     * skipped, and groups go to onBindGroupViewHolder.
     */
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> list) {
        if (position >= 0 && this.mItems != null && position < this.mItems.size()) {
            Object item = this.mItems.get(position);
            if (item instanceof ExpandableGroup) {
                onBindGroupViewHolder(holder, position, (ExpandableGroup) item);
            } else if (!(holder instanceof DividerViewHolder)) {
                onBindSimpleViewHolder(holder, position, item);
            }
        }
    }

    protected abstract void onBindSimpleViewHolder(RecyclerView.ViewHolder holder, int i, Object obj);

    protected abstract View onCreateDividerView(ViewGroup viewGroup);

    protected abstract RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup viewGroup);

    /**
     * Simple holders receive TYPE_ITEM unless a subclass returns other types from
     * getBaseItemViewType.
     */
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            return onCreateGroupViewHolder(parent);
        }
        if (viewType == TYPE_DIVIDER) {
            return new DividerViewHolder(onCreateDividerView(parent));
        }
        return onCreateSimpleViewHolder(parent, viewType);
    }

    protected abstract RecyclerView.ViewHolder onCreateSimpleViewHolder(ViewGroup viewGroup, int i);

    /**
     * Keeps the caller's list itself, unlike the constructor, and sends no notification, so the
     * caller must notify after replacing it.
     */
    public void setItems(List<ExpandableItem> items) {
        this.mItems = items;
    }
}
