/*
 * Gives a stream of maximum-quantity info for a menu item and quantity, and removeFlowable takes
 * the same pair.
 */
package com.bribenor.domain.usecase;

import app.cart3.MaxQuantityInfo;
import app.search.model.MenuItem;

import io.reactivex.rxjava3.core.Flowable;

public interface ItemFlowableProvider {
    Flowable<MaxQuantityInfo> getFlowable(MenuItem item, int quantity);
    void removeFlowable(MenuItem item, int quantity);
}
