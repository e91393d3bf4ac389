/*
 * Drives the region selection screen: init stores the area type and items, sets the header text
 * for that type and hands the items to the view. With no type it asks the view to go back instead.
 * Each view call is skipped while no view is attached.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.select;

import kotlin.collections.CollectionsKt;

import gr.bribenor.com.clickdelivery.StringResources;
import gr.bribenor.com.clickdelivery.data.model.AreaType;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl;

import app.lifecycle.DetachableImpl;

import java.util.List;

public final class RegionSelectPresenter extends BasePresenterImpl implements RegionSelectContract {
    public static final int $stable = 8;
    private AreaType type;
    private List<String> items;

    public RegionSelectPresenter() {
        super(new DetachableImpl());
        // Starts empty so items is never null before init runs.
        items = CollectionsKt.emptyList();
    }

    private final void setupHeader(AreaType type) {
        // Any type other than TYPE_AREA, including null, gets the city header and city search
        // hint.
        if (type == AreaType.TYPE_AREA) {
            RegionSelectView v = (RegionSelectView) this.getView();
            if (v != null) {
                v.setupHeader(StringResources.address_choose_area, StringResources.address_area_search_hint);
            }
        } else {
            RegionSelectView v = (RegionSelectView) this.getView();
            if (v != null) {
                v.setupHeader(StringResources.address_choose_city, StringResources.address_city_search_hint);
            }
        }
    }

    @Override
    public AreaType getCachedType() {
        return this.type;
    }

    @Override
    public void init(AreaType type, List<String> items) {
        if (type != null) {
            this.type = type;
            // A null item list becomes empty, so the view always receives a list.
            this.items = items == null ? CollectionsKt.emptyList() : items;
            setupHeader(type);
            RegionSelectView v = (RegionSelectView) this.getView();
            if (v != null) {
                v.setupAdapter(this.items);
            } else {
                v = null;
            }
            // Returning here means the screen was set up; otherwise control falls through to the
            // go-back step.
            if (v != null) {
                return;
            }
        }
        RegionSelectView v = (RegionSelectView) this.getView();
        if (v != null) {
            v.goBack();
        }
    }
}
