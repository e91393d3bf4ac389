/*
 * Holds the restaurant list's search text, sort key, on/off filters and multi-value filters, and
 * turns them into a Gson JsonObject of filter properties. Setters store the caller's maps as given
 * and getters return the live maps. Changes made through either side therefore show up in the next
 * getFilters call. hasFilters and isEmpty judge selected values, not the mere presence of keys.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import androidx.core.util.Pair;
import timber.log.Timber;

import gr.bribenor.com.clickdelivery.utils.AppUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class RestaurantFilters {

    private String mSearchQuery = "";

    private String mSort = null;

    private Map<String, Boolean> mSelectedFilters = new LinkedHashMap<>();

    private Map<String, List<String>> mSelectedMultiFilters = new LinkedHashMap<>();

    /**
     * Replaces the maps with new ones rather than clearing them, so maps a caller got earlier keep
     * their old entries.
     */
    public void clear() {
        mSearchQuery = "";
        mSort = null;
        mSelectedFilters = new LinkedHashMap<>();
        mSelectedMultiFilters = new LinkedHashMap<>();
    }

    /**
     * The Rx chains have no scheduler, so they run synchronously and finish before the object is
     * returned. Gson replaces a key set twice, so a filter named is_open, title or sort overrides
     * the earlier value. Example: openNow null, query "pizza", filters {vegan:true, cheap:false},
     * multi {cuisine:[it, gr], tags:[]} gives {title:"pizza", vegan:true, cuisine:["it","gr"]}.
     */
    JsonObject getFilters(Boolean openNow) {
        final JsonObject jsonObject = new JsonObject();

        if (openNow != null) {
            jsonObject.addProperty("is_open", openNow);
        }

        if (!TextUtils.isEmpty(mSearchQuery)) {
            jsonObject.addProperty("title", mSearchQuery);
        }

        if (!TextUtils.isEmpty(mSort)) {
            jsonObject.addProperty("sort", mSort);
        }

        // Only keys whose value is true are written, always as true; false entries are left out.
        if (!AppUtils.isEmpty(mSelectedFilters)) {
            Observable.from(mSelectedFilters.entrySet())
                .filter(entry -> entry.getValue())
                .map(Map.Entry::getKey)
                .subscribe(key -> jsonObject.addProperty(key, true),
                    throwable -> {
                        Timber.e(throwable);
                    });
        }

        // Null or empty lists are dropped; each remaining list becomes a JSON array of its strings
        // in list order.
        if (!AppUtils.isEmpty(mSelectedMultiFilters)) {
            Observable.from(mSelectedMultiFilters.entrySet())
                .filter(keyValue -> keyValue.getValue() != null && !keyValue.getValue().isEmpty())
                .map(keyValue -> {
                    final JsonArray jsonArray = new JsonArray();

                    Observable.from(keyValue.getValue())
                        .subscribe(jsonArray::add, throwable -> {
                                Timber.e(throwable);
                            }
                        );
                    return new Pair<>(keyValue.getKey(), jsonArray);
                })
                .subscribe(
                    pair -> jsonObject.add(pair.first, pair.second),
                    throwable -> {
                        Timber.e(throwable);
                    }
                );
        }

        return jsonObject;
    }

    public Map<String, Boolean> getSelectedFilters() {
        return mSelectedFilters;
    }

    public Map<String, List<String>> getSelectedMultiFilters() {
        return mSelectedMultiFilters;
    }

    public String getSort() {
        // An unset sort is reported as an empty string, while getFilters leaves the sort out in
        // that case.
        return mSort != null ? mSort : "";
    }

    /**
     * A key counts only if its flag is true or its list is non-empty; keys mapped to false or an
     * empty list do not.
     */
    public boolean hasFilters() {
        if (mSelectedFilters != null) {
            for (Boolean value : mSelectedFilters.values()) {
                if (value) {
                    return true;
                }
            }
        }

        if (mSelectedMultiFilters != null) {
            for (List<String> value : mSelectedMultiFilters.values()) {
                if (value != null && !value.isEmpty()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Search text alone makes this non-empty; the sort key is not considered.
     */
    public boolean isEmpty() {
        if (!TextUtils.isEmpty(mSearchQuery)) {
            return false;
        }

        return !hasFilters();
    }

    public void setSelectedFilters(Map<String, Boolean> selectedFilters) {
        this.mSelectedFilters = selectedFilters;
    }

    public void setSelectedMultiFilters(Map<String, List<String>> selectedMultiFilters) {
        this.mSelectedMultiFilters = selectedMultiFilters;
    }

    public void setSort(String sort) {
        this.mSort = sort;
    }
}
