/*
 * Stand-in for com.daimajia.swipe.SwipeLayout (AndroidSwipeLayout), which no registry serves. Written from the
 * app's calls (the cart addon, PayPal, credit card and address rows and their bindings): a row that is open
 * (its actions shown) or closed, opened and closed by the app's own long-press and button handlers, with swipe
 * on or off and listeners told when it starts to open or close and when it has. No finger dragging: the rows
 * are opened by the app's calls only.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    public enum Status { Middle, Open, Close }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private boolean swipeEnabled = true;
    private Status openStatus = Status.Close;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public Status getOpenStatus() {
        return openStatus;
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        swipeListeners.remove(listener);
    }

    /** Shows the row's actions. */
    public void open() {
        if (openStatus == Status.Open) return;
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) listener.onStartOpen(this);
        openStatus = Status.Open;
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) listener.onOpen(this);
    }

    /** Hides the row's actions. */
    public void close() {
        if (openStatus == Status.Close) return;
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) listener.onStartClose(this);
        openStatus = Status.Close;
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) listener.onClose(this);
    }
}
