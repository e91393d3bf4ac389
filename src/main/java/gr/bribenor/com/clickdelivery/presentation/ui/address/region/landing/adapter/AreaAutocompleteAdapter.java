/*
 * Supplies area suggestions to an autocomplete text field: each row shows an area as "name, city",
 * and typing narrows the rows through the inner filter. The filter always searches the list passed
 * to the constructor, case-insensitively and anywhere in the label. It publishes its matches
 * through setAreas, which replaces the list that getCount, getArea and getView read. A blank query
 * yields an empty result, so the dropdown then shows nothing.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import gr.bribenor.com.clickdelivery.LayoutIds;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import address.Area;
import timber.log.Timber;

public class AreaAutocompleteAdapter extends BaseAdapter implements Filterable {

    /**
     * List currently shown; it starts as the constructor's list and is replaced by each filter
     * result. It may be null, in which case the adapter reports zero rows.
     */
    private List<Area> mAreas;
    private Filter     mFilter;

    public AreaAutocompleteAdapter(List<Area> areas) {
        mAreas = areas;
        // The filter keeps its own reference to this first list, so later setAreas calls change
        // what is shown but not what is searched.
        mFilter = new AreaFilter(mAreas);
    }

    @Override
    public int getCount() {
        return mAreas != null ? mAreas.size() : 0;
    }

    /**
     * For retrieving the area object
     *
     * @param position position of item in the list
     * @return Area
     */
    public Area getArea(int position) {
        // Out-of-range positions return null rather than throwing; getItem then turns that null
        // into an empty label.
        if (position < 0 || position >= getCount()) {
            return null;
        }

        return mAreas.get(position);
    }

    @Override
    public String getItem(int pos) {
        return toLabel(getArea(pos));
    }

    @Override
    public long getItemId(int pos) {
        // Positions double as ids, so an id points to a different area after each new filter
        // result.
        return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        // A recycled row is reused as is; a new row is inflated only when there is none and the
        // parent has a context.
        if (view == null && viewGroup.getContext() != null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.area_list_item, viewGroup, false);
        }

        // Only a TextView row is filled; the tag carries the Area so a click handler can read it
        // back from the view.
        if (view instanceof TextView) {
            ((TextView) view).setText(getItem(pos));
            view.setTag(getArea(pos));
        }

        return view;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Converts the given area into a label (name, city)
     *
     * @param area area
     * @return label
     */
    private static String areaToString(Area area) {
        if (area == null) {
            return "";
        }
        // For example, an area named "Centre" in city "Athens" gives "Centre, Athens".
        return area.getName() + ", " + area.getCity();
    }

    /**
     * Constructs a label for the area (name , city)
     *
     * @param area area
     * @return area label
     */
    static String toLabel(Area area) {
        return areaToString(area);
    }

    /**
     * Sets the areas for population
     *
     * @param a list of areas
     */
    public void setAreas(List<Area> a) {
        mAreas = a;
    }

    /**
     * Filters areas
     */
    private final class AreaFilter extends Filter {

        private List<Area> mOriginalAreas;
        private List<Area> mFilteredAreas;

        AreaFilter(List<Area> areas) {
            mOriginalAreas = areas;
            mFilteredAreas = new ArrayList<>();
        }

        @SuppressLint("CheckResult")
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            // A fresh list on each run keeps a previously published result from being changed by
            // this run.
            mFilteredAreas = new ArrayList<>();
            final FilterResults results = new FilterResults();
            // A null query becomes empty, and the query is lowercased and trimmed, so " Ath "
            // becomes "ath" and matches "Centre, Athens" on the city part as well as on the name.
            prefix = prefix == null ? "" : prefix;
            final String prefixLower = prefix.toString().toLowerCase().trim();
            if (!TextUtils.isEmpty(prefixLower)) {
                // No scheduler is set, so this chain runs synchronously and the list is filled
                // before the results below are read; errors are only logged.
                Observable.fromIterable(mOriginalAreas)
                        .filter(area -> toLabel(area).toLowerCase().contains(prefixLower))
                        .toList()
                        .subscribe(list -> mFilteredAreas.addAll(list), Timber::e);
            }

            results.values = mFilteredAreas;
            results.count = mFilteredAreas.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            // The matches replace the displayed list, and the notify call makes the dropdown
            // redraw from it.
            setAreas((List<Area>) results.values);
            notifyDataSetChanged();
        }
    }
}
