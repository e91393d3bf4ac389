package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.data.model.Restaurant;

import java.util.List;
import java.util.Map;

public class RestaurantListFilterEvent {

    private List<Restaurant> mRestaurants;
    private String mSort;
    /**
     * Maps a filter key to an on/off flag; because the value is a Boolean it may also be null.
     */
    private Map<String, Boolean> mSelectedFilters;
    /**
     * Maps a filter key to a list of chosen strings, so one key can carry several selected values,
     * e.g. two entries under one key.
     */
    private Map<String, List<String>> mSelectedMultiFilters;

    public RestaurantListFilterEvent(List<Restaurant> restaurants, String sort,
            Map<String, Boolean> selectedFilters, Map<String, List<String>> selectedMultiFilters) {
        // No copies are taken, so later edits to the caller's list or maps are visible through the
        // getters.
        this.mRestaurants = restaurants;
        this.mSort = sort;
        this.mSelectedFilters = selectedFilters;
        this.mSelectedMultiFilters = selectedMultiFilters;
    }

    public List<Restaurant> getRestaurants() {
        return mRestaurants;
    }

    public Map<String, Boolean> getSelectedFilters() {
        return mSelectedFilters;
    }

    public Map<String, List<String>> getSelectedMultiFilters() {
        return mSelectedMultiFilters;
    }

    public String getSort() {
        return mSort;
    }
}
