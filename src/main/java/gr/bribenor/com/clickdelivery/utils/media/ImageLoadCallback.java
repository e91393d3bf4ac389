package gr.bribenor.com.clickdelivery.utils.media;

import android.graphics.drawable.Drawable;

/**
 * Told the outcome of one image request: the loaded drawable, or that the load failed.
 * A Java interface, so that Kotlin implementations may take the drawable as nullable or not.
 */
public interface ImageLoadCallback {
    void onResourceReady(Drawable resource);

    void onLoadFailed();
}
