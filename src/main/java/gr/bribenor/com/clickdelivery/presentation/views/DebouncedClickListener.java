/*
 * Passes a click to onSingleClick, then drops further clicks on this listener until a delayed
 * task, posted on a lazily created handler, re-enables them 550 ms later.
 */
package gr.bribenor.com.clickdelivery.presentation.views;

import android.view.View;

import handler.ClickHandler;

public abstract class DebouncedClickListener implements View.OnClickListener {

    private static final long CLICK_DELAY_MS = 550;

    private boolean mIsClickable = true;

    private ClickHandler mHandler;

    protected abstract void onSingleClick(View view);

    private ClickHandler getHandler() {
        if (mHandler == null) {
            mHandler = new ClickHandler();
        }

        return mHandler;
    }

    @Override
    public void onClick(View view) {

        // Disable click interaction on click listeners.
        if (mIsClickable) {
            // Cleared before the reset is posted and before onSingleClick runs, so a click
            // arriving during onSingleClick is ignored too.
            mIsClickable = false;

            getHandler().postDelayed(() -> {
                mIsClickable = true;
                mHandler.removeCallbacks(null);
            }, CLICK_DELAY_MS);

            onSingleClick(view);
        }
    }
}
