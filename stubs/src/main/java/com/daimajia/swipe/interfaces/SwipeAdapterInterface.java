/*
 * Stand-in for com.daimajia.swipe.interfaces.SwipeAdapterInterface (AndroidSwipeLayout), which no registry serves.
 * Written from the app's adapters: each names the id of its rows' SwipeLayout.
 */
package com.daimajia.swipe.interfaces;

public interface SwipeAdapterInterface {
    int getSwipeLayoutResourceId(int position);
}
