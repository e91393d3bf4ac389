/*
 * Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView 2.x), which no registry serves. The registry
 * serves the same author's PhotoView 1.2.4 (uk.co.senab.photoview), which does the zooming: pinch and double-tap
 * zoom, setScaleLevels, setScale, getScale and setOnScaleChangeListener all come from it. This subclass, written
 * from the app's calls (ImageActivity, ActivityImageBinding), adds the one call 1.2.4 lacks: a listener for a
 * one-finger fling while the image is not zoomed in (a zoomed image pans instead).
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class PhotoView extends uk.co.senab.photoview.PhotoView {
    private GestureDetector flingDetector;
    private OnSingleFlingListener onSingleFlingListener;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSingleFlingListener(OnSingleFlingListener listener) {
        onSingleFlingListener = listener;
        if (flingDetector == null) {
            flingDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    OnSingleFlingListener current = onSingleFlingListener;
                    if (current == null || e1 == null || e1.getPointerCount() > 1 || e2.getPointerCount() > 1
                            || getScale() > getMinimumScale() + 0.01f) {
                        return false;
                    }
                    return current.onFling(e1, e2, velocityX, velocityY);
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (flingDetector != null) {
            flingDetector.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }
}
