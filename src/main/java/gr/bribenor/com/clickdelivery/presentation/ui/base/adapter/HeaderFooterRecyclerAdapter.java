/*
 * RecyclerView adapter base that lays out an optional header row, then either the subclass's items
 * or a single empty-text row, then an optional footer row. Subclasses work in item positions only:
 * binding, ids, view types and the notifyData methods all shift by one when a header is present.
 * Header, footer and empty rows use negative view types and their own holders. Subclass view types
 * must therefore avoid -1 to -3, or onCreateViewHolder takes them over.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gr.bribenor.com.clickdelivery.LayoutIds;

import java.util.Collections;
import java.util.List;

public abstract class HeaderFooterRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final int TYPE_EMPTY = -2;
    protected static final int TYPE_FOOTER = -3;
    protected static final int TYPE_HEADER = -1;
    private String mEmptyText;
    /**
     * Header and footer are single views supplied by the caller and reused directly as the
     * holders' item views.
     */
    private View mFooterView;
    private View mHeaderView;

    /**
     * Holder for the empty-state row. The inflated list_item_empty root is cast to TextView, so
     * that layout's root must be a TextView.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextView;

        EmptyViewHolder(View view) {
            super(view);
            this.mTextView = (TextView) view;
        }

        void bindViewHolder(String text) {
            this.mTextView.setText(text);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View view) {
            super(view);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View view) {
            super(view);
        }
    }

    public abstract int getBaseItemCount();

    /**
     * Default id of -1 for every item; subclasses override this to give stable ids.
     */
    public long getBaseItemId(int position) {
        return -1L;
    }

    public int getBaseItemViewType(int position) {
        return 0;
    }

    /**
     * Header and footer holders are never bound. The empty row gets the text, and every other
     * holder gets the position minus the header row.
     */
    private void handleViewHolderBinding(RecyclerView.ViewHolder holder, int position, List<Object> payload) {
        if (holder instanceof EmptyViewHolder) {
            if (this.mEmptyText != null) {
                ((EmptyViewHolder) holder).bindViewHolder(this.mEmptyText);
            }
        } else if (!(holder instanceof HeaderViewHolder) && !(holder instanceof FooterViewHolder)) {
            int correctPosition = position;
            if (hasHeaderView()) {
                correctPosition = position - 1;
            }
            onBindItemViewHolder(holder, correctPosition, payload);
        }
    }

    public String getEmptyText() {
        return this.mEmptyText;
    }

    public View getFooterView() {
        return this.mFooterView;
    }

    public View getHeaderView() {
        return this.mHeaderView;
    }

    public int getItemCount() {
        // Example: a header, three items and a footer give 5. With no items, a header and empty
        // text give 2; without empty text, the empty row is left out.
        if (getBaseItemCount() > 0) {
            return (hasHeaderView() ? 1 : 0) + getBaseItemCount() + (hasFooterView() ? 1 : 0);
        }
        return (hasHeaderView() ? 1 : 0) + ((this.mEmptyText != null ? 1 : 0) + (hasFooterView() ? 1 : 0));
    }

    public final long getItemId(int position) {
        // Header and footer get the fixed ids -2 and -3. Other ids come from getBaseItemId, with
        // the header removed from the position.
        if (position == 0 && hasHeaderView()) {
            return -2L;
        }
        if (position == getItemCount() - 1 && hasFooterView()) {
            return -3L;
        }
        int correctPosition = position;
        if (hasHeaderView()) {
            correctPosition = position - 1;
        }
        return getBaseItemId(correctPosition);
    }

    public int getItemViewType(int position) {
        int baseCount = getBaseItemCount();
        if (hasHeaderView() && position == 0) {
            return TYPE_HEADER;
        }
        if (hasFooterView() && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        // With no items and empty text set, every position that is not the header or footer is the
        // empty row.
        if (baseCount == 0 && this.mEmptyText != null) {
            return TYPE_EMPTY;
        }
        return getBaseItemViewType(position - (this.mHeaderView == null ? 0 : 1));
    }

    public boolean hasFooterView() {
        return this.mFooterView != null;
    }

    public boolean hasHeaderView() {
        return this.mHeaderView != null;
    }

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> list);

    /**
     * Each notifyData method adds one when there is a header. For example, item 0 with a header
     * notifies adapter position 1.
     */
    public final void notifyDataChanged(int position) {
        notifyItemChanged((hasHeaderView() ? 1 : 0) + position);
    }

    public final void notifyDataInserted(int position) {
        notifyItemInserted((hasHeaderView() ? 1 : 0) + position);
    }

    public final void notifyDataMoved(int fromPosition, int toPosition) {
        notifyItemMoved((hasHeaderView() ? 1 : 0) + fromPosition, (hasHeaderView() ? 1 : 0) + toPosition);
    }

    public final void notifyDataRangeChanged(int startPosition, int itemCount) {
        notifyItemRangeChanged((hasHeaderView() ? 1 : 0) + startPosition, itemCount);
    }

    public final void notifyDataRangeInserted(int startPosition, int itemCount) {
        notifyItemRangeInserted((hasHeaderView() ? 1 : 0) + startPosition, itemCount);
    }

    public final void notifyDataRangeRemoved(int startPosition, int itemCount) {
        notifyItemRangeRemoved((hasHeaderView() ? 1 : 0) + startPosition, itemCount);
    }

    public final void notifyDataRemoved(int position) {
        notifyItemRemoved((hasHeaderView() ? 1 : 0) + position);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> list) {
        handleViewHolderBinding(holder, position, list);
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Header and footer holders wrap the same stored views; any other type goes to the subclass.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(this.mHeaderView);
        }
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(this.mFooterView);
        }
        if (viewType == TYPE_EMPTY) {
            return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.list_item_empty, parent, false));
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    public void setEmptyText(String text) {
        this.mEmptyText = text;
    }

    public void setFooterView(View footerView) {
        // The slot is computed after the new footer is set. With one header, three items and a new
        // footer, getItemCount is 5 and the footer slot is 4, where the old footer is removed and
        // the new one inserted. If the footer is being cleared, the count no longer includes it,
        // so the slot is still the old footer's index.
        boolean condition = this.mFooterView != null;
        this.mFooterView = footerView;
        int position = getItemCount() - (hasFooterView() ? 1 : 0);
        if (condition) {
            notifyItemRemoved(position);
        }
        if (this.mFooterView != null) {
            notifyItemInserted(position);
        }
    }

    /**
     * The header always sits at slot 0, so an old header is reported removed there and a new one
     * inserted there.
     */
    public void setHeaderView(View headerView) {
        boolean condition = this.mHeaderView != null;
        this.mHeaderView = headerView;
        if (condition) {
            notifyItemRemoved(0);
        }
        if (this.mHeaderView != null) {
            notifyItemInserted(0);
        }
    }

    /**
     * The two-argument bind forwards an empty payload list, so both bind paths share
     * handleViewHolderBinding.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        handleViewHolderBinding(holder, position, Collections.emptyList());
    }
}
