/*
 * Requests the next page of a RecyclerView list when a downward scroll brings the last visible
 * item near the end of the loaded items. Subclasses report whether a load is already running
 * through isLoading and fetch data in onLoadMore. The caller switches loading off for good with
 * setFinished(true) once no more pages exist.
 */
package gr.bribenor.com.clickdelivery.presentation.shared;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Number of items from the end at which loading starts. The grid constructors multiply it by
     * the span count, so with 3 spans it becomes 15.
     */
    private int mVisibleThreshold = 5;

    RecyclerView.LayoutManager mLayoutManager;

    /**
     * While true, onScrolled ignores every scroll until setFinished(false) is called.
     */
    private boolean mFinished;

    public abstract boolean isLoading();

    /**
     * Receives the current item count rather than a page index, for example 20 when 20 items are
     * loaded.
     */
    public abstract void onLoadMore(int page);

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        mVisibleThreshold = mVisibleThreshold * layoutManager.getSpanCount();
    }

    public EndlessScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        mVisibleThreshold = mVisibleThreshold * layoutManager.getSpanCount();
    }

    /**
     * Returns the largest position in the array, for example 7 for {5, 7, 6}. An empty array gives
     * 0.
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Only react to downward scrolling while more pages may follow.
        if (!mFinished) {
            if (dy > 0) {
                int itemCount = mLayoutManager.getItemCount();
                int lastItem;
                if (mLayoutManager instanceof StaggeredGridLayoutManager) {
                    int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) mLayoutManager)
                            .findLastVisibleItemPositions(null);
                    lastItem = getLastVisibleItem(lastVisibleItemPositions);
                } else if (mLayoutManager instanceof LinearLayoutManager) {
                    lastItem = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                } else if (mLayoutManager instanceof GridLayoutManager) {
                    lastItem = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                } else {
                    // Other layout managers count as position 0, so they only load more while the
                    // item count is below the threshold.
                    lastItem = 0;
                }

                // With 20 items and a threshold of 5, a last visible position of 16 gives 21 > 20,
                // so onLoadMore(20) runs. A position of 15 gives 20, which does not trigger a
                // load.
                if (!isLoading() && (lastItem + mVisibleThreshold) > itemCount) {
                    onLoadMore(itemCount);
                }
            }
        }
    }

    public void setFinished(boolean finished) {
        this.mFinished = finished;
    }
}
