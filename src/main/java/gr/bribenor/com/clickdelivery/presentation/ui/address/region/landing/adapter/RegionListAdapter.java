/*
 * Shows cities as expandable group rows with their areas as child rows, on top of
 * ExpandableItemAdapter, which calls the create and bind hooks here with flat positions. Group
 * rows bind a CityItem and rotate an arrow on expand or collapse. Area rows bind an AreaItem,
 * indent children, and pass a tap on an area to the listener as its Area. The base hooks receive
 * general holders and items and cast them to this adapter's types, so the items given to the
 * constructor must be CityItem groups and AreaItem entries.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.recyclerview.widget.RecyclerView;

import gr.bribenor.com.clickdelivery.DimensionResourceIds;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapter.ExpandableItemAdapter;

import java.util.List;

import app.ui.binding.RegionGroupItemBinding;
import app.ui.binding.RegionItemBinding;
import address.Area;

public class RegionListAdapter extends ExpandableItemAdapter {

    /**
     * Callback for taps on an area row; it receives the wrapped Area, not the AreaItem.
     */
    public interface OnAreaClickedListener {
        void onClick(Area area);
    }

    /**
     * Optional; while null, taps on area rows do nothing.
     */
    private OnAreaClickedListener mListener;

    public RegionListAdapter(List<? extends ExpandableItem> items) {
        super(items);
    }

    /**************************************************/
    /* Binding
    /**************************************************/
    @Override
    protected RegionGroupViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        return new RegionGroupViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.list_item_region_group, parent, false));
    }

    @Override
    protected RegionItemViewHolder onCreateSimpleViewHolder(ViewGroup parent, int viewType) {
        return new RegionItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.list_item_region, parent, false));
    }

    /**
     * Divider rows come from their own layout, which the base adapter places between entries.
     */
    @Override
    protected View onCreateDividerView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(LayoutIds.list_item_divider, parent, false);
    }

    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int flatPosition, ExpandableGroup group) {
        // Delegates to the typed overload; a holder of another type would throw ClassCastException
        // here.
        onBindGroupViewHolder((RegionGroupViewHolder) holder, flatPosition, group);
    }

    @Override
    public void onBindSimpleViewHolder(RecyclerView.ViewHolder holder, int flatPosition, Object item) {
        onBindSimpleViewHolder((RegionItemViewHolder) holder, flatPosition, item);
    }

    public void onBindGroupViewHolder(RegionGroupViewHolder holder, int flatPosition, ExpandableGroup group) {
        // The cast requires every group in the list to be a CityItem.
        holder.bind((CityItem) group);
    }

    public void onBindSimpleViewHolder(RegionItemViewHolder holder, int flatPosition, Object item) {
        holder.bind((AreaItem) item);
    }

    /**************************************************/
    /* Class Group View Holder (the city rows)
    /**************************************************/
    class RegionGroupViewHolder extends ExpandableGroupViewHolder {

        private RegionGroupItemBinding binding;

        RegionGroupViewHolder(View itemView) {
            super(itemView);
            binding = RegionGroupItemBinding.bind(itemView);
        }

        public void bind(CityItem item) {
            binding.text.setText(item.getName());
            // The row at adapter position 0 hides its divider, so the list does not start with a
            // line.
            binding.divider.setVisibility(getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
        }

        @Override
        protected void onExpansionChanged(boolean expandState) {
            // Expanding turns the arrow from 0 to 180 degrees and collapsing turns it back, about
            // its centre over 250 ms.
            final float start = expandState ? 0 : 180;
            final float end = expandState ? 180 : 0;
            Animation animation = new RotateAnimation(start, end, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            // Fill-after keeps the arrow at its end angle once the animation stops, since the
            // view's own rotation is never changed.
            animation.setFillAfter(true);
            animation.setDuration(250);
            animation.setInterpolator(binding.arrow.getContext(), android.R.anim.accelerate_decelerate_interpolator);

            // Clearing a running animation first lets a quick second tap start again from the new
            // start angle.
            binding.arrow.clearAnimation();
            binding.arrow.startAnimation(animation);
        }
    }

    /**************************************************/
    /* Class Item View Holder (the area rows)
    /**************************************************/
    class RegionItemViewHolder
            extends SimpleViewHolder implements View.OnClickListener {

        private RegionItemBinding binding;

        /**
         * Item bound last; onClick reads it, so after the holder is recycled a tap reports the
         * row's current area.
         */
        private AreaItem mItem;

        RegionItemViewHolder(View itemView) {
            super(itemView);
            binding = RegionItemBinding.bind(itemView);

            // The listener is set once at creation; the same holder is then reused for other items
            // through bind.
            itemView.setOnClickListener(this);
        }

        public void bind(AreaItem regionItem) {
            mItem = regionItem;
            binding.text.setText(regionItem.getRegion().getName());
            final int padding = DimensionResourceIds.default_list_item_padding;
            // Child rows get 1.5 times the default padding on the left to indent them under their
            // city, for example 16 px becomes 24 px; the cast drops any fraction.
            final int edgePadding = (regionItem.isChild() ?
                    (int) (1.5 * binding.text.getResources().getDimensionPixelSize(padding)) :
                    binding.text.getResources().getDimensionPixelSize(padding));
            // Only top-level areas show a divider, so children sit under their city without
            // separating lines.
            if (regionItem.isChild()) {
                binding.divider.setVisibility(View.GONE);
            } else {
                binding.divider.setVisibility(View.VISIBLE);
            }
            binding.text.setPadding(
                    edgePadding,
                    binding.text.getResources().getDimensionPixelSize(padding),
                    binding.text.getResources().getDimensionPixelSize(padding),
                    binding.text.getResources().getDimensionPixelSize(padding));
        }

        @Override
        public void onClick(View v) {
            // mItem stays null until the first bind, and the listener may not be set yet.
            if(mItem != null && mListener != null){
                mListener.onClick(mItem.getRegion());
            }
        }
    }

    /**************************************************/
    /* Getters & Setters
    /**************************************************/
    public void setOnAreaClickedListener(OnAreaClickedListener listener){
        mListener = listener;
    }

    /**************************************************/
    /* Class to hold city data
    /**************************************************/
    public static class CityItem extends ExpandableGroup {
        private String        mName;
        /**
         * Handed to the base adapter as the group's children through getItems, without a copy.
         */
        private List<AreaItem> mChildList;

        public CityItem(String name, List<AreaItem> childList) {
            mName = name;
            mChildList = childList;
        }

        public String getName() {
            return mName;
        }

        @Override
        public List<AreaItem> getItems() {
            return mChildList;
        }
    }

    /**************************************************/
    /* Class to hold area data
    /**************************************************/
    public static class AreaItem implements ExpandableItem {
        private Area                    mRegion;
        private boolean                 mIsChild;

        /**
         * The one-argument form marks the area as a child of a city group.
         */
        public AreaItem(Area region) {
            this(region, true);
        }

        public AreaItem(Area region, boolean isChild) {
            mRegion = region;
            mIsChild = isChild;
        }

        Area getRegion() {
            return mRegion;
        }

        public boolean isChild() {
            return mIsChild;
        }

        /**
         * Lets an area be shown at top level, with divider and normal padding, instead of as an
         * indented child.
         */
        public void setIsChild(boolean isChild) {
            mIsChild = isChild;
        }
    }
}
