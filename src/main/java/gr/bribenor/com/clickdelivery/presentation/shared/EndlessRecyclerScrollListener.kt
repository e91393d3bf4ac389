/*
 * Requests further pages of a RecyclerView list as the user scrolls near its end. While enabled,
 * each onScrolled call reads the item count and the last visible position from the layout manager.
 * It compares the count with the one seen before. Once the last visible item is within
 * visibleThreshold of the end, it calls the subclass's onLoadMore with the next page number. The
 * loading flag and previousTotalItemCount are the shared state: a request sets loading, and only a
 * later rise in item count clears it, so items must be appended before another page is requested.
 */
package gr.bribenor.com.clickdelivery.presentation.shared

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A callback class which enables endless scrolling for [androidx.recyclerview.widget.RecyclerView]
 * using [LinearLayoutManager] or [GridLayoutManager].
 */
abstract class EndlessRecyclerScrollListener: RecyclerView.OnScrollListener {

    private var linearLayoutManager: LinearLayoutManager
    private var visibleThreshold = 5
    /**
     * Holds the last page requested. It starts at 0, so the first onLoadMore call receives 1, and
     * it is set back to startingPageIndex when the list shrinks.
     */
    var currentPage = 0
    private var previousTotalItemCount = 0
    /**
     * True while a page is awaited. It starts true, so the first scroll that sees items only
     * records the count as the baseline.
     */
    private var loading = true
    private val startingPageIndex = 1
    private var enabled = true

    constructor(linearLayoutManager: LinearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager
    }

    constructor(gridLayoutManager: GridLayoutManager) {
        this.linearLayoutManager = gridLayoutManager
    }

    constructor(linearLayoutManager: LinearLayoutManager, visibleThreshold: Int) {
        this.linearLayoutManager = linearLayoutManager
        this.visibleThreshold = visibleThreshold
    }

    constructor(gridLayoutManager: GridLayoutManager, visibleThreshold: Int) {
        this.linearLayoutManager = gridLayoutManager
        this.visibleThreshold = visibleThreshold
    }

    /**
     * Prevents the [gr.bribenor.com.clickdelivery.presentation.shared.EndlessRecyclerScrollListener.onLoadMore] callback from being triggered.
     */
    fun disable() {
        enabled = false
    }

    /**
     * Enables the [gr.bribenor.com.clickdelivery.presentation.shared.EndlessRecyclerScrollListener.onLoadMore] callback.
     */
    fun enable() {
        enabled = true
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (enabled) {
            // get the total count of items
            val totalItemCount = linearLayoutManager.itemCount
            // get the last visible item pos
            val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()

            // the list has shrunk, so start over from the first page
            if (totalItemCount < previousTotalItemCount) {
                this.currentPage = this.startingPageIndex
                this.previousTotalItemCount = totalItemCount
                // the list is empty
                if (totalItemCount == 0) {
                    this.loading = true
                }
            }

            // A rise in count means the requested page arrived, so loading is cleared and the new
            // count becomes the baseline.
            if (loading && totalItemCount > previousTotalItemCount) {
                loading = false
                previousTotalItemCount = totalItemCount
            }

            // Example: with 20 items, last visible position 16 and threshold 5, 21 > 20, so the
            // next page is requested. Loading then blocks repeat requests until the count grows.
            if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
                onLoadMore(++currentPage)
                loading = true
            }
        }
    }

    abstract fun onLoadMore(page: Int)
}
