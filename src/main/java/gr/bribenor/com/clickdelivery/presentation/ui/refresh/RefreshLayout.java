/*
 * Both touch callbacks use the same state through onDown and onMove: the tracked pointer, the down
 * position and the drag flag. onInterceptTouchEvent takes over the gesture from the content once a
 * drag starts. onTouchEvent then turns finger travel into pullDistance and moves the first child
 * that is not the refresh view with moveContent. It also feeds the pull percent to the refresh
 * view. On release, finishPull either enters refreshing through setRefreshing or animates the
 * content back to zero.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh container. Pulling its content down while the content is at its top reveals an
 * AnimatedRefreshView behind it; letting go past the trigger distance starts refreshing and calls
 * the RefreshListener, a shorter pull springs back. setRefreshing(false) ends the refresh.
 */
public class RefreshLayout extends FrameLayout {

    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Marks that no pointer is tracked; findPointerIndex gives a negative index for it, so onMove
     * returns NaN.
     */
    private static final int INVALID_POINTER = -1;
    /**
     * Content moves half as far as the finger: 100 px of finger travel past initialMotionY gives a
     * 50 px offset.
     */
    private static final float DRAG_RATE = .5f;
    /**
     * Converted to pixels once in the constructor, for example 128 px at a density of 2. The same
     * value is the refresh view's height and the offset kept while refreshing.
     */
    private static final float TRIGGER_DISTANCE_DP = 64f;
    private static final long RESET_DURATION_MS = 200L;

    private final AnimatedRefreshView refreshView;
    private final int touchSlop;
    private final float triggerDistance;

    private RefreshListener refreshListener;
    private boolean refreshing;
    private boolean beingDragged;
    private int activePointerId = INVALID_POINTER;
    private float initialDownY;
    /**
     * Set to initialDownY plus the touch slop when a drag begins, so the offset starts at 0
     * instead of jumping.
     */
    private float initialMotionY;
    /**
     * Current content offset of the drag; finishPull and ACTION_CANCEL reset it to 0.
     */
    private float pullDistance;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TRIGGER_DISTANCE_DP,
                getResources().getDisplayMetrics());
        refreshView = new AnimatedRefreshView(context);
        // Added first, so the content that the layout adds later is drawn over it.
        addView(refreshView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) triggerDistance,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        // Repeated calls with the same value do nothing, so the animation is not restarted.
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            refreshView.start();
            moveContent(triggerDistance, true);
        } else {
            refreshView.stop();
            moveContent(0f, true);
        }
    }

    /**
     * Null when the refresh view is the only child; moveContent then does nothing.
     */
    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshView) {
                return child;
            }
        }
        return null;
    }

    /** A pull starts only while enabled, not refreshing, and with the content at its top. */
    private boolean canPull() {
        View target = getTarget();
        // canScrollVertically(-1) is true while the content can still scroll up, so it is not at
        // its top.
        return isEnabled() && !refreshing && (target == null || !target.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once refreshing starts, canPull is false, so later events go to the content.
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Float.isNaN(onMove(ev))) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                activePointerId = INVALID_POINTER;
                break;
            default:
                break;
        }
        // Returns true only after the slop is crossed, which takes the rest of the gesture from
        // the child.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE: {
                float y = onMove(ev);
                if (Float.isNaN(y)) {
                    return false;
                }
                if (beingDragged) {
                    // Example: down at 100, slop 8, so initialMotionY is 108; y of 308 gives (308
                    // - 108) * 0.5 = 100. Moving back above the start clamps to 0.
                    pullDistance = Math.max(0f, (y - initialMotionY) * DRAG_RATE);
                    moveContent(pullDistance, false);
                    // The percent can go above 1 when the pull passes the trigger distance.
                    refreshView.setPercent(pullDistance / triggerDistance);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (beingDragged) {
                    beingDragged = false;
                    finishPull();
                }
                activePointerId = INVALID_POINTER;
                return false;
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    pullDistance = 0f;
                    refreshView.setPercent(0f);
                    moveContent(0f, true);
                }
                activePointerId = INVALID_POINTER;
                return false;
            default:
                break;
        }
        // True keeps later events of this gesture coming here.
        return true;
    }

    private void onDown(MotionEvent ev) {
        activePointerId = ev.getPointerId(0);
        initialDownY = ev.getY();
        beingDragged = false;
    }

    /**
     * Starts the drag once the finger has gone down by more than the touch slop; returns its y, or
     * NaN when the pointer that went down is gone.
     */
    private float onMove(MotionEvent ev) {
        int index = ev.findPointerIndex(activePointerId);
        if (index < 0) {
            return Float.NaN;
        }
        float y = ev.getY(index);
        if (!beingDragged && y - initialDownY > touchSlop) {
            beingDragged = true;
            // Without this offset the content would jump by half the slop on the first move.
            initialMotionY = initialDownY + touchSlop;
        }
        return y;
    }

    private void finishPull() {
        // Example with a 128 px trigger: 100 px springs back, 130 px starts refreshing.
        boolean pulledFarEnough = pullDistance >= triggerDistance;
        pullDistance = 0f;
        if (pulledFarEnough) {
            // The content is animated to the trigger distance before the listener is called.
            setRefreshing(true);
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else {
            refreshView.setPercent(0f);
            moveContent(0f, true);
        }
    }

    private void moveContent(float offset, boolean animate) {
        View target = getTarget();
        if (target == null) {
            return;
        }
        // Cancelled first so a running reset animation cannot override a new drag offset.
        target.animate().cancel();
        // Before the view is laid out, the offset is set directly without animation.
        if (animate && isLaidOut()) {
            target.animate().translationY(offset).setDuration(RESET_DURATION_MS).start();
        } else {
            target.setTranslationY(offset);
        }
    }
}
