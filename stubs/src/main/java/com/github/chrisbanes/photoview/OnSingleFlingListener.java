/*
 * Stand-in for com.github.chrisbanes.photoview.OnSingleFlingListener (PhotoView 2.x), which no registry serves.
 * Written from the app's call in ImageActivity: told of a one-finger fling on the stand-in PhotoView; it answers
 * whether it used the fling.
 */
package com.github.chrisbanes.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
