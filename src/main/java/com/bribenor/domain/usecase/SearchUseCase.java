package com.bribenor.domain.usecase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import domain3.CuisineSearchItem;
import app.cart3.Order;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import resource.Resource;

public interface SearchUseCase {
    /**
     * vendorId is a String here but a long in the recent-search methods below.
     */
    Single<Resource> getSearchResults(String query, double lat, double lng, String vendorId, String keywordId);
    Single<Resource> getAutoCompleteSuggestions(String query, double lat, double lng, String vendorId);
    Single<Resource> getReorderComponents(Order order);
    /**
     * Global recent searches are keyed by coordinates. Vendor recent terms are keyed by numeric
     * vendor id.
     */
    Single<List<CuisineSearchItem>> getRecentSearches(double lat, double lng);
    Single<Boolean> addOrUpdateRecentSearches(long vendorId, String term);
    Single<Boolean> removeRecentTermSearch(long vendorId, String term);
    Single<List<String>> getVendorRecentSearchTerms(long vendorId);
    Completable saveGlobalRecentSearchItem(CuisineSearchItem item, double lat, double lng);
    Completable deleteGlobalRecentSearchItem(CuisineSearchItem item, double lat, double lng);
    Completable deleteAllVendorsByLatLong(double lat, double lng);

    /**
     * Suspend form of deleteAllVendorsByLatLong. The Object return is Unit or the suspension
     * marker.
     */
    Object deleteAllVendorsByLatLongSuspend(double lat, double lng, Continuation<? super Unit> continuation);

}
